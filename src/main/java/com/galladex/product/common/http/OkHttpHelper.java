package com.galladex.product.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the app's server. The JSON reply is parsed with Gson into the callback's type and
 * every outcome reaches the callback on the main thread. All instances share one client.
 */
public class OkHttpHelper {
    private static final OkHttpClient client = new OkHttpClient();
    private static final OkHttpHelper instance = new OkHttpHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static OkHttpHelper getInstance() {
        return instance;
    }

    public <T> void post(String url, Map<String, ?> params, final SpotsCallBack<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        final Request request = new Request.Builder().url(url).tag(callback.tag).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String text = response.body().string();
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.onServerError(response, response.code(), text));
                    return;
                }
                try {
                    final T result = gson.fromJson(text, callback.type);
                    handler.post(() -> callback.onSuccess(response, result));
                } catch (final RuntimeException e) {
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
