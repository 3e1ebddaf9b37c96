/*
 * Click listener that sends a like or unlike request for one comment. It carries the list
 * position, the action and the shown count so that PraiseCallback can report them back.
 */
package com.talroto.player.button3.mycomment;

import android.view.View;

import com.talroto.player.model.ArticleVideoPraiseBean;
import com.talroto.player.social.DebouncedClickListener;
import com.talroto.player.social.PraiseApi;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.PreferenceHelper;

import java.util.HashMap;

//点赞
public class PraiseRequest extends DebouncedClickListener
{
    private String commentId;
    String thumbsUp;//是否点赞，1为点赞 0为取消点赞
    int position;
    int count;//赞的数字
    PraiseApi.PraiseCallback callback;

    public PraiseRequest(String commentId, String thumbsUp, int position, String countText, PraiseApi.PraiseCallback callback){
        this.commentId = commentId;
        // The incoming value is the current state, so it is flipped into the action to send: "0"
        // becomes "1" (like), and anything else becomes "0" (unlike).
        this.thumbsUp = thumbsUp.equals("0") ? "1" : "0";
        this.position = position;
        // The displayed count must be a plain integer: "12" gives 12, while other text throws
        // during construction.
        this.count = Integer.valueOf(countText);
        this.callback = callback;
    }

    @Override
    protected void handleClick(View view)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("comment_id",commentId);
        params.put("thumbs_up",thumbsUp);//是否点赞，1为点赞 0为取消点赞
        // Uses the saved login token, or an empty string when none is stored.
        params.put("access_token", PreferenceHelper.getString("login_token",""));
        new RetrofitRequest<ArticleVideoPraiseBean>("https://api.example/")
                .params(params)
                .url("wm/comment/thumbs?")
                .responseType(ArticleVideoPraiseBean.class)
                .execute(new PraiseCallback(this));
    }



}
