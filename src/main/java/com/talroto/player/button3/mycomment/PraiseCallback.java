/*
 * Handles the reply to a comment like or unlike request, and reports the new state to the owner's
 * callback only when the server accepts it.
 */
package com.talroto.player.button3.mycomment;

import com.talroto.player.model.ArticleVideoPraiseBean;
import com.talroto.player.network.retrofit.ResponseCallback;

import retrofit2.Call;

class PraiseCallback implements ResponseCallback<ArticleVideoPraiseBean>
{
    final PraiseRequest owner;

    PraiseCallback(PraiseRequest owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call call, ArticleVideoPraiseBean response)
    {
        // A nonzero error_code, like a failed request, produces no callback.
        if(response.error_code == 0){
            owner.callback.onPraised(owner.position,owner.thumbsUp,owner.count);

        }
    }




    @Override
    public void onFailure(Call call, Throwable e)
    {

    }
}
