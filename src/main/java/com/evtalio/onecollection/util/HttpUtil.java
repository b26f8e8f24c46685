/*
 * Sends the app's HTTP requests with OkHttp: postJson posts a map as a JSON body and get appends a
 * map as query parameters. Both prefix the path with a base URL read from the config preferences,
 * attach version, device type and stored longitude and latitude headers, and enqueue the call on
 * one lazily created client. Failures go straight to the ResponseCallback, while responses pass
 * through deliver, which turns them into a ResponseBean.
 */
package com.evtalio.onecollection.util;

import android.util.Log;

import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {

    /**
     * Created on first use and reused by every request; the connect timeout is 10 seconds and
     * other timeouts keep the builder's defaults.
     */
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient
                    .Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .build();
        return client;
    }

    public static void postJson(String url, Map<String, String> data, final ResponseCallback callback) {
        // Read on every call, so a changed base_url_key applies to the next request; the path is
        // appended without adding a slash.
        String BASE_URL = PreferenceUtil.getConfigString(
                "base_url_key", "https://www.service.example/");
        final String requestUrl = BASE_URL + url;
        final OkHttpClient c = getClient();


        // A null map sends "{}". A value holding a JSON array is sent as that array, e.g.
        // {"ids":"[1,2]"} becomes {"ids":[1,2]}; other values stay strings, quotes escaped.
        Gson gson = new Gson();
        // 数组值去掉外层的引号和转义符
        Map<String, Object> body = new LinkedHashMap<>();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // The string is put first so a failed parse leaves it in place; a successful parse
                // overwrites it with the parsed element.
                body.put(entry.getKey(), entry.getValue());
                if (entry.getValue() != null && entry.getValue().startsWith("[")) {
                    try {
                        body.put(entry.getKey(), JsonParser.parseString(entry.getValue()));
                    } catch (JsonParseException e) {
                        // Text that only starts with "[" stays a string.
                    }
                }
            }
        }
        final String json = gson.toJson(body);
        // Coordinates never stored are sent as empty header values.
        String longitude = PreferenceUtil.getConfigString("longitude", "");
        String latitude = PreferenceUtil.getConfigString("latitude", "");
        final Request request = new Request.Builder()
                .url(requestUrl)
                .addHeader("App-v", OneCollectionApplication.getVersionName())
                .addHeader("DeviceType", "android")
                .addHeader("longitude", longitude)
                .addHeader("latitude", latitude)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        Log.v("conan", requestUrl);
        Log.v("conan", json);
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // caller's thread.
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("conan", getClass().getSimpleName() + "---exception: " + e.getMessage());
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.v("conan", getClass().getSimpleName() + "---response: " + response);
                deliver(call, response, callback);
            }
        });
    }

    public static void get(boolean emptyBody,
                           final String url, Map<String, String> data, final ResponseCallback callback) {
        String BASE_URL = PreferenceUtil.getConfigString(
                "base_url_key", "https://www.service.example/");
        String requestUrl = BASE_URL + url;

        StringBuilder sb = new StringBuilder();
        // data must not be null, since its size is read directly.
        if (data.size() != 0) {
            Iterator iter = data.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                sb.append("&").append(key).append("=").append(val);
            }
        }
        String strParam = sb.toString();
        // 为 false 时参数以 ? 开头，否则以 & 接在已有参数后
        if (!emptyBody && data.size() != 0) {
            // Example: {a=1, b=2} builds "&a=1&b=2", which becomes "?a=1&b=2" when emptyBody is
            // false and is kept as is when true, for a url that already carries a query. Order
            // follows the map's iteration.
            strParam = "?" + strParam.substring(1);
        }


        requestUrl += strParam;
        String longitude = PreferenceUtil.getConfigString("longitude", "");
        String latitude = PreferenceUtil.getConfigString("latitude", "");
        final Request request = new Request.Builder()
                .url(requestUrl)
                .addHeader("App-v", OneCollectionApplication.getVersionName())
                .addHeader("DeviceType", "android")
                .addHeader("longitude", longitude)
                .addHeader("latitude", latitude)
                .get()
                .build();

        Log.v("conan", requestUrl);

        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("conan", getClass().getSimpleName() + "---" + e.getMessage());
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.v("conan", getClass().getSimpleName() + "---" + response);
                deliver(call, response, callback);
            }
        });
    }

    /**
     * Hands a response of postJson or get to the callback.
     */
    private static void deliver(Call call, Response response, ResponseCallback callback) throws IOException {
        // A code other than 200 is not parsed and still goes to onSuccess with only a message
        // set, so callers must inspect the bean rather than rely on onFailure.
        if (response.code() == 200) {
            ResponseBean b;
            try {
                // string() reads and closes the body; an empty body makes Gson return null, which
                // takes the branch below.
                b = new Gson().fromJson(response.body().string(), ResponseBean.class);
            } catch (JsonParseException e) {
                callback.onFailure(call, new IOException(e));
                return;
            }
            Log.v("conan", HttpUtil.class.getSimpleName() + "---" + b);
            // A null parse shows a toast and reports through onFailure.
            if (b == null) {
                ToastUtils.showToast("系统繁忙，请稍后");
                callback.onFailure(call, new IOException("Empty response body"));
            } else {
                callback.onSuccess(b);
            }
        } else {
            // The unread body is closed to release the connection; the bean carries only the HTTP
            // reason phrase as its message.
            response.body().close();
            final ResponseBean b = new ResponseBean();
            b.setMsg(response.message());
            callback.onSuccess(b);
        }
    }
}
