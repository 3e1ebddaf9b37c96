/*
 * Holds an integer error code and message for a registration request.
 */
package com.talroto.player.model;

public class RequestRegisterSuccessBean {
    public int error_code;
    public String error_msg;
}
