/*
 * Helpers for the mine-tab tests. texts walks a view tree for its visible text, and reply posts a
 * forum reply as the logged-in user. scrollToEndUntil keeps scrolling a list to its last row until
 * a condition holds, which drives a paging list to a wanted state.
 */
package com.talroto.player.button3;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.http;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroto.player.login.UserManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.server.ReplacementServer;

/** For the mine-tab tests: the texts a list shows, forum replies, and paging a list to its end. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The texts of every TextView shown under view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count. A hidden one adds nothing, and a TextView is never a
        // ViewGroup, so nothing under it is walked.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A reply of the logged-in user on a forum discussion, as its web page sends it. */
    public static void reply(ReplacementServer server, int discussionId, String content) throws Exception {
        String token = UserManager.getInstance().getToken();
        // The token goes both into the form body as access_token and into the request as its token
        // argument. The content is URL-encoded as UTF-8 so non-ASCII text gets through the form
        // encoding.
        http(server, "h5/discussion/reply", "application/x-www-form-urlencoded", "id=" + discussionId
                + "&content=" + URLEncoder.encode(content, "UTF-8") + "&access_token=" + token, token);
    }

    /** Scrolls list to its end (which asks for the next page) until the condition holds. */
    public static void scrollToEndUntil(final RecyclerView list, final Callable<Boolean> condition) throws Exception {
        await(() -> {
            // Each poll scrolls to the current last row again, so rows from a page that has just
            // arrived lead to the next request.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return condition.call();
        });
    }
}
