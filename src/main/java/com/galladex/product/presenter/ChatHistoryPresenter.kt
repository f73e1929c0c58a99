/*
 * Fetches the dates on which the current user has chat records and passes them to the view.
 * getRecordDateList posts only userName; onDestroy cancels pending calls under the same class-name
 * tag.
 */
package com.galladex.product.presenter

import android.content.Context

import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.iview.ChatHistoryView
import com.galladex.product.utils.AppUtils

import java.util.HashMap

/**
 * Description: 语音历史记录列表
 */
class ChatHistoryPresenter(context: Context, view: ChatHistoryView) : Presenter(context, view) {

    fun getRecordDateList() {
        val map = HashMap<String, String>()
        map["userName"] = AppUtils.getUserName()
        HttpUtils.post(this.javaClass.simpleName, "sign_technology/getRecordMsg", map, object : KotlinStringCallBack<java.util.ArrayList<String>>() {
            override fun onInfoSuccess(list: java.util.ArrayList<String>?, response: String?) {

                // A null or empty reply becomes a new empty list, so this success callback never
                // passes null to the view.
                if (list == null || list.isEmpty()) {
                    (view as ChatHistoryView).getRecordDateListSuccess(ArrayList())
                } else {
                    (view as ChatHistoryView).getRecordDateListSuccess(list)
                }
            }

            // super.onFaile runs first, then the code and message go to the view unchanged.
            override fun onFaile(code: Int, msg: String) {
                super.onFaile(code, msg)
                (view as ChatHistoryView).getRecordDateListFailed(code, msg)
            }
        })
    }

    override fun onDestroy() {
        HttpUtils.cancleTag(this.javaClass.simpleName)
    }

}
