/*
 * Loads one date's voice records for the current user and hands the view a single flat list.
 * getRecordDetailsList posts userName and dateTime, parses each returned record's content as a
 * JSON list of VoiceListBean, and joins the results in response order. Requests are tagged with
 * the class's simple name, so onDestroy can cancel whatever is still pending.
 */
package com.galladex.product.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.home.bean.ChatHistoryDetailsInfo
import com.galladex.product.home.bean.VoiceListBean
import com.galladex.product.iview.ChatHistoryDetailsView
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.FastJsonTools

import java.util.HashMap

class ChatHistoryDetailsPresenter(context: Context, view: ChatHistoryDetailsView) : Presenter(context, view) {

    fun getRecordDetailsList(dateTime: String) {
        val map = HashMap<String, String>()
        map["userName"] = AppUtils.getUserName()
        map["dateTime"] = dateTime
        HttpUtils.post(
                this.javaClass.simpleName,
                "sign_technology/getRecordMsgDetails",
                map,
                object : KotlinStringCallBack<java.util.ArrayList<ChatHistoryDetailsInfo>>() {
                    override fun onInfoSuccess(datalist: java.util.ArrayList<ChatHistoryDetailsInfo>?, response: String?) {
                        Log.d("wwww", "--------response---->:$response")
                        val allDataList: java.util.ArrayList<VoiceListBean> = ArrayList()
                        // Records with empty content or an empty parsed list add nothing; for
                        // example, contents of 3 and 2 beans give 5 items.
                        datalist!!.forEach {
                            var voiceListData = it?.content
                            if (!TextUtils.isEmpty(voiceListData)) {
                                var list = FastJsonTools.createJsonToListBean(voiceListData, VoiceListBean::class.java)
                                if (list != null && !list.isEmpty()) {
                                    // Only the first bean of each record gets the record's
                                    // dateTime, so in that example items 0 and 3 carry it and the
                                    // rest keep their parsed value.
                                    list.get(0).dateTime = it?.dateTime
                                    allDataList.addAll(list)
                                }
                            }
                        }
                        (view as ChatHistoryDetailsView).getRecordDetailsListSuccess(allDataList)
                    }

                    override fun onFaile(code: Int, msg: String) {
                        super.onFaile(code, msg)
                        (view as ChatHistoryDetailsView).getRecordDetailsListFailed(code, msg)
                    }
                })
    }

    override fun onDestroy() {
        HttpUtils.cancleTag(this.javaClass.simpleName)
    }
}
