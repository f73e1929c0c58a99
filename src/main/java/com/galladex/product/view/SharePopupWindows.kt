/*
 * Builds a full-screen share popup from a layout and wires its buttons. The WeChat, QQ and local
 * buttons forward taps to the assigned listener, and the cancel button dismisses the popup. The
 * constructor runs init, so every view reference is bound before any caller can use the object,
 * and setTitle can be called right away. The listener is lateinit, so it must be assigned before
 * any share button is tapped.
 */
package com.galladex.product.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.listener.ShareClickListener

class SharePopupWindows(var context: Context?, var activity: BaseActivity?) : PopupWindow(context) {

    /**
     * The three share click handlers read this, so it must be set before the popup is shown.
     */
    lateinit var shareClickListener: ShareClickListener

    lateinit var titleView: TextView
    lateinit var wxAction: TextView
    lateinit var qqAction: TextView
    lateinit var localAction: TextView
    lateinit var cancelAction: TextView


    private fun setOnShareClickListener(shareClickListener: ShareClickListener) {
        this.shareClickListener = shareClickListener
    }

    fun setTitle(title:String){
        titleView.text = title
    }

    private fun init() {

        // The layout is inflated with no parent, so the root's layout params are dropped, and the
        // popup's own width and height below decide its size.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_share_file_layout, null)

        titleView = contentView.findViewById(R.id.title_view)
        wxAction = contentView.findViewById(R.id.weixin_action)
        qqAction = contentView.findViewById(R.id.qq_action)
        localAction = contentView.findViewById(R.id.local_action)
        cancelAction = contentView.findViewById(R.id.cancel_action)

        // Both dimensions fill the screen, so the translucent background drawable covers
        // everything behind the share options.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable plus outside-touchable, with a background drawable set, lets a tap outside the
        // content or the back key close the popup.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // No background when the context or its resources are missing
        setBackgroundDrawable(context?.resources?.getColor(R.color.color_80_000000)?.let { ColorDrawable(it) })

        wxAction.setOnClickListener {
            shareClickListener?.shareWXClickListener()
        }
        qqAction.setOnClickListener {
            shareClickListener?.shareQQClickListener()
        }
        localAction.setOnClickListener {
            shareClickListener?.shareLocalClickListener()
        }
        // Cancel only dismisses the popup and never calls the listener.
        cancelAction.setOnClickListener {
            this.dismiss()
        }
    }


    init {
        init()
    }

}
