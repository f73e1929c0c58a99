/*
 * Turns an OkHttp response into a typed result. On the OkHttp thread the body is read and its
 * code, msg and data fields are taken out, and data is parsed with Gson into the subclass's type
 * argument. onInfoSuccess or onFaile is then posted to the main thread. Subclasses must name a
 * concrete type, as in object : KotlinStringCallBack<User>(), because that argument is read by
 * reflection.
 */
package com.galladex.product.common.http

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.galladex.product.constants.ApiConstants
import com.galladex.product.home.bean.BaseRequest
import com.galladex.product.utils.ThreadUtil
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * 请求结果返回回调
 */
abstract class KotlinStringCallBack<T>  : Callback {
    private var baseRequest: BaseRequest<T>?=null

    override fun onResponse(call: Call, response: Response) {

        if (response.body() != null) {
            val resultStr = response.body()?.string()
            Log.e("OkHttpHelper ==", "resultStr返回数据： $resultStr")
            // An empty body, a missing body and a transport failure all end in onFaile with the
            // same generic code and message.
            if (!TextUtils.isEmpty(resultStr)) {
                onResponse(resultStr)
            } else {
                ThreadUtil.runOnMainThread(Runnable { onFaile(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE) })
            }
        } else {
            ThreadUtil.runOnMainThread(Runnable { onFaile(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE) })
        }
        response.close()// 关闭
    }

    override fun onFailure(call: Call, e: IOException) {
        Log.e("OkHttpHelper ==", "onFailure： " + e.message)
        ThreadUtil.runOnMainThread(Runnable { onFaile(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE) })
    }

    /**
     * 请求成功时返回解析后的数据及原始返回内容
     */
    abstract fun onInfoSuccess(info: T?, response: String?)

    /**
     * 数据返回的解析处理
     */
    fun onResponse(seviceResponse: String?) {
        var info: T? = null
        var code: Int
        var message = ""
        var data = ""
        try {
            val json = JSONObject(seviceResponse)
            data = json.optString("data")
            // optInt gives 0 when code is absent, so a reply without a code counts as success;
            // text that is not JSON sets code to -1 instead.
            code = json.optInt("code")
            message = json.optString("msg")
        } catch (e: Exception) {
            Log.d("response", "------------response--json-->:" + e.message)
            code = -1
        }

        val gson = Gson()
        try {
            // Without a concrete type argument the cast fails and info stays null, yet success is
            // still reported when code is non-negative. Gson also returns null for an empty data
            // string.
            val genType: Type? = javaClass.genericSuperclass
            // 获取泛型参数
            val params: Array<Type> = (genType as ParameterizedType).actualTypeArguments
            info = gson.fromJson(data, params[0])
        } catch (e: Exception) {
            Log.d("info", "------------e----->:" + e.message)
        }

        Log.d("info", "------------info----->:" +info)

        // For example, {"code":0,"data":{...}} goes to onInfoSuccess, and
        // {"code":-2,"msg":"expired"} becomes onFaile(-2, "expired").
        if (code >= 0) {
            ThreadUtil.runOnMainThread(Runnable { onInfoSuccess(info, seviceResponse) })
        } else {
            ThreadUtil.runOnMainThread(Runnable { onFaile(code, message) })
        }
    }

    /**
     * 数据请求失败的处理
     */
    open fun onFaile(code: Int, msg: String) {

    }

}
