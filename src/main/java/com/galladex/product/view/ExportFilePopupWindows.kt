/*
 * Shows a full-screen popup over a translucent backdrop, offering word export, txt export and
 * cancel actions. The init block stores the context and activity and then calls init. init
 * inflates the layout, looks up the three action views, sets the size, background and touch flags,
 * and attaches the click handlers. Word and txt clicks are forwarded to fileClickListener, while
 * cancel only dismisses the popup.
 */
package com.galladex.product.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.listener.ExtoreFileClickListener

class ExportFilePopupWindows constructor(context: Context?, activity: BaseActivity?):PopupWindow(context) {
    lateinit  var   wordFileAction: TextView
    lateinit  var   txtFileAction: TextView
    lateinit  var   cancelAction: TextView
    var    context: Context?= null
    var    activity: BaseActivity?= null
    lateinit var  fileClickListener: ExtoreFileClickListener

    init {
        this.context = context
        this.activity = activity
        // init runs after the fields are assigned, so that LayoutInflater.from receives the stored
        // context.
        init()
    }

      private fun setOnFileClickListener(fileClickListener: ExtoreFileClickListener) {
        this.fileClickListener = fileClickListener
      }


    private fun init() {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popup_export_file_layout, null)
        wordFileAction = contentView.findViewById(R.id.word_file_action)
        txtFileAction = contentView.findViewById(R.id.txt_file_action)
        cancelAction = contentView.findViewById(R.id.cancel_action)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // If context is null the let chain yields null, and the popup gets no background drawable.
        setBackgroundDrawable(
            context?.resources?.getColor(R.color.color_80_000000)?.let {
                ColorDrawable(
                    it
                )
            }
        )
        // Being focusable lets the popup take key input, so the back key can dismiss it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        wordFileAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                fileClickListener?.onWordItemClickListener()
            }
        })

        // Same forwarding as the word action, but calls the txt callback.
        txtFileAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                fileClickListener?.onTxtItemClickListener()

            }
        })

        cancelAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }

}
