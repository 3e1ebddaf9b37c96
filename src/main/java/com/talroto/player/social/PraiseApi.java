/*
 * likePost builds a JSON body of the form data {type, id, attributes {isLiked}} and sends it with
 * the user's token through RetrofitRequest. LikePostCallback then turns a successful reply into a
 * PraiseCallback call that carries the row's old state and count. A failed reply reaches nobody.
 */
package com.talroto.player.social;

import com.talroto.player.login.UserManager;
import com.talroto.player.network.retrofit.ResponseCallback;
import com.talroto.player.network.retrofit.RetrofitRequest;
import com.talroto.player.util.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Like and unlike of a comment. The article and video comment lists send theirs through
 * PraiseRequest; forum comments (posts of the forum API) go through {@link #likePost}.
 */
public class PraiseApi {

    /**
     * Told once the server took a like or unlike: the row position, a like state ("1" liked) and
     * the like count before the change.
     */
    public interface PraiseCallback {
        void onPraised(int position, String state, int count);
    }

    /**
     * Likes the forum post commentId when currentState is not "1", otherwise unlikes it. On
     * success the callback gets currentState, the state before the change, for the row to flip.
     * A failure is silent, as with PraiseRequest.
     */
    public static void likePost(String currentState, int commentId, String commentType, int position, int count,
                                PraiseCallback callback) {
        try {
            JSONObject attributes = new JSONObject();
            // isLiked holds the new state: true unless the current state is exactly "1". A null or
            // "0" state therefore both mean like.
            attributes.put("isLiked", !"1".equals(currentState));
            JSONObject data = new JSONObject();
            data.put("type", commentType);
            // The id is sent as a string, so 42 becomes "42".
            data.put("id", String.valueOf(commentId));
            data.put("attributes", attributes);
            JSONObject body = new JSONObject();
            body.put("data", data);
            Map<String, String> headers = new HashMap<>(1);
            // The token is read when the call is made, and the header value is "Token " followed
            // by it.
            headers.put("authorization", "Token " + UserManager.getInstance().getToken());
            // The url is the forum host, then POSTS_PATH, then the id, ending in "?". Its .example
            // host is one that HostRedirectInterceptor rewrites when the server property is set.
            new RetrofitRequest<String>("http://forum.example/")
                    .url("http://forum.example" + ApiUrls.POSTS_PATH + commentId + "?")
                    .jsonBody(body.toString())
                    .headers(headers)
                    .execute(new LikePostCallback(currentState, position, count, callback));
        } catch (JSONException e) {
            // When a put throws, nothing is sent and the callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * Carries the row's position, old state and count from the request through to the reply, so
     * the callback can update that row.
     */
    static class LikePostCallback implements ResponseCallback<String> {
        final String state;
        final int position;
        final int count;
        final PraiseCallback callback;

        LikePostCallback(String state, int position, int count, PraiseCallback callback) {
            this.state = state;
            this.position = position;
            this.count = count;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Call<String> call, String response) {
            callback.onPraised(position, state, count);
        }

        /**
         * Failures are dropped, and the PraiseCallback is not told.
         */
        @Override
        public void onFailure(Call<String> call, Throwable t) {
        }
    }
}
