/*
 * Receives the outcome of one page request: the parsed page or an error message.
 */
package com.talroto.player.button3.mycomment.comment_article;

import com.talroto.player.model.GamePageBean;

public interface PageLoadListener {

    void onSuccess(GamePageBean pageBean);

    void onRequestFailed(String error);
}
