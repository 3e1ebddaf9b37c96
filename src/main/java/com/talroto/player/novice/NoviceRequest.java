/*
 * Contract for fetching one page of novice items and reporting through LoadCallback.
 */
package com.talroto.player.novice;

public interface NoviceRequest {

  void load(String gameId, String page, String keywordId, LoadCallback callback);
}
