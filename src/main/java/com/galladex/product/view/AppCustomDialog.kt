/*
 * Builds a centered dialog with a transparent window background in one of two forms. The
 * one-argument constructor inflates a fixed layout sized to its content and wires its go-to and
 * close views through initView. The four-argument constructor inflates any layout id at
 * full-screen size and attaches no handlers. The listener is read only when a click happens, so
 * setOnItemClickListener may be called after construction.
 */
package com.galladex.product.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galladex.product.R
import com.galladex.product.listener.CustomDialogClickListener

class AppCustomDialog : Dialog {
    var rootView: View
    var inflater: LayoutInflater
    var mContext: Context? = null
    var clickListener: CustomDialogClickListener? = null
    constructor(context: Context?): super(context) {
        mContext = context
        inflater = LayoutInflater.from(mContext)
        rootView = inflater.inflate(R.layout.dialog_common_mould, null)
        setContentView(rootView) //将布局添加到Dialog
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 一定要设置Background，如果不设置，window属性设置无效
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // initView must run after setContentView, because findViewById searches the content view;
        // the fixed layout must contain text_go_to and image_close.
        initView()
    }

    constructor(context: Context?,layoutId: Int,title: String,content: String): super(context) {
        mContext = context
        inflater = LayoutInflater.from(mContext)
        rootView = inflater.inflate(layoutId, null)
        setContentView(rootView)
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    // 绑定“前往”与“关闭”按钮的点击事件
    fun initView() {
        findViewById<TextView>(R.id.text_go_to).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                 // Because of the safe call, a click before a listener is set does nothing.
                 clickListener?.onSingleItemClick()
            }
        })

        findViewById<ImageView>(R.id.image_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                 dismiss()
            }
        })
    }
    fun setOnItemClickListener(clickListener: CustomDialogClickListener) {
        this.clickListener = clickListener
    }
}
