/*
 * checkImage queues the work on one background thread. That thread calls antiPorn for a local
 * image or imageCensorUserDefined for a url, sorts the reply into error, sexy or normal, and posts
 * the verdict to the main thread through deliver. sexyScore reduces the reply to one number, which
 * is compared with the limit read from preferences at check time. The client is shared and built
 * lazily by getClient, and the manager itself is a lazily made singleton.
 */
package com.talroto.player.imagecensor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.utilslibrary.AppContextHolder;
import com.baidu.aip.contentcensor.EImgType;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.wanme.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks an image (a local file, or a url) with the image-censor service off the main thread and
 * tells the callback on the main thread whether it is too sexy to use. The limit is the remote
 * config's image_sexy_switch: an image whose highest porn/sexy probability reaches it is sexy.
 */
public class ImageCensorManager {

    /** Used until the remote config has given a limit. */
    private static final float DEFAULT_SEXY_LIMIT = 0.8f;
    /**
     * The class name of the file check's non-sexy entry; its probability is never counted.
     */
    private static final String CLASS_NORMAL = "正常";

    private static ImageCensorManager instance;

    /**
     * One worker thread, so checks run one after another in the order they were requested, never
     * in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so every callback method runs on the main thread whichever thread
     * calls deliver.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageCensorClient client;

    public interface ImageCensorCallback {
        void onSexy();

        void onNormal();

        void onError(String message);
    }

    public static synchronized ImageCensorManager getInstance() {
        if (instance == null) {
            instance = new ImageCensorManager();
        }
        return instance;
    }

    /**
     * isUrl chooses how image is read: true sends it as a url, false passes it to antiPorn as a
     * local image. The callback is held until the queued check has run.
     */
    public void checkImage(final ImageCensorCallback callback, final String image, final boolean isUrl) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                try {
                    result = isUrl ? getClient().imageCensorUserDefined(image, EImgType.URL, null) : getClient().antiPorn(image);
                } catch (RuntimeException e) {
                    deliver(callback, null, String.valueOf(e.getMessage()));
                    return;
                }
                // A reply without error_code counts as a success ("0"). Any other code goes to
                // onError with error_msg, or with the code itself when no message came; for
                // example, a reply holding only error_code 17 gives onError("17").
                String code = result.optString("error_code", "0");
                if (!"0".equals(code)) {
                    deliver(callback, null, result.optString("error_msg", code));
                } else {
                    // Read on every check, so a new remote limit applies to the next image.
                    // Reaching the limit counts as sexy; for example, with the 0.8 default a score
                    // of 0.85 is sexy and 0.79 is normal.
                    float limit = PreferenceHelper.getFloat(PrefKeys.IMAGE_SEXY_SWITCH, DEFAULT_SEXY_LIMIT);
                    deliver(callback, sexyScore(result) >= limit, null);
                }
            }
        });
    }

    /**
     * The highest probability of a porn or sexy class: the "result" list of a file check (its
     * "正常" entry excluded) and the "data" hits of a url check.
     */
    static double sexyScore(JSONObject result) {
        double score = 0;
        JSONArray classes = result.optJSONArray("result");
        // The loop condition also guards against a missing list, which leaves the score at 0.
        for (int i = 0; classes != null && i < classes.length(); i++) {
            JSONObject item = classes.optJSONObject(i);
            // Entries whose class_name equals CLASS_NORMAL are skipped. For example, a normal
            // entry at 0.9 and another class at 0.3 give a score of 0.3, not 0.9.
            if (item != null && !CLASS_NORMAL.equals(item.optString("class_name"))) {
                score = Math.max(score, item.optDouble("probability", 0));
            }
        }
        JSONArray hits = result.optJSONArray("data");
        for (int i = 0; hits != null && i < hits.length(); i++) {
            JSONObject hit = hits.optJSONObject(i);
            // Url hits count without any class filter. A null entry or a missing probability adds
            // 0, and when neither list is present the score stays 0, so the image comes out normal
            // for any positive limit.
            score = Math.max(score, hit == null ? 0 : hit.optDouble("probability", 0));
        }
        return score;
    }

    /**
     * A null sexy means an error, and then error carries the message; otherwise error is ignored.
     * The post runs the callback on the main thread after the worker has moved on to the next
     * task.
     */
    private void deliver(final ImageCensorCallback callback, final Boolean sexy, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sexy == null) {
                    callback.onError(error);
                } else if (sexy) {
                    callback.onSexy();
                } else {
                    callback.onNormal();
                }
            }
        });
    }

    /**
     * The client is made on first use, from the credentials in the resources.
     */
    private synchronized ImageCensorClient getClient() {
        // Synchronized, so only one client is ever built. The credentials come from string
        // resources read through the application context.
        if (client == null) {
            Context context = AppContextHolder.getContext();
            client = new ImageCensorClient(context.getString(R.string.censor_app_id),
                    context.getString(R.string.censor_api_key), context.getString(R.string.censor_secret_key));
        }
        return client;
    }
}
