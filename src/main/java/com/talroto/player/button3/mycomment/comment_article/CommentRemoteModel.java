/*
 * Fetches one page of the comment feed over HTTP. The page index is formatted into
 * ApiUrls.mineCommentFeedPath, the response is parsed as GamePageBean, and PageResponseCallback
 * turns the outcome into PageLoadListener calls.
 */
package com.talroto.player.button3.mycomment.comment_article;

import com.talroto.player.model.GamePageBean;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

public class CommentRemoteModel implements CommentModel {


    @Override
    public void loadPage(int pageIndex, PageLoadListener callback) {
        String url = String.format(ApiUrls.mineCommentFeedPath, pageIndex);
        new RetrofitRequest<GamePageBean>("http://api.example/")
                .url(url)
                .responseType(GamePageBean.class)
                .execute(new PageResponseCallback(this, callback));
    }
}
