/*
 * Receives the photo picker's result for DetailWebPresenter. On success it fills both imageUrls
 * and pendingImageUrls with the same selection and starts the one-by-one censor chain. On failure
 * it sends code 1, an empty img array and the error message to the page's selectPhoneCallback. It
 * keeps its own copy of the escaping, so the failure JSON can sit inside a single-quoted
 * JavaScript string.
 */
package com.talroto.player.common.activity;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talroto.player.files.PhotoListCallback;
import com.talroto.player.util.ToastUtils;

class PhotoSelectHandler implements PhotoListCallback {
    final DetailWebPresenter presenter;

    PhotoSelectHandler(DetailWebPresenter presenter) {
        this.presenter = presenter;
    }

    private static String escapeJsString(String value) {
        final StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onPhotosSelected(ArrayList<String> imagesUrls) {
        ToastUtils.showToast("图片审核中!!!", Toast.LENGTH_LONG);
        // Both lists are replaced, not appended to, so leftovers of an earlier selection are
        // discarded.
        this.presenter.imageUrls.clear();
        this.presenter.imageUrls.addAll(imagesUrls);
        this.presenter.pendingImageUrls.clear();
        this.presenter.pendingImageUrls.addAll(imagesUrls);
        presenter.uploadNext(imagesUrls);
    }

    @Override
    public void onPhotoFailed(String error) {
        final JSONObject json = new JSONObject();
        try {
            json.put("code", 1);
            json.put("img", new JSONArray());
            json.put("error_msg", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String callback = "javascript:selectPhoneCallback('" + escapeJsString(json.toString()) + "')";
        this.presenter.webView.loadUrl(callback);
    }
}
