/*
 * Receives the list of dates that have records, or a request error.
 */
package com.galladex.product.iview

interface ChatHistoryView : IView {

    fun getRecordDateListSuccess(list: ArrayList<String>?)
    fun getRecordDateListFailed(code: Int, message: String)

}
