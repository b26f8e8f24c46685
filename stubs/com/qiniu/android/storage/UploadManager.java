package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the cloud-storage SDK's uploader. The vendor's cloud can't be had, so it posts the
 * form upload (token, key, file) to the host that Configuration names, off the main thread, and
 * answers on the main thread as the SDK does.
 */
public final class UploadManager {

    private final Configuration configuration;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        MediaType type = MediaType.parse(options == null ? "application/octet-stream" : options.mimeType);
        upload(RequestBody.create(type, file), key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        MediaType type = MediaType.parse(options == null ? "application/octet-stream" : options.mimeType);
        upload(RequestBody.create(type, data), key, token, handler, options);
    }

    /**
     * The options' progress handler is called only once, with 1.0 after a successful upload, and
     * the cancellation signal, params and recorder go unused, unlike the SDK, which reports
     * progress while sending, can cancel mid-upload and resumes large files from the recorder.
     */
    private void upload(final RequestBody file, final String key, final String token,
                        final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("key", key)
                        .addFormDataPart("file", key, file)
                        .build();
                Request request = new Request.Builder().url(configuration.upHost + "qiniu/upload").post(body).build();
                ResponseInfo info;
                JSONObject json = null;
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    json = text.startsWith("{") ? new JSONObject(text) : null;
                    String error = response.code() == 200 ? null : (json == null ? text : json.optString("error"));
                    info = new ResponseInfo(response.code(), error);
                } catch (IOException | org.json.JSONException e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject answer = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isOK() && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(key, 1.0);
                        }
                        handler.complete(key, result, answer);
                    }
                });
            }
        }).start();
    }
}
