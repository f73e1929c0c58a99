/*
 * Receives network point results, split by plain fetch versus search and by first page versus
 * later pages, each with its own failure callback taking a code and message.
 */
package com.galladex.product.iview

import com.galladex.product.home.bean.FragmentDataBean

interface NewWorkTabFragmentView : IView{

    fun getNetWorkDotSuccess(list: List<FragmentDataBean>?)
    fun getNetWorkDotFailed(code:Int,message:String)

    fun searchNetWorkDotSuccess(list: List<FragmentDataBean>?)
    fun searchNetWorkDotFailed(code:Int, message:String)

    fun searchMoreNetWorkDotSuccess(list: List<FragmentDataBean>?)
    fun searchMoreNetWorkDotFailed(code:Int, message:String)

    fun getMoreNetWorkDotSuccess(list:  List<FragmentDataBean>?)
    fun getMoreNetWorkDotFailed(code:Int, message:String)

}
