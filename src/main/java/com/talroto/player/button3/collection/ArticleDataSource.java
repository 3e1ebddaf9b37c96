/*
 * Loads a page of articles for a user token from an offset and reports through
 * ArticleDataCallback.
 */
package com.talroto.player.button3.collection;

public interface ArticleDataSource {
    void loadArticles(String token, int offset, ArticleDataCallback callback);
}
