/*
 * Side popup that lists organizations of one type, optionally near a given latitude and longitude.
 * The list is fetched page by page from the getMoreOrgs endpoint, with pull-to-refresh and
 * load-more. The constructor sizes the window, builds the list with the spinner already running,
 * and requests page 1. onRefresh and onLoadMoreRequested set the shared refresh flag and pageNum,
 * then call initData to build the request; each reply is merged into mMoreOrgBeanList, which the
 * adapter displays, and pageNum advances only after a non-empty page. Tapping an item's call
 * button maps its type code to a label and hands the item's details to the OnClick listener.
 */
package com.galladex.product.tencentim.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.tencentim.bean.MoreOrgBean;
import com.galladex.product.tencentim.bean.MoreOrganMsgBean;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrganizationListPopupWindow extends PopupWindow implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    private String orgType;
    private String lat;
    private String lng;
    private View contentView;
    private ImageView image_close_window;
    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView recycleView;
    private VideoOrganizationAdapter videoOrganizationAdapter;
    /**
     * Backs the adapter once the first page arrives; adapter positions index into this list.
     */
    private List<MoreOrgBean> mMoreOrgBeanList;
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1; reset by onRefresh and advanced in onSuccess.
     */
    private int pageNum = 1;
    /**
     * Chooses whether the next reply replaces the list or appends to it; it is false at start, so
     * page 1 from the constructor goes through the append branch.
     */
    private boolean refresh = false;

    private OnClick onClick;

    public OrganizationListPopupWindow(Context context, String orgType, String lat, String lng) {
        this.mContext = context;
        this.orgType = orgType;
        this.lat = lat;
        this.lng = lng;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.include_video_organization, null);
        setView();
        initView();
        initData();
    }

    private void initView() {
        recycleView = contentView.findViewById(R.id.recycleView);
        image_close_window = contentView.findViewById(R.id.image_close_window);
        swipe_refresh = contentView.findViewById(R.id.swipe_refresh);
        // Starting with the spinner on also blocks onLoadMoreRequested until the first reply turns
        // the spinner off.
        swipe_refresh.setRefreshing(true);
        swipe_refresh.setColorSchemeResources(R.color.color_ff6826);
        swipe_refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        recycleView.setLayoutManager(layoutManager);
        // The list is still null here; onSuccess later hands the adapter a list through
        // setNewData.
        videoOrganizationAdapter = new VideoOrganizationAdapter(mMoreOrgBeanList);
        videoOrganizationAdapter.setOnLoadMoreListener(this, recycleView);
        recycleView.setAdapter(videoOrganizationAdapter);
        image_close_window.setOnClickListener(this);
        videoOrganizationAdapter.setOnItemChildClickListener(this);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgType", orgType);
        // Coordinates are added as lat1 and lng1 only when neither string is empty; otherwise the
        // query is by type alone.
        if (!"".equals(lat) && !"".equals(lng)) {
            params.put("lat1", lat);
            params.put("lng1", lng);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        getOrganListData(params);
    }

    private void getOrganListData(final Map<String, Object> params) {
        // Each reply is handled as the refresh or load-more that asked for it.
        final boolean refresh = this.refresh;
        // params keeps the page number this request asked for, which onSuccess compares with the
        // current pageNum; for example, a load-more for page 3 answered after a refresh reset
        // pageNum to 1 is ignored.
        OkHttpHelper.getInstance().post(Contants.BASE_URL + "api/advance/getMoreOrgs", params,
                new SpotsCallBack<MoreOrganMsgBean>((Activity) mContext, "") {

                    @Override
                    public void onSuccess(Response response, MoreOrganMsgBean moreOrganMsgBean) {
                        // A page asked before a refresh began is no longer the next page.
                        if (!params.get("pageNum").equals(pageNum)) return;
                        swipe_refresh.setRefreshing(false);
                        // A null body is reported to the adapter as a failed load-more.
                        if (moreOrganMsgBean == null) {
                            videoOrganizationAdapter.loadMoreFail();
                            return;
                        }
                        // A non-negative code means success; a negative one fails the load-more
                        // and toasts the server's message.
                        if (moreOrganMsgBean.getCode() >= 0) {
                            List<MoreOrgBean> moreOrgBeanList = moreOrganMsgBean.getData();
                            // An empty page ends load-more, and pageNum is left unchanged; an
                            // empty refresh also empties the list.
                            if (moreOrgBeanList == null || moreOrgBeanList.size() <= 0) {
                                if (refresh && mMoreOrgBeanList != null) {
                                    mMoreOrgBeanList.clear();
                                    videoOrganizationAdapter.notifyDataSetChanged();
                                }
                                videoOrganizationAdapter.loadMoreEnd();
                                return;
                            }
                            // Advanced before merging, so after page 1 of a refresh the next
                            // load-more asks for page 2.
                            pageNum++;
                            // A refresh empties the old list and adopts the returned list as the
                            // new backing list; it neither ends nor completes load-more.
                            if (refresh) {
                                if (mMoreOrgBeanList != null) {
                                    mMoreOrgBeanList.clear();
                                }
                                mMoreOrgBeanList = moreOrgBeanList;
                                videoOrganizationAdapter.setNewData(mMoreOrgBeanList);
                                videoOrganizationAdapter.notifyDataSetChanged();
                            } else {
                                if (mMoreOrgBeanList == null) {
                                    mMoreOrgBeanList = new ArrayList<>();
                                }
                                mMoreOrgBeanList.addAll(moreOrgBeanList);
                                videoOrganizationAdapter.setNewData(mMoreOrgBeanList);
                                videoOrganizationAdapter.notifyDataSetChanged();
                                // A short page means the server has no more: for example, 7 items
                                // against a pageSize of 10 ends load-more, while exactly 10 leaves
                                // it open for another request.
                                if (moreOrgBeanList.size() < pageSize) {
                                    videoOrganizationAdapter.loadMoreEnd();
                                } else {
                                    videoOrganizationAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            videoOrganizationAdapter.loadMoreFail();
                            ToastUtils.show(mContext, moreOrganMsgBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Each failure path stops the spinner and marks load-more failed, leaving
                        // pageNum unchanged so the same page is asked for again.
                        swipe_refresh.setRefreshing(false);
                        videoOrganizationAdapter.loadMoreFail();
                    }

                    @Override
                    public void onServerError(Response response, int errorCode, String errorMsg) {
                        swipe_refresh.setRefreshing(false);
                        videoOrganizationAdapter.loadMoreFail();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The base class handles the failure first, then the same cleanup as the
                        // other error paths runs.
                        super.onFailure(request, e);
                        swipe_refresh.setRefreshing(false);
                        videoOrganizationAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.text_call_organization:
                if (mMoreOrgBeanList != null && mMoreOrgBeanList.size() > 0) {
                    // position matches this list because it is the list last given to the adapter
                    // through setNewData.
                    MoreOrgBean moreOrgBean = mMoreOrgBeanList.get(position);
                    if (moreOrgBean != null) {
                        String orgTypeName = "";
                        // Codes 1, 2 and 3 map to the government, bank and transport labels; any
                        // other code sends an empty label.
                        switch (moreOrgBean.getOrg_type()) {
                            case "1":
                                orgTypeName = "政府";
                                break;
                            case "2":
                                orgTypeName = "银行";
                                break;
                            case "3":
                                orgTypeName = "交通";
                                break;
                        }
                        // onClick must be set through setOnClick before any tap, as it is called
                        // without a null check.
                        onClick.call(orgTypeName, moreOrgBean.getSer_name(), moreOrgBean.getSer_time(), moreOrgBean.getUid());
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 with the refresh flag set makes the reply replace the list instead of appending
        // to it.
        refresh = true;
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // This is skipped while a refresh is running, so the two requests never overlap; only a
        // load-more sent clears the refresh flag.
        if (!swipe_refresh.isRefreshing()) {
            refresh = false;
            initData();
        }
    }

    private void setView() {
        setContentView(contentView);
        // Width is two fifths of the screen, for example 432 px on a screen 1080 px wide, at full
        // height.
        setWidth(Utils.getScreenWidth(mContext) * 2 / 5);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close_window:
                dismiss();
                break;
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        /**
         * Receives the type label, service name, service time and uid of the tapped organization.
         */
        void call(String orgTypeName, String serviceName, String serviceTime, String uid);
    }
}
