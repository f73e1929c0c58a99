/*
 * Shows a full-screen popup over a translucent backdrop, offering two map apps and a cancel
 * action, and passes a route to AppUtils when a map is chosen. The destination coordinates live in
 * companion fields that every instance shares, so callers set them before the popup is clicked.
 * The start coordinates and the destination name are read from BaseApplication at click time. Each
 * map action launches its app and then dismisses the popup.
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
import com.galladex.product.common.BaseApplication
import com.galladex.product.utils.AppUtils
import java.math.BigDecimal

class MapsPopupWindows constructor(context: Context?, activity: BaseActivity?):PopupWindow(context) {
    lateinit var gaodeMapAction: TextView
    lateinit var baiduMapAction: TextView
    lateinit var cancelAction: TextView
    var context: Context? = null
    var activity: BaseActivity? = null

    companion object{
        /**
         * Every instance shares these values, and only the Gaode action reads them, so the last
         * value written before a click is the one used.
         */
        var windowSlat: String =""
        var windowSlon : String = ""
    }


    init {
        this.context = context
        this.activity = activity

        // init runs after context and activity are stored, because it inflates with the stored
        // context.
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popup_map_layout, null)
        gaodeMapAction = contentView.findViewById(R.id.gaode_map_action)
        baiduMapAction = contentView.findViewById(R.id.baidu_map_action)
        cancelAction = contentView.findViewById(R.id.cancel_action)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(
            context?.resources?.getColor(R.color.color_80_000000)?.let {
                ColorDrawable(
                    it
                )
            }
        )
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        gaodeMapAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // slon's text comes from BigDecimal.toString, while slat is converted with its own
                // toString.
                val decimal : BigDecimal= BigDecimal(BaseApplication.slon)
                // Gaode gets a start labelled 我的位置 at slat/slon plus windowSlat/windowSlon and the
                // destination name.
                AppUtils.goGaodeMap(activity,BaseApplication.slat.toString(),decimal.toString(),"我的位置",windowSlat, windowSlon,BaseApplication.destination)
                dismiss()
            }
        })
        baiduMapAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val decimal : BigDecimal= BigDecimal(BaseApplication.slon)
                // Baidu receives the start label, the start coordinates and the destination name;
                // windowSlat and windowSlon are not passed.
                AppUtils.goBaiduMap(activity,"我的位置",BaseApplication.slat.toString(),decimal.toString(),BaseApplication.destination)
                dismiss()
            }
        })



        cancelAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Cancel dismisses the popup without launching any map.
                dismiss()
            }
        })
    }

}
