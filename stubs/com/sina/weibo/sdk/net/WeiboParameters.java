// Stand-in for the Weibo SDK 4.x net.WeiboParameters (the query of an open-API call), written from its callers (WeiboUsersApi).
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final String appKey;
    private final Map<String, String> params = new LinkedHashMap<>();

    public WeiboParameters(String appKey) {
        this.appKey = appKey;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public String get(String key) {
        return params.get(key);
    }
}
