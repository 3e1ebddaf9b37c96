/*
 * Sends a post's JSON body to the forum discussions endpoint with the user's token in the
 * authorization header, handing the response to SubmitEditCallback, which forwards it to the
 * caller's Callback.
 */
package com.talroto.player.button2.editpost;

import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.callback.Callback;
import com.talroto.player.login.UserManager;
import com.talroto.player.model.SubmitEditBean;

import java.util.HashMap;
import java.util.Map;

public class SubmitEditApi {

    public void submitEdit(String json, Callback<SubmitEditBean> callback) {
        Map<String, String> headers = new HashMap<String, String>(2);
        // The header value is the word Token, a space, then the current user's token.
        headers.put("authorization", "Token " + UserManager.getInstance().getToken());
        RetrofitRequest<SubmitEditBean> request = new RetrofitRequest<>("https://forum.example/");
        request.url("https://forum.example/api/discussions?").responseType(SubmitEditBean.class).stringBody(json).headers(headers);

        request.execute(new SubmitEditCallback(this, callback));
    }
}
