/*
 * Holds an upload reply's error code, message and request id, all as strings.
 */
package com.talroto.player.model;

public class UploadInfo {
    public String error_code;
    public String error_msg;
    public String request_id;
}
