/*
 * Binds each history record to a chat-style row. The date label shows only when the record has a
 * date, the message is copied into both text views, and the record's isLeft flag decides which of
 * the two layouts is visible. convert is the entry point and passes the cast item to convertVoice.
 * A click on image_layout is registered for every row, so it reaches the adapter's child click
 * listener.
 */
package com.galladex.product.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.R
import com.galladex.product.home.bean.VoiceListBean
import com.galladex.product.listener.TextVoicePlayListener

/**
 *   历史记录TextAdapter
 */
class HistoryDetailsTextVoiceAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_voice_layout) {
    lateinit var listener: TextVoicePlayListener

    public override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Items are cast to VoiceListBean, so any other item type in the list throws a
        // ClassCastException here.
        convertVoice(helper, item as VoiceListBean?)

    }


    fun setTextVoicePlayListener(listener: TextVoicePlayListener) {
        this.listener = listener
    }

    protected fun convertVoice(helper: BaseViewHolder?, bean: VoiceListBean?) {
        val content_text = if (helper != null) helper.getView<TextView>(R.id.content_text) else null
        val eidt_text = if (helper != null) helper.getView<TextView>(R.id.eidt_text) else null
        val image_view = if (helper != null) helper.getView<ImageView>(R.id.image_view) else null
        val date_time_view = if (helper != null) helper.getView<TextView>(R.id.date_time_view) else null
        val content_layout = if (helper != null) helper.getView<LinearLayout>(R.id.content_layout) else null
        val edit_layout = if (helper != null) helper.getView<LinearLayout>(R.id.edit_layout) else null
        val image_red_oval = if (helper != null) helper.getView<ImageView>(R.id.image_red_oval) else null

        // Both images are hidden on every bind, whatever the record holds.
        image_red_oval?.visibility = (View.GONE)
        image_view?.visibility = View.GONE


        if (!TextUtils.isEmpty(bean?.dateTime)) {
            date_time_view?.visibility = View.VISIBLE
            date_time_view?.text = bean?.dateTime
        } else {
            date_time_view?.visibility = (View.GONE)
        }
        // An empty infoMsg empties both text views, so a reused row does not show the previous
        // item's message.
        if (!TextUtils.isEmpty(bean?.infoMsg)) {
            content_text?.text = bean?.infoMsg
            eidt_text?.text = bean?.infoMsg
        } else {
            content_text?.text = ""
            eidt_text?.text = ""
        }

        // The bean must be non-null here. isLeft true shows content_layout and false shows
        // edit_layout; both text views hold the same message, so the visible layout always shows
        // it.
        if (bean!!.isLeft) {
            edit_layout?.visibility = (View.GONE)
            content_layout?.visibility = View.VISIBLE

        } else {
            content_layout?.visibility = (View.GONE)
            edit_layout?.visibility = View.VISIBLE
        }

        helper?.addOnClickListener(R.id.image_layout)

    }


}
