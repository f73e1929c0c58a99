/*
 * Renders one calendar month per row for the chat history screen. Each item is a date string that
 * AppUtils splits into year and month, and from these a 7-column grid of day cells is built, with
 * blank cells before day 1. Record dates given through setRecordDateList are filtered to that
 * month and passed, with the current date, to a nested GridDateAapter. Tapping a day cell that has
 * history opens ChatHistoryDetailsActivity. setRecordDateList must be called before the first
 * bind, because recordDate is lateinit.
 */
package com.galladex.product.home.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.R
import com.galladex.product.home.activity.ChatHistoryDetailsActivity
import com.galladex.product.home.bean.DateInfo
import com.galladex.product.utils.AppUtils
import com.simple.calendar.adapter.GridDateAapter

/**
 *   历史记录
 */
class HistoryRecycleViewAapter() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_recycle_layout) {

    lateinit  var recordDate: ArrayList<String>
    var currDate: String = ""
    lateinit var context: Context
    lateinit var data: ArrayList<String>

    /**
     * A null dataList throws NullPointerException. currDate is read only once, here, so rows bound
     * later still use the date from construction.
     */
    constructor(dataList: ArrayList<String>?, context: Context) : this() {
        this.context = context
        this.data = dataList ?: throw NullPointerException()
        this.currDate = AppUtils.getCurrStringDate()
    }

    public override fun convert(helper: BaseViewHolder?, item: Any?) {
        convertHistory(helper, item as String?)

    }

    fun setRecordDateList(recordDates: ArrayList<String>) {
        this.recordDate = recordDates

    }

    protected fun convertHistory(helper: BaseViewHolder?, strDate: String?) {
        val text_month = (if (helper != null) helper.getView<TextView>(R.id.text_month) else null) ?: throw NullPointerException()
        val recycle_gird_date = (if (helper != null) helper.getView<RecyclerView>(R.id.recycle_gird_date) else null) ?: throw NullPointerException()
        val listDate = ArrayList<DateInfo>()
        var monthOfDay: Int = 0
        val map: MutableMap<String, String> = AppUtils.getMonthAndYearByString(strDate)
        val yearStr = map["year"]
        val monthStr = map["month"]
        // A missing year or month in the parsed map throws NullPointerException, and a non-numeric
        // one throws NumberFormatException; both happen before the title is set.
        val year = yearStr?.toInt() ?: throw NullPointerException()
        val month = monthStr?.toInt() ?: throw NullPointerException()
        monthOfDay = AppUtils.getMonthOfDay(year, month)
        val week = AppUtils.getWeek(yearStr + "-" + monthStr + "-01")
        text_month.text = yearStr + "年" + monthStr + "月"


        // 月初之前的空白格数
        var  spaceIndx: Int
        // A week value of 1 gives no padding, otherwise week - 1 blank cells, so a value of 4 puts
        // three blank cells before day 1.
        if (1 == week) {
            spaceIndx = 0
        } else {
            spaceIndx = week - 1
        }
        if (spaceIndx > 0) {
            for (i in 1..spaceIndx) {
                var info = DateInfo()
                info.setTime("")
                listDate.add(info)
            }

        }


        for (i in 1..monthOfDay) {
            var info = DateInfo()
            info.setTime(i.toString())
            // Days below 10 get a leading zero, so day 5 is stored as yearStr-monthStr-05 while
            // its label stays 5.
            if (i < 10) {
                info.setDate(yearStr + "-" + monthStr + "-" + "0" + i.toString())
            } else {
                info.setDate(yearStr + "-" + monthStr + "-" + i.toString())
            }

            listDate.add(info)

        }

        var dateList: ArrayList<String> = arrayListOf();


        // Only record dates whose first seven characters equal yearStr-monthStr are kept for this
        // month. Each record date must be at least seven characters long.
        for (i in 0..recordDate.lastIndex) {
                   val recordMonth = recordDate[i].subSequence(0,7) as String
                   if (recordMonth == yearStr + "-" + monthStr){
                       dateList.add(recordDate[i])
                   }

        }
        recycle_gird_date.setLayoutManager(GridLayoutManager(context, 7))
        val adpater = GridDateAapter(listDate,context)
        adpater.setRecordDateList(dateList)
        adpater?.setCurrStringDate(currDate)
        adpater.setNewData(listDate)
        recycle_gird_date.setAdapter(adpater)
        adpater.notifyDataSetChanged()


        // Only cells whose isHasHistory is true open the details screen, which is passed that
        // cell's stored date string.
        adpater.onItemChildClickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                var dataInfoBean: DateInfo = adapter.data[position] as DateInfo
                if (dataInfoBean.isHasHistory) {
                    ChatHistoryDetailsActivity.startActivity(context,dataInfoBean.getDate())
                }
            }
        }
    }
}
