/*
 * Shows chat history as a list of months, revealed backwards two at a time by pull-to-refresh.
 * dateList holds the months not yet shown and currDate is the adapter's visible list. loadDateList
 * moves entries from the end of dateList to the front of currDate. recordDate holds the dates the
 * presenter returns and is refilled in place on every onResume. initRycycleview must run after
 * recordDate exists, because it creates the other lists and the adapter that the later methods
 * use.
 */
package com.galladex.product.home.activity

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.home.adapter.HistoryRecycleViewAapter
import com.galladex.product.iview.ChatHistoryView
import com.galladex.product.presenter.ChatHistoryPresenter
import com.galladex.product.utils.AppUtils
import com.galladex.product.viewutils.DialogUtil

class ChatHistoryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,ChatHistoryView {
    lateinit var currDate:ArrayList<String>
    lateinit var dateList:ArrayList<String>
    lateinit var recordDate:ArrayList<String>
    lateinit var dateAapter: HistoryRecycleViewAapter
    lateinit var handler:Handler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_history)
        presenter= ChatHistoryPresenter(this,this)
        findViewById<TextView>(R.id.text_title).text="聊天记录"
        findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener {
            finish()
        }
        recordDate= arrayListOf()
        dialogUtil= DialogUtil()
        // The loading dialog stays up until the presenter reports success or failure.
        dialogUtil.showLoadingDialog(this, "")
        handler=Handler()
        initRycycleview()
    }

    override fun onResume() {
        super.onResume()
        (presenter as ChatHistoryPresenter).getRecordDateList()
    }

    override fun onRefresh() {
        if(dateList.isEmpty()){
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing=false
        }else{
            loadDateList()
            // After two months are added at the front, position 1 is the second of the two new
            // rows.
            findViewById<RecyclerView>(R.id.recycleview).scrollToPosition(1)
        }

    }

    /**
     * list must not be null; its entries replace those of recordDate.
     */
    override fun getRecordDateListSuccess(list: ArrayList<String>?) {
        dialogUtil.dismiss()
        recordDate.clear()
        recordDate.addAll(list!!)
        dateAapter.setRecordDateList(recordDate)
        dateAapter.notifyDataSetChanged()
    }

    override fun getRecordDateListFailed(code: Int, message: String) {
        dialogUtil.dismiss()
        showToast(message)
    }


    fun initRycycleview(){
        dateList= arrayListOf()
        currDate= arrayListOf()
        // This is the only place dateList is filled, so it holds every month the screen can ever
        // show.
        dateList.addAll(AppUtils.getStepMonthsList(-1,9))
        findViewById<RecyclerView>(R.id.recycleview).layoutManager= LinearLayoutManager(this)
        dateAapter= HistoryRecycleViewAapter(currDate,this)
        dateAapter.setRecordDateList(recordDate)
        dateAapter.setNewData(currDate)
        findViewById<RecyclerView>(R.id.recycleview).adapter=dateAapter
        findViewById<RecyclerView>(R.id.recycleview).setItemViewCacheSize(200)
        findViewById<RecyclerView>(R.id.recycleview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview).isNestedScrollingEnabled=false
        findViewById<RecyclerView>(R.id.recycleview).recycledViewPool= RecyclerView.RecycledViewPool()
        loadDateList()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        // Scrolls to the last of the rows loaded at start.
        findViewById<RecyclerView>(R.id.recycleview).scrollToPosition(currDate.lastIndex)

    }

    fun loadDateList(){
        if(!dateList.isEmpty()){
            // Each call moves two entries, taken from the end. With dateList [a, b, c], c is
            // inserted at index 0 and then b, which leaves dateList [a] and makes currDate begin
            // [b, c].
            for (i in 0..1){
                currDate.add(0,dateList[dateList.lastIndex])
                dateList.remove(dateList[dateList.lastIndex])
            }
        }else{
            showToast("数据已经拉到顶了")
        }
        dateAapter.notifyDataSetChanged()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing=false
    }


}
