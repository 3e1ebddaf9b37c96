// Stand-in for the Weibo SDK 4.x WeiboException, written from its callers (WeiboLogin).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
