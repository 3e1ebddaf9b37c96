/*
 * Two-outcome callback for loading chat home tags; neither method carries result data.
 */
package com.talroto.player.button2.chat;

public interface ChatHomeTagsCallback {
    void onSuccess();

    void onFailure();
}
