/*
 * Declares a callback that receives a downloaded amount and a total, both as int.
 */
package com.talroto.player.support.update;

public interface ProgressCallback {
    void onProgress(int downloaded, int total);
}
