/*
 * Sends feedback as a request whose URL carries the contact and the content, and passes the reply
 * to FeedbackResponseCallback.
 */
package com.talroto.player.button3.feedback;

import android.net.Uri;
import android.text.TextUtils;

import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

public class FeedbackServiceImpl implements FeedbackService
{
    @Override
    public void submitFeedback(String content, String phone, FeedbackCallback callback)
    {
        // Empty content or a missing callback ends the call quietly with no request sent.
        if(TextUtils.isEmpty(content) || callback == null){
            return;
        }
        // Both values are URL-encoded and filled into the feedbackPath format, phone first and
        // then content.
        String url = String.format(ApiUrls.feedbackPath,Uri.encode(phone),Uri.encode(content));

        new RetrofitRequest<String>("https://api.example/")
                .url(url)
                .execute(new FeedbackResponseCallback(this,callback));
    }


}
