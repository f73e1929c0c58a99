/*
 * Binds a service point entry to a list row. Name, address, location and service hours are copied
 * in, the distance row appears only when a distance is present, and the call button's label, text
 * color and background follow the entry's status. convert casts the item to FragmentDataBean and
 * calls convertNetWork. Clicks on the distance row and the call button are registered, so they
 * reach the adapter's child click listener.
 */
package com.galladex.product.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.R
import com.galladex.product.home.bean.FragmentDataBean
import com.galladex.product.utils.AppUtils

class NetWorkTagFragmentAdapter(context:Context?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_network_tab_fragment_layout)  {
    var context: Context? = context

    public override fun convert(helper: BaseViewHolder?, item: Any?) {
        convertNetWork(helper, item as FragmentDataBean?)
    }


    protected fun convertNetWork(helper:BaseViewHolder?,bean: FragmentDataBean?) {
        val title_view = if (helper!= null) helper.getView(R.id.title_view) as TextView? else null
        val adress_view = if (helper!= null) helper.getView(R.id.adress_view) as TextView? else null
        val service_adress: TextView? = if (helper!= null) helper.getView(R.id.service_adress) as TextView? else null
        val service_time: TextView? = if (helper!= null) helper.getView(R.id.service_time) as TextView? else null
        val rel_distance_way: RelativeLayout? = if (helper!= null) helper.getView(R.id.rel_distance_way) as RelativeLayout? else null
        val distance_way_view= if (helper!= null) helper.getView(R.id.distance_way_view) as TextView? else null
        // The call button view is required; without it the bind throws NullPointerException.
        val text_online_call= (if (helper!= null) helper.getView(R.id.text_online_call) as TextView? else null) ?: throw NullPointerException()

        if (bean != null) {
            title_view?.setText(bean.getSerName())
            adress_view?.setText(bean.getAddress())
            service_adress?.setText(bean.getFacliLocation())
            // A fixed note is appended on a new line after the service hours.
            service_time?.setText(bean.getSerTime() + "\n具体网点的服务时间，根据网点门店营业时间为准")
            // An empty or null distance hides the whole distance row; otherwise AppUtils.m2km
            // formats the value for display.
            if (!TextUtils.isEmpty(bean.getDistance())){
                rel_distance_way?.visibility = View.VISIBLE
                distance_way_view?.setText(AppUtils.m2km(bean.getDistance()))
            }else{
                rel_distance_way?.visibility = View.GONE
            }

            // Only the statuses online, busy and offline restyle the button. Busy and offline
            // share the grey color and offline background, and any other status leaves the button
            // as it was. The color lookups need a non-null context.
            if ("online" == bean.getStatus()) {
                text_online_call.setText("线上咨询")
                text_online_call.setTextColor((context?.resources?.getColor(R.color.navigation_bar_bg))!!)
                text_online_call.setBackgroundResource(R.drawable.call_online_bg)
            } else if ("busy" == bean.getStatus()) {
                text_online_call.setText("线上忙碌")
                text_online_call.setTextColor( (context?.resources?.getColor(R.color.color_9B9B9B))!!)
            text_online_call.setBackgroundResource(R.drawable.call_offline_bg)
            } else if ("offline" == bean.getStatus()) {
                text_online_call.setText("休息中")
                text_online_call.setTextColor( (context?.resources?.getColor(R.color.color_9B9B9B))!!)
            text_online_call.setBackgroundResource(R.drawable.call_offline_bg)
            }
        }
        // helper must be non-null here, and the listeners are added even when bean is null.
        helper!!.addOnClickListener(R.id.rel_distance_way)
        helper.addOnClickListener(R.id.text_online_call)

    }

}
