/*
 * Binds calendar day cells in a grid. Each DateInfo shows its time text. The cell matching
 * currDate is marked selected. Cells whose date is in the record list get a white oval and the
 * color_ff6826 text color, unless that cell is also the current date. Binding also sets hasHistory
 * on matching items, so it changes the data list. Both currDate and recordDate are lateinit, so
 * their setters must be called before any row binds.
 */
package com.simple.calendar.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.R
import com.galladex.product.home.bean.DateInfo
import java.util.ArrayList

class GridDateAapter(data: ArrayList<DateInfo>?, var context: Context) :
    BaseQuickAdapter<DateInfo, BaseViewHolder>(R.layout.item_gradview_layout, data) {
    lateinit var recordDate: ArrayList<String>
    lateinit var currDate: String


    fun setCurrStringDate(currDate: String) {
        this.currDate = currDate
    }

    fun setRecordDateList(recordDate: ArrayList<String>) {
        this.recordDate = recordDate
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, and the work is handed straight to
     * bindDate.
     */
    public override fun convert(holder: BaseViewHolder?, item: DateInfo?) {
        bindDate(holder, item)
    }

    protected fun bindDate(helper: BaseViewHolder?, info: DateInfo?) {
        var textContent: TextView = helper?.getView<TextView>(R.id.text_content)!!
        var textToday: TextView = helper?.getView<TextView>(R.id.text_today)!!
        // Day taps come to the host through the adapter's item-child-click callback, not a plain
        // item click.
        helper!!.addOnClickListener(R.id.text_content)

        textContent.text = info?.time

        // Reset because recycled views keep their previous selection and record look.
        textContent.isSelected = false
        textContent.setBackgroundResource(R.drawable.selector_day)
        textContent.setTextColor(context.getResources().getColorStateList(R.color.text_day))


        // Cells with empty time text keep the default look and are never matched against currDate
        // or the record dates.
        if (!TextUtils.isEmpty(info?.time)) {

            // The match uses date, not the displayed time text, so currDate must use the same
            // string format as DateInfo.date.
            if (currDate == info?.date) {
                textContent.isSelected = true
            }

            if (!recordDate.isNullOrEmpty()) {
                try {
                    recordDate?.forEach {
                        if (it == info?.date) {
                            // The flag is set on the data item itself, so it stays true after the
                            // cell scrolls away.
                            info?.hasHistory = true

                            // The current date keeps its selected selector look even when it has a
                            // record.
                            if (currDate != info?.date) {
                                textContent.setBackground(
                                    context.getResources().getDrawable(R.drawable.shape_white_oval)
                                );
                                textContent.setTextColor(context.getResources().getColor(R.color.color_ff6826));
                            }
                            // Stop at the first matching record date
                            return
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
