/*
 * Shows a short system Toast built from a custom layout, with an error or success icon next to the
 * text. The view is inflated and filled on the calling thread. Only the display step is posted to
 * a main-looper Handler as a ShowToastRunnable.
 */
package com.talroto.player.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utilslibrary.AppContextHolder;
import com.wanme.R;

public class ToastUtils {

    public static final int TYPE_ERROR = 0;
    public static final int TYPE_RIGHT = 1;

    /**
     * Read by cancelToast, which cancels it and clears the field when it is set.
     */
    static Toast toast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showToast(String info, int type) {
        try {
            // Null or empty info shows nothing, and any exception while building the view is
            // logged.
            if (!TextUtils.isEmpty(info)) {
                View toastRoot = inflateToastLayout(R.layout.toast_layout_little);
                TextView tv = (TextView) toastRoot
                        .findViewById(R.id.tv_toast);
                ImageView imageView = (ImageView) toastRoot
                        .findViewById(R.id.iv_toast);
                if (type == ToastUtils.TYPE_ERROR) {
                    imageView.setImageResource(R.drawable.toast_error);
                } else {
                    imageView.setImageResource(R.drawable.toast_right);
                }
                tv.setText(info);
                postToastView(toastRoot, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postToastView(View view, int duration) {
        mainHandler.post(new ShowToastRunnable(view, duration));
    }

    /**
     * Inflates with the application context and no parent, so the layout params of the XML root
     * are not applied.
     */
    private static View inflateToastLayout(@LayoutRes int layoutID) {
        return ((LayoutInflater) AppContextHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutID, null);
    }
}
