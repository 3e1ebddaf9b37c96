/*
 * Holds a third-party login result: avatar, open id, QQ token and user name.
 */
package com.talroto.player.model;

public class OtherLoginSuccessBean {

    public String avatar;
    public String open_id;
    public String qq_token;
    public String user_name;


    /**
     * Labelled UserSuccessInfo, and leaves out qq_token.
     */
    @Override
    public String toString() {
        return "UserSuccessInfo{" +
                "avatar='" + avatar + '\'' +
                ", user_name='" + user_name + '\'' +
                ", open_id='" + open_id + '\'' +
                '}';
    }
}
