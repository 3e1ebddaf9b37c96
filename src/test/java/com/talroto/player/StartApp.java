/*
 * Host-side entry point and helper for starting the app under Robolectric. launchToMain builds the
 * manifest's launcher activity. It polls the started-activity queue until MainActivity is
 * requested, then builds MainActivity with that intent. describe walks the decor view depth-first
 * and prints each visible view that has an id or text. start() chains the two, letting the looper
 * run for about 2 s in between.
 */
package com.talroto.player;

import static com.talroto.player.TestSupport.await;
import static com.talroto.player.TestSupport.pumpUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroto.player.main.MainActivity;
import com.talroto.player.network.retrofit.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app: the replacement server on loopback, the server setting
 * pointing at it, the manifest's launcher activity built under Robolectric, the splash handing over
 * to MainActivity, and the screen reached printed. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void start() throws Exception {
        Activity screen = launchToMain();
        // The condition never holds, so this simply pumps the main looper for about two seconds of
        // real time. Delayed posts and replies can then settle before the screen is printed.
        pumpUntil(() -> false, 2000);
        System.out.println(describe(screen));
    }

    /** Builds the launcher activity and lets it run until it has started MainActivity, which is built. */
    public static MainActivity launchToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's launcher activity, so the test does not name
        // the splash class itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll removes one intent from the queue. Intents for other activities are
            // discarded and cannot be looked up later.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        // MainActivity is built with the exact intent the launcher sent, so any extras it carried
        // are kept.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The activity's name, then each view on screen that has an id or a text. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: ").append(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), activity.getResources(), "  ", out);
        return out.toString();
    }

    private static void describe(View view, Resources res, String indent, StringBuilder out) {
        // Only what is on screen: gone, invisible and scrolled-away views (other pager pages) are skipped.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Some ids have no resource entry name. For those the raw id is printed in hex,
                // for example #7f0a0001.
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view is printed only if it has a resolved id or non-empty text. A plain layout with
        // neither is skipped, and so is a view whose TextView text is empty.
        boolean shown = !id.isEmpty() || (text != null && text.length() > 0);
        if (shown) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" id=").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" text=\"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of an unprinted view keep the parent's indent. The printed tree
                // therefore nests only under views that actually appear.
                describe(group.getChildAt(i), res, shown ? indent + "  " : indent, out);
            }
        }
    }
}
