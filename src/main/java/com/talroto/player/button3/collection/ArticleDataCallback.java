/*
 * Receives the result of an article load, either a loaded page or a failure reason.
 */
package com.talroto.player.button3.collection;

import com.talroto.player.model.GamePageBean;

public interface ArticleDataCallback {
    void onArticlesLoaded(GamePageBean articles);

    void onFailed(String reason);
}
