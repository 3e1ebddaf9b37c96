/*
 * Holds an integer error code and message for a forgotten-password request.
 */
package com.talroto.player.model;

public class RequestForgetSuccessBean {
    public int error_code;
    public String error_msg;
}
