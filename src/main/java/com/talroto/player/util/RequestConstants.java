/*
 * Shared request values: a default game ID and type, the "1" and "0" flag strings, and parameter
 * key names.
 */
package com.talroto.player.util;

public class RequestConstants {
    /**
     * Public and not final, so any code can change them, and every later reader sees the change.
     */
    public static String gameId = "7623";
    public static String gameType = "0";
    public static final String FLAG_ENABLED = "1";
    public static final String FLAG_DISABLED = "0";
    public static final String ARTICLE_REQUEST_TYPE_KEY = "article_request_type";
    public static final String TALK_DYNAMIC_REQUEST_TYPE_KEY = "talk_dynamic_request_type";
    public static final String GAME_ID_KEY = "game_id";

}
