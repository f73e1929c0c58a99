/*
 * Sends the app's HTTP requests through one OkHttp client built when the companion object is first
 * used, with a 30-second connect and a 10-second read timeout. Each request method puts the base
 * URL in front of the path, adds the token header and a caller tag, and enqueues the call, so
 * results reach the given KotlinStringCallBack on an OkHttp worker thread. GET parameters go in
 * the query string, POST parameters in a URL-encoded form, and uploads in a multipart form.
 * cancleTag later matches calls by that tag.
 */
package com.galladex.product.common.http

import android.text.TextUtils
import android.util.Log
import com.galladex.product.constants.Contants
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.JSONUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Okhttp 请求工具类
 */
class HttpUtils {

    companion object {
        /**
         * Public and nullable, so every method reaches the client through safe calls; if it were
         * null, no request would be made and no callback would ever fire.
         */
        var mHttpClient: OkHttpClient?=null
        init {
            mHttpClient = OkHttpClient().newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build()
        }

        fun get(tag: String, url: String, callback: KotlinStringCallBack<*>) {

            val request = Request.Builder().tag(tag)
                    .url(getUrl(url))
                    .addHeader("token", AppUtils.getToken())
                    .build()
            mHttpClient?.newCall(request)?.enqueue(callback)
        }

        fun get(tag: String, url: String, map: Map<String, String>, callback: KotlinStringCallBack<*>) {
            // A GET carries no body: the parameters go into the query, empty keys skipped as in
            // setRequestBody.
            val urlBuilder = HttpUrl.get(getUrl(url)).newBuilder()
            for ((key, value) in map) {
                if (!TextUtils.isEmpty(key)) urlBuilder.addQueryParameter(key, value)
            }

            val request = Request.Builder().tag(tag)
                    .addHeader("token", AppUtils.getToken())
                    .get().url(urlBuilder.build()).build()

            mHttpClient?.newCall(request)?.enqueue(callback)
        }

        fun post(tag: String, url: String, map: Map<String, String>, callback: KotlinStringCallBack<*>) {
            Log.e("OkHttpHelper ==", "请求参数 ：" + JSONUtil.toJSON(map).toString())
            val formBody = setRequestBody(map)

            val request = Request.Builder().tag(tag)
                    .addHeader("token", AppUtils.getToken())
                    .post(formBody).url(getUrl(url)).build()
            mHttpClient?.newCall(request)?.enqueue(callback)
            Log.d("hhh", "----type--------post------->:")
        }

        /**
         * 上传文件，并附带表单参数
         */
        fun postUpdateFile(tag: String, url: String, file: File, map: Map<String, String>, callback: KotlinStringCallBack<*>) {
            val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("hearSubtitleFile", file.name, requestBody)

            // Text parts follow the file part in map order; unlike setRequestBody, empty keys are
            // not filtered out here.
            for ((key, value) in map) {
                builder.addFormDataPart(key, value)
            }
            val formBody = builder.build()
            val request = Request.Builder().tag(tag)
                    .addHeader("token", AppUtils.getToken())
                    .url(getUrl(url))
                    .post(formBody)
                    .build()
            mHttpClient?.newCall(request)?.enqueue(callback)
        }

        /**
         * Only calls still waiting in the dispatcher queue are checked, not calls already running.
         * Matching is by substring of the tag's string form, so cancleTag("chat") also cancels a
         * call tagged "chatHistory". Any exception is swallowed.
         */
        fun cancleTag(tag: String) {
            val tmpCallList: MutableList<Call> = arrayListOf()
            try {
                mHttpClient?.dispatcher()?.queuedCalls()?.let {
                    tmpCallList.addAll(it)

                }
                if (!tmpCallList.isEmpty()) {
                    for (call in tmpCallList) {
                        if (call.request().tag().toString().contains(tag)) {
                            call.cancel()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }


        private fun getUrl(url: String): String {
            // The two strings are joined as they are, with no separator added, so url must already
            // fit the form BASE_URL expects.
            return Contants.BASE_URL + url
        }

        /**
         * 设置 请求体
         */
        private fun setRequestBody(ppMap: Map<String, String>?): RequestBody {
            // A null map gives an empty form body. An exception during the loop stops further
            // fields from being added, but the fields added so far are still returned.
            return FormBody.Builder().also { builder ->
                ppMap?.let {
                    try {
                        for (key in it.keys) {
                            if (!TextUtils.isEmpty(key)) {
                                builder.add(key, it[key])
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }.build()
        }
    }
}
