// Stand-in for the Weibo SDK 4.x WbConnectErrorMessage, written from its callers (WeiboLogin).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    /**
     * No getErrorCode here, unlike the SDK's class, so the code is stored but cannot be read back.
     */
    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
