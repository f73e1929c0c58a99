/*
 * Uploads a file together with the current user name to the subtitle-upload endpoint and reports
 * success or failure to the attached Text2VoiceView. Each request is tagged with the class's
 * simple name, and onDestroy cancels by that tag.
 */
package com.galladex.product.presenter

import android.content.Context

import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.iview.Text2VoiceView
import com.galladex.product.utils.AppUtils

import java.io.File

class Text2VoicePresenter(context: Context, view: Text2VoiceView) : Presenter(context, view) {

    fun commitChatHistory(file: File) {
        val params = HashMap<String, String>()
        params.put("userName", AppUtils.getUserName())
        HttpUtils.postUpdateFile(javaClass.simpleName, "sign_technology/uploadHearSubtitle", file, params, object : KotlinStringCallBack<String>() {
            override fun onInfoSuccess(info: String?, response: String?) {
                (view as Text2VoiceView).commitChatHistorySuccess()
            }

            override fun onFaile(code: Int, msg: String) {
                super.onFaile(code, msg)
                (view as Text2VoiceView).commitChatHistoryFailed(code, msg)
            }
        })
    }

    override fun onDestroy() {
        // Uses the same tag string passed to postUpdateFile, so requests started by this presenter
        // match it.
        HttpUtils.cancleTag(javaClass.simpleName)
    }
}
