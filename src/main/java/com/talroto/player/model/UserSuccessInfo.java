/*
 * Holds a user reply: an access token, an integer error code and message, an expire int, and
 * free-form info as string pairs.
 */
package com.talroto.player.model;

import java.util.HashMap;

public class UserSuccessInfo {

    public String accessToken;
    public int error_code;
    public String error_msg;
    public HashMap<String,String> info;
    public int expire;

    /**
     * Leaves out accessToken and expire.
     */
    @Override
    public String toString() {
        return "UserSuccessInfo{" +
                "error_code=" + error_code +
                ", info=" + info +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
