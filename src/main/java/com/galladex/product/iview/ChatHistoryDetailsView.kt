/*
 * Receives the flattened voice list of one date, or a request error.
 */
package com.galladex.product.iview

import com.galladex.product.home.bean.VoiceListBean

interface ChatHistoryDetailsView : IView{

    fun getRecordDetailsListSuccess(list: ArrayList<VoiceListBean>?)
    fun getRecordDetailsListFailed(code: Int, message: String)
}
