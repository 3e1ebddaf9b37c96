/*
 * Loads one page of a game's feed and reports the outcome to the given callback.
 */
package com.talroto.player.button1.game;

public interface GamePageLoader {
    void loadPage(String gameId, String page, GamePageLoadCallback callback);
}
