package com.galladex.product.common.http;

import android.content.Context;

import com.galladex.product.constants.ApiConstants;
import com.galladex.product.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The outcome of one OkHttpHelper request, always on the main thread. T is read from the
 * subclass's type argument, so callers subclass with a concrete type. A failed request shows the
 * network-error toast unless the caller overrides its method; the optional tag names the request.
 */
public abstract class SpotsCallBack<T> {
    final Type type;
    final String tag;
    protected final Context context;

    public SpotsCallBack(Context context) {
        this(context, null);
    }

    public SpotsCallBack(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(Response response, T t);

    /** The reply could not be read as T. */
    public void onError(Response response, int errorCode, Exception e) {
        ToastUtils.show(context, ApiConstants.ERROR_MESSAGE);
    }

    /** The server answered with an HTTP error status. */
    public void onServerError(Response response, int errorCode, String stringMsg) {
        ToastUtils.show(context, ApiConstants.ERROR_MESSAGE);
    }

    /** No reply: the server could not be reached. */
    public void onFailure(Request request, Exception e) {
        ToastUtils.show(context, ApiConstants.ERROR_MESSAGE);
    }
}
