/*
 * Declares a single completion callback with no arguments.
 */
package com.talroto.player.support.update;

public interface UpdateCallback {
    void onDone();
}
