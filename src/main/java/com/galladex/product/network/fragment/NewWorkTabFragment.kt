/*
 * Shows one tab's paged list of network points, either for the tab's tagType or for a search text,
 * with pull-to-refresh, load-more, and per-item navigation and call buttons. onViewCreated runs
 * initRecycleView first, which builds the presenter and adapter, and then registers for EventBus.
 * Refresh, load-more, search and the sticky type 11 event all call the presenter with pageNum and
 * pageSize. The overridden success and failure methods then replace or extend the shared list and
 * notify the adapter. searchContent lives in the companion, so every instance shares it;
 * onDestroyView clears it and unregisters from EventBus.
 */
package com.galladex.product.network.fragment

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galladex.product.NormalMainActivity
import com.galladex.product.R
import com.galladex.product.common.BaseApplication
import com.galladex.product.common.BaseFragment
import com.galladex.product.common.http.SpotsCallBack
import com.galladex.product.constants.Contants
import com.galladex.product.home.adapter.NetWorkTagFragmentAdapter
import com.galladex.product.home.bean.FragmentDataBean
import com.galladex.product.home.bean.MessageEventBusBean
import com.galladex.product.iview.NewWorkTabFragmentView
import com.galladex.product.listener.CustomDialogClickListener
import com.galladex.product.network.bean.ManyPartiesOrderMsgBean
import com.galladex.product.presenter.NewWorkTabFragmentPresenter
import com.galladex.product.tencentim.activity.ThreeVideoCallActivity
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.PermissionUtil
import com.galladex.product.utils.SpaceItemDecoration
import com.galladex.product.utils.ToastUtils
import com.galladex.product.view.AppCustomDialog
import com.galladex.product.view.MapsPopupWindows
import kotlinx.android.synthetic.main.fragment_tab_network.*
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ValidFragment")
class NewWorkTabFragment : BaseFragment, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NewWorkTabFragmentView, CustomDialogClickListener {

    companion object {
        /**
         * Shared by every instance, not kept per tab: while it is non-empty, refresh and load-more
         * in any tab ask for search results instead of the tagType list.
         */
        var searchContent: String = ""
    }

    constructor() : super()

    constructor(title: String, type: Int) : super() {
        this.title = title
        this.tagType = type
        // Kept in the arguments too, so a fragment the system recreates gets them back.
        arguments = Bundle().apply { putString("title", title); putInt("tagType", type) }
        // Creating a new tab clears a search left over from another instance.
        searchContent = ""

    }

    var tagType: Int = 0
    var title: String? = null
    /**
     * Page sent with each request: refresh and search reset it to 1, load-more adds 1, and a
     * failed load-more takes the 1 back off.
     */
    var pageNum = 1
    var pageSize = 10
    lateinit var list: ArrayList<FragmentDataBean>
    lateinit var adapter: NetWorkTagFragmentAdapter
    lateinit var fagmentPresenter: NewWorkTabFragmentPresenter
    /**
     * Set when the sticky event starts a refresh and cleared by the tag-list result callbacks and
     * onViewCreated; nothing else reads it.
     */
    var isEventBusMessage = false
    lateinit var customDialog: AppCustomDialog
    /**
     * Returns null when no inflater is passed.
     */
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_tab_network, container, false)
    }

    /**
     * Nothing is saved: a fragment rebuilt through the no-argument constructor reads its title and
     * tagType from its arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * Left empty; all view setup happens in onViewCreated.
     */
    override fun init() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values in the arguments override the fields, so a fragment built through the no-argument
        // constructor still gets its title and type.
        arguments?.let { title = it.getString("title"); tagType = it.getInt("tagType") }
        val textView = view.findViewById<TextView>(R.id.text)
        textView.text = title
        customDialog = AppCustomDialog(context)
        customDialog.setOnItemClickListener(this)
        initRecycleView()
        // Registration must come after initRecycleView: a pending sticky type 11 message is
        // delivered on registration and calls onRefresh, which needs the lateinit presenter.
        EventBus.getDefault().register(this)

        // Only turns the spinner on when location permission is held; no request is started here.
        if (PermissionUtil.isPermissionLocation(activity)) {
            swipe_refresh?.isRefreshing = true
        }
        if (isEventBusMessage) {
            isEventBusMessage = false
        }

    }

    /**
     * 初始化recycleView
     */
    fun initRecycleView() {
        context?.apply {
            resources?.getColor(R.color.color_ff6826)?.let {
                swipe_refresh.setColorSchemeColors(it)
            }
        }
        swipe_refresh.setOnRefreshListener(this)
        fagmentPresenter = NewWorkTabFragmentPresenter(context, this)
        list = ArrayList()
        adapter = NetWorkTagFragmentAdapter(context)
        val linearLayoutManager = LinearLayoutManager(context)
        recycle_view.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycle_view.addItemDecoration(SpaceItemDecoration(2))
        recycle_view.adapter = adapter
        adapter.setOnLoadMoreListener(this, recycle_view)
        // The result callbacks only change list and then call notifyDataSetChanged, so the adapter
        // is given this same list here.
        adapter.setNewData(list)

        //导航或呼叫
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.rel_distance_way -> {
                        // Destination and coordinates are stored in static fields before the
                        // permission check, so the map window can read them once it opens.
                        BaseApplication.destination = (adapter?.data?.get(position) as FragmentDataBean).address
                        MapsPopupWindows.windowSlat = (adapter?.data?.get(position) as FragmentDataBean).lat
                        MapsPopupWindows.windowSlon = (adapter?.data?.get(position) as FragmentDataBean).lng
                        if (PermissionUtil.requestFragmentLocationPermission(activity, this@NewWorkTabFragment)) {
                            NormalMainActivity.shwoMapsWindows()
                        }
                    }
                    R.id.text_online_call -> {
                        val bean = adapter!!.data[position] as FragmentDataBean
                        // Only "online" starts a call order; "busy" and "offline" show a message,
                        // and any other status does nothing.
                        if ("online" == bean.status) {//在线
                            createManyPartiesOrder(bean, position, adapter.data as List<FragmentDataBean>)
                        } else if ("busy" == bean.status) {//忙碌
                            ToastUtils.show(activity, "机构正在忙线中，请稍后呼叫")
                        } else if ("offline" == bean.status) {//离线
                            ToastUtils.show(activity, "机构正在休息中，请稍后呼叫")
                        }
                    }
                }

            }
        }
    }

    /**
     * Sticky, so a type 11 message posted before this fragment registered still reloads the list
     * once it registers. The reload is a refresh: page 1, of the search if one is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBusMessge(messageInfo: MessageEventBusBean?) {
        messageInfo?.let {
            // Other message types are ignored.
            if (11 == messageInfo.type) {
                isEventBusMessage = true
                onRefresh()
            }
        }
    }


    override fun onRefresh() {
        pageNum = 1
        if (!TextUtils.isEmpty(searchContent)) {
            fagmentPresenter.searchDotNets(searchContent, pageNum, pageSize)
        } else {
            fagmentPresenter.getDotNets(tagType, pageNum, pageSize)
        }
    }

    override fun onLoadMoreRequested() {
        // For example, going from page 2 to 3; if that request fails, the failure callbacks set it
        // back to 2.
        pageNum += 1
        if (!TextUtils.isEmpty(searchContent)) {
            fagmentPresenter.searchDotNets(searchContent, pageNum, pageSize)
        } else {
            fagmentPresenter.getDotNets(tagType, pageNum, pageSize)
        }
    }

    /**
     * Only stores the text and sends no request; because the field is shared, the next refresh in
     * any tab uses it.
     */
    fun setSearchContent(content: String) {
        searchContent = content
    }

    /**
     * 搜索网点
     */
    fun searchNetWorkNots(content: String) {
        // An empty text brings the tab back to its tagType list, starting again at page 1.
        this.pageNum = 1
        searchContent = content
        if (!TextUtils.isEmpty(searchContent)) {
            fagmentPresenter.searchDotNets(searchContent, pageNum, pageSize)
        } else {
            fagmentPresenter.getDotNets(tagType, pageNum, pageSize)
        }
    }

    /**
     * Called from the permission dialog; opens the app's settings so the user can grant location.
     */
    override fun onSingleItemClick() {
        AppUtils.toSelfSetting(context)
    }

    /**
     * 获取首页list  成功
     */
    override fun getNetWorkDotSuccess(t: List<FragmentDataBean>?) {
        // A first page replaces the whole list. On a null or empty result the list is cleared and
        // the recycler view is hidden rather than notified.
        swipe_refresh?.isRefreshing = false
        isEventBusMessage = false
        list.clear()
        if (t.isNullOrEmpty()) {
            empty_layout?.visibility = View.VISIBLE
            recycle_view?.visibility = View.GONE
            return
        } else {
            empty_layout?.visibility = View.GONE
            recycle_view?.visibility = View.VISIBLE
        }

        list.clear()
        t?.let {
            list.addAll(it)
        }
        // Re-enables load-more, which an earlier loadMoreEnd may have switched off.
        adapter.loadMoreComplete()  // a refreshed list may load more again
        adapter.notifyDataSetChanged()
    }

    /**
     * 获取首页list  失败
     */
    override fun getNetWorkDotFailed(code: Int, message: String) {
        swipe_refresh?.isRefreshing = false
        isEventBusMessage=false
        list.clear()
        recycle_view?.visibility = View.GONE
        empty_layout?.visibility = View.VISIBLE
    }

    /**
     * 搜索 获取首页list  成功
     */
    override fun searchNetWorkDotSuccess(t: List<FragmentDataBean>?) {
        // Same as getNetWorkDotSuccess, but it does not clear isEventBusMessage.
        swipe_refresh?.isRefreshing = false
        list.clear()
        if (t.isNullOrEmpty()) {
            empty_layout?.visibility = View.VISIBLE
            recycle_view?.visibility = View.GONE
            return
        } else {
            empty_layout?.visibility = View.GONE
            recycle_view?.visibility = View.VISIBLE
        }
        t?.let {
            list.addAll(it)
        }
        adapter.loadMoreComplete()
        adapter.notifyDataSetChanged()
    }

    override fun searchNetWorkDotFailed(code: Int, message: String) {
        swipe_refresh?.isRefreshing = false
        list.clear()
        // Unlike the tag-list failure, a failed search also shows the server message.
        showToast(message)
        recycle_view?.visibility = View.GONE
        empty_layout?.visibility = View.VISIBLE
    }


    override fun onDestroyView() {
        super.onDestroyView()
        swipe_refresh?.isRefreshing = false
        // Clears the shared search text so the next tab starts from its own list; this pairs with
        // the registration in onViewCreated.
        searchContent = ""
        EventBus.getDefault().unregister(this)

    }

    /**
     * 加载更多list  成功
     */
    override fun getMoreNetWorkDotSuccess(t: List<FragmentDataBean>?) {
        swipe_refresh?.isRefreshing = false
        // A page shorter than 10 items is taken as the last page. For example, 7 items call
        // loadMoreEnd and stop further loads, while exactly 10 call loadMoreComplete and let
        // another page be asked for.
        if (t!!.size < 10) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
        t?.let {
            list.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 加载更多list  失败
     */
    override fun getMoreNetWorkDotFailed(code: Int, message: String) {
        swipe_refresh?.isRefreshing = false
        // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
        pageNum -= 1
        adapter.loadMoreFail()
    }

    override fun searchMoreNetWorkDotSuccess(t: List<FragmentDataBean>?) {
        swipe_refresh?.isRefreshing = false
        if (t!!.size < 10) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
        t?.let {
            list.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

    override fun searchMoreNetWorkDotFailed(code: Int, message: String) {
        swipe_refresh?.isRefreshing = false
        pageNum -= 1
        adapter.loadMoreFail()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 2011 is the location permission request. The first denied entry shows the settings
        // dialog, or, if the dialog is already showing, stops the spinner and shows a toast, and
        // then ends the loop. startBaiduLocation runs once for each granted entry before that, so
        // two granted entries start it twice.
        if (2011 == requestCode && grantResults.isNotEmpty()) {
            outer@ for (permission in grantResults) {
                if (PackageManager.PERMISSION_DENIED == permission) {
                    if (customDialog.isShowing) {
                        swipe_refresh?.isRefreshing = false
                        Toast.makeText(context, "您需要开启权限,否则定位功能无法使用", Toast.LENGTH_SHORT).show()
                    } else {
                        customDialog.show()
                    }
                    break@outer
                }
                AppUtils.startBaiduLocation()
            }
        }
    }

    /**
     * 创建多方通话订单并发起呼叫
     */
    private fun createManyPartiesOrder(fragmentDataBean: FragmentDataBean, position: Int, dataList: List<FragmentDataBean>) {
        // The request names the calling user in "general" and the chosen point in "orgAccount".
        val map = HashMap<String, String>()
        map["general"] = BaseApplication.getInstance().currentUser.userName
        map["orgAccount"] = fragmentDataBean.account
        http.post(Contants.BASE_URL + "api/advance/createManyPartiesOrder", map, object : SpotsCallBack<ManyPartiesOrderMsgBean>(activity) {
            override fun onSuccess(response: Response, t: ManyPartiesOrderMsgBean) {
                // A code of 0 or more with data starts the outgoing video call, passing the room
                // id as a string. -10086 marks the item busy and -10087 marks it offline, changing
                // the bean in dataList at position so the button state changes without a reload.
                // Any other negative code only shows the message.
                if (t.code >= 0) {
                    val bean = t.data
                    if (bean != null) {
                        ThreeVideoCallActivity.outgoingCall(activity, bean.orderNo, bean.roomId.toString(), bean.uid, bean.name, bean.avatar, "", fragmentDataBean)
                    }
                } else if (t.code == -10086) {
                    val dataBean = dataList[position]
                    dataBean.status = "busy"
                    adapter.notifyDataSetChanged()
                    ToastUtils.show(activity, t.msg)
                } else if (t.code == -10087) {
                    val dataBean = dataList[position]
                    dataBean.status = "offline"
                    adapter.notifyDataSetChanged()
                    ToastUtils.show(activity, t.msg)
                } else {
                    ToastUtils.show(activity, t.msg)
                }
            }
        })
    }
}
