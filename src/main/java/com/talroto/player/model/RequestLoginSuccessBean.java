/*
 * Holds a login reply: an error code and message, an access token, and its expire value as an int.
 */
package com.talroto.player.model;

public class RequestLoginSuccessBean {
    public int error_code;
    public String error_msg;
    public String access_token;

    public int expire;

    /**
     * Quotes expire as if it were a string, though it is an int.
     */
    @Override
    public String toString() {
        return "RequestLoginSuccessBean{" +
                "error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expire='" + expire + '\'' +
                '}';
    }
}
