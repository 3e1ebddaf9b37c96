/*
 * Sends image files as one multipart POST through its own OkHttp client and reads back a JSON
 * reply whose urls list must match the files one for one. Both public methods go through upload.
 * The OkHttp callbacks run on a background thread, and deliver moves every outcome to the main
 * thread as a single list or null.
 */
package com.talroto.player.support.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talroto.player.network.retrofit.HostRedirectInterceptor;
import com.talroto.player.util.CommonInfoProducer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads image files to the server in one multipart request (a "file" part each) and hands back
 * the urls the server keeps them under, in the same order. Results come on the main thread.
 */
public class UploadManager {

    /**
     * The url is passed through buildRequestUrl before use. Its .example host is rewritten by the
     * client's HostRedirectInterceptor when the server property is set.
     */
    private static final String UPLOAD_URL = "http://api.example/upload?";
    private static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    private static UploadManager instance;

    private final Context context;
    /**
     * This client has only the host redirect interceptor, so no user agent or cache interceptor
     * takes part in uploads.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HostRedirectInterceptor())
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onComplete gets the uploaded urls; onStart is called when the upload failed.
     */
    public interface UploadCallback {
        void onComplete(ArrayList<String> urls);

        void onStart();
    }

    private UploadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    public void uploadFile(File file, UploadCallback callback) {
        upload(Collections.singletonList(file), callback);
    }

    public void uploadFiles(List<String> paths, UploadCallback callback) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            // Paths are not checked here.
            files.add(new File(path));
        }
        upload(files, callback);
    }

    private void upload(final List<File> files, final UploadCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Every part is named "file" and carries the file's name. Contents are read from disk
            // only when the request is written, so a missing file surfaces as a failed call.
            body.addFormDataPart("file", file.getName(), RequestBody.create(IMAGE_TYPE, file));
        }
        Request request = new Request.Builder()
                .url(CommonInfoProducer.getInstance(context).buildRequestUrl(UPLOAD_URL, true))
                .post(body.build())
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so neither callback runs on the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<String> urls = null;
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    JSONArray list = result.optJSONArray("urls");
                    // The reply is accepted only when error_code is 0 (a missing code counts as
                    // -1), urls is an array, and its length equals the file count. For example,
                    // three files with two urls is a failure.
                    if (result.optInt("error_code", -1) == 0 && list != null && list.length() == files.size()) {
                        urls = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            urls.add(list.getString(i));
                        }
                    }
                } catch (JSONException | IOException e) {
                    // A body that is not JSON, or a failed read, also ends as null.
                    urls = null;
                } finally {
                    // Closing here frees the connection whatever the parse outcome was.
                    response.close();
                }
                deliver(callback, urls);
            }
        });
    }

    private void deliver(final UploadCallback callback, final ArrayList<String> urls) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // null is the single failure signal: it leads to onStart, and a list leads to
                // onComplete.
                if (urls == null) {
                    callback.onStart();
                } else {
                    callback.onComplete(urls);
                }
            }
        });
    }
}
