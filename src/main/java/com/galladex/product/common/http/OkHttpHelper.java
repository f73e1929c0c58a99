/*
 * Builds each request from a form or multipart body and tags it with the callback's tag. One
 * private send enqueues it on OkHttp's background threads, reads the reply there and posts the
 * matching callback method to the main looper. Replies are routed three ways: a non-2xx status
 * goes to onServerError, an unparsable body to onError, and anything else to onSuccess with the
 * parsed value.
 */
package com.galladex.product.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form POSTs (and multipart ones with files) to the app's server. The JSON reply is parsed with Gson into the callback's type and
 * every outcome reaches the callback on the main thread. All instances share one client.
 */
public class OkHttpHelper {
    /**
     * A single client for the process, so connections and threads are pooled across every helper,
     * including any built with new.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final OkHttpHelper instance = new OkHttpHelper();
    /**
     * Bound to the main looper, so every callback below runs on the UI thread, whichever thread
     * OkHttp answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static OkHttpHelper getInstance() {
        return instance;
    }

    public <T> void post(String url, Map<String, ?> params, final SpotsCallBack<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Each value is sent as its String.valueOf text. For example, {page: 2} sends page=2,
            // and a null value is sent as the letters null.
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url).tag(callback.tag).post(body.build()).build(), callback);
    }

    /** The fields and the files (each a part "file") as one multipart form. */
    public <T> void postFile(String url, Map<String, String> params, List<File> files, final SpotsCallBack<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (File file : files) {
            // Every file is labelled image/jpeg and all share the part name file, so the server
            // receives them as one repeated field.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        send(new Request.Builder().url(url).tag(callback.tag).post(body.build()).build(), callback);
    }

    private <T> void send(final Request request, final SpotsCallBack<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once, here on OkHttp's thread, because it is a one-shot stream
                // and the callbacks receive only the text.
                final String text = response.body().string();
                // Any status outside 200 to 299 goes to onServerError with the raw text, unparsed.
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.onServerError(response, response.code(), text));
                    return;
                }
                try {
                    // Gson signals bad JSON with RuntimeExceptions, so a malformed reply lands in
                    // onError instead of escaping on the OkHttp thread.
                    final T result = gson.fromJson(text, callback.type);
                    handler.post(() -> callback.onSuccess(response, result));
                } catch (final RuntimeException e) {
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
