/*
 * Keeps one process-wide list of listeners. Screens join with addListener and stay in the list,
 * strongly held, until removeListener is called. selectGame hands the chosen id to every listener
 * in the order they registered.
 */
package com.talroto.player.button1.game.selectgame;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens which game the user has just chosen on the select-game screen, so
 * that they can load it.
 */
public class GameSelectManager {

    private static final GameSelectManager INSTANCE = new GameSelectManager();

    private final List<SelectGameListener> listeners = new ArrayList<>();

    public static GameSelectManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SelectGameListener listener) {
        // Adding the same listener twice is ignored, so each listener is called once per
        // selection.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SelectGameListener listener) {
        listeners.remove(listener);
    }

    public void selectGame(String gameId) {
        // The loop runs over a copy, so a listener may add or remove listeners during the call
        // without causing a ConcurrentModificationException.
        for (SelectGameListener listener : new ArrayList<>(listeners)) {
            listener.loadGameById(gameId);
        }
    }

    public interface SelectGameListener {
        void loadGameById(String gameId);
    }
}
