/*
 * Loads network points for a paged list: either all points, optionally filtered by type, or those
 * matching a destination search. Each method builds a form map with the user position, page number
 * and page size, posts it under the class's simple name, and routes the reply to the first-page or
 * the More callbacks of the view by pageNum. onDestroy cancels every request still pending under
 * that tag. A reply that parses to nothing is reported as a failure with ApiConstants' generic
 * error code and message.
 */
package com.galladex.product.presenter

import android.content.Context
import android.util.Log

import com.galladex.product.common.BaseApplication
import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.constants.ApiConstants
import com.galladex.product.home.bean.FragmentDataBean
import com.galladex.product.home.bean.NetFragmentBean
import com.galladex.product.iview.NewWorkTabFragmentView

import java.math.BigDecimal
import java.util.HashMap

class NewWorkTabFragmentPresenter(context: Context?, view: NewWorkTabFragmentView) : Presenter(context, view) {

    init {
        // A null context throws NullPointerException at the !!, so callers must pass one.
        this.context = context!!
        this.view = view
    }

    override fun onDestroy() {
        HttpUtils.cancleTag(this.javaClass.simpleName)
    }

    /**
     * 搜索网点
     */
    public fun searchDotNets(destination: String, pageNum: Int, pageSize: Int) {

        val map = HashMap<String, String>()

        // Like getDotNets, the position is sent only once it is known.
        if ("" != BaseApplication.slat && "" != BaseApplication.slon) {
        // The stored strings must be decimal text, since the BigDecimal constructor throws
        // NumberFormatException otherwise.
        val slat = BigDecimal(BaseApplication.slat);

        val slon = BigDecimal(BaseApplication.slon);

        // Rounds to 14 decimals, half up, so "31.2" is sent as 31.20000000000000 and a longer
        // value is cut at the 14th place.
        map["lat1"] = slat.setScale(14, BigDecimal.ROUND_HALF_UP).toString()

        map["lng1"] = slon.setScale(14, BigDecimal.ROUND_HALF_UP).toString()
        }
        map["destination"] = destination
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        HttpUtils.post(this.javaClass.simpleName, "sign_technology/searchDotNets", map,
            object : KotlinStringCallBack<List<FragmentDataBean>>() {
                override fun onInfoSuccess(info: List<FragmentDataBean>?, response: String?) {
                    // A null list counts as failure, while an empty list is still a success. A
                    // pageNum above 1 selects the More callbacks, so 1, 0 or any negative page is
                    // treated as the first page.
                    if (info != null) {
                        //请求数据成功
                        if (pageNum > 1) {
                            (view as NewWorkTabFragmentView).searchMoreNetWorkDotSuccess(info)
                        } else {
                            (view as NewWorkTabFragmentView).searchNetWorkDotSuccess(info)
                        }
                    } else {
                        //请求失败
                        if (pageNum > 1) {
                            (view as NewWorkTabFragmentView).searchMoreNetWorkDotFailed(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE)
                        } else {
                            (view as NewWorkTabFragmentView).searchNetWorkDotFailed(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE)
                        }

                    }
                }

                override fun onFaile(code: Int, msg: String) {
                    super.onFaile(code, msg)
                    // Transport failures follow the same page split but keep the server's code and
                    // message.
                    if (pageNum > 1) {
                        (view as NewWorkTabFragmentView).searchMoreNetWorkDotFailed(code, msg)
                    } else {
                        (view as NewWorkTabFragmentView).searchNetWorkDotFailed(code, msg)
                    }

                }

            })
    }

    /**
     * 获取所有网点
     */
    public fun getDotNets(tagType: Int, pageNum: Int, pageSize: Int) {

        val map = HashMap<String, String>()

        // A tagType of 0 or less sends no type key at all, so the request carries no type filter.
        if (tagType > 0) {
            map["type"] = tagType.toString()
        }

        if ("" != BaseApplication.slat && "" != BaseApplication.slon) {
            // Unlike searchDotNets, the coordinates go out as stored, without parsing or rounding.
            map["lat1"] = BaseApplication.slat

            map["lng1"] = BaseApplication.slon
        }

        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()

        Log.d("net_work", "-------------------getDotNets->:")

        HttpUtils.post(this.javaClass.simpleName, "api/advance/getManyPartiesDotNets", map,
            object : KotlinStringCallBack<NetFragmentBean>() {
                override fun onInfoSuccess(info: NetFragmentBean?, response: String?) {
                    // Success needs a non-null data field inside NetFragmentBean; a null body or
                    // null data is reported as the generic failure, with the same page split as
                    // searchDotNets.
                    if (info?.data != null) {
                        //请求数据成功
                        if (pageNum > 1) {
                            (view as NewWorkTabFragmentView).getMoreNetWorkDotSuccess(info?.data)
                        } else {
                            (view as NewWorkTabFragmentView).getNetWorkDotSuccess(info?.data)
                        }
                    } else {
                        //请求失败
                        if (pageNum > 1) {
                            (view as NewWorkTabFragmentView).getMoreNetWorkDotFailed(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE)
                        } else {
                            (view as NewWorkTabFragmentView).getNetWorkDotFailed(ApiConstants.ERROR_CODE_EXCEPTION, ApiConstants.ERROR_MESSAGE)

                            Log.d("net_work", "-------------------getNetWorkDotFailed-111->:")
                        }

                    }
                }

                override fun onFaile(code: Int, msg: String) {
                    super.onFaile(code, msg)
                    Log.d("net_work", "-------------------onFaile->:")
                    if (pageNum > 1) {
                        (view as NewWorkTabFragmentView).getMoreNetWorkDotFailed(code, msg)
                    } else {
                        Log.d("net_work", "-------------------getNetWorkDotFailed-222->:")
                        (view as NewWorkTabFragmentView).getNetWorkDotFailed(code, msg)
                    }

                }

            })
    }


}
