/*
 * Shows the current user's package orders in a pull-to-refresh list with an empty-state panel.
 * onCreate binds the views and builds the adapter around mPackageOrderBeanList. onResume and
 * onRefresh mark the request as a refresh and call ininData, which posts the user name to the
 * getPayOrder endpoint through getRecordList. The refresh flag, shared between these triggers and
 * the callback, decides whether a response replaces the list, and every callback path stops the
 * refresh spinner.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.mine.adapter.PackageOrderListAdapter;
import com.galladex.product.mine.bean.PackageOrderBean;
import com.galladex.product.mine.bean.PackageOrderMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PackageOrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.rel_no_record)
    RelativeLayout rel_no_record;


    private PackageOrderListAdapter packageOrderListAdapter;

    private int pageNo = 1;
    /**
     * True when the next response should replace the list; it is set false by a load-more request
     * and read by the success callback.
     */
    private boolean refresh = false;

    public List<PackageOrderBean> mPackageOrderBeanList = new ArrayList<>();


    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_order_list);
        ButterKnife.bind(this);
        // Read once here, and ininData dereferences it on every fetch, so a current user must
        // exist before this activity opens.
        user = BaseApplication.getInstance().getCurrentUser();
        initView();
    }

    private void initView() {
        text_title.setText("我的订单");

        // Starts the spinner before the first fetch, which onResume triggers; each callback in
        // getRecordList turns it off.
        swipe_refresh.setRefreshing(true);
        swipe_refresh.setColorSchemeResources(R.color.color_ff6826);
        swipe_refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        recycleview.setNestedScrollingEnabled(false);//禁止嵌套滑动
        recycleview.setLayoutManager(linearLayoutManager);
        packageOrderListAdapter = new PackageOrderListAdapter(mPackageOrderBeanList);
        recycleview.setAdapter(packageOrderListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads as a refresh, including the first show after
        // onCreate.
        refresh = true;
        pageNo = 1;
        ininData();
    }

    private void ininData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userName",user.getUserName());
        getRecordList(params);
    }

    private void getRecordList(Map<String, Object> params) {
        mHttpHelper.post(Contants.BASE_URL + "api/advance/getPayOrder", params, new SpotsCallBack<PackageOrderMsgBean>(this, "list") {

            @Override
            public void onSuccess(Response response, PackageOrderMsgBean mBean) {
                swipe_refresh.setRefreshing(false);
                if (mBean != null) {
                    // Any non-negative code counts as success; a negative code shows the server's
                    // message as a toast and leaves the list unchanged.
                    if (mBean.getCode() >= 0) {
                        List<PackageOrderBean> packageOrderBeans = mBean.getData();

                        // Null or empty data on a refresh empties the list and shows the
                        // empty-state view.
                        if (packageOrderBeans != null && packageOrderBeans.size() > 0) {
                            rel_no_record.setVisibility(View.GONE);

                            // Without the refresh flag, a non-empty result only hides the empty
                            // view and the list stays as it is.
                            if (refresh) {
                                if (mPackageOrderBeanList != null) {
                                    // Empties the list the adapter currently holds; the field is
                                    // then pointed at the response list, which becomes the
                                    // adapter's data, so later clears act on it.
                                    mPackageOrderBeanList.clear();
                                }
                                mPackageOrderBeanList = packageOrderBeans;
                                packageOrderListAdapter.setNewData(mPackageOrderBeanList);
                                packageOrderListAdapter.notifyDataSetChanged();
                            }

                        } else if (refresh) {
                            // Clears the list last handed to the adapter in place, so the notify
                            // shows no rows beneath the empty-state panel.
                            mPackageOrderBeanList.clear();
                            packageOrderListAdapter.notifyDataSetChanged();
                            rel_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        BaseActivity.showToast(mBean.getMsg());
                    }

                }
            }

            // These three callbacks stop the spinner and leave the list and empty view in their
            // last state; onFailure also runs the base callback's handling first.
            @Override
            public void onError(Response response, int code, Exception e) {
                swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onServerError(Response response, int code, String message) {
                swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                swipe_refresh.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        refresh = true;
        pageNo = 1;
        ininData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request as a page load rather than a refresh, and fetches only when no pull
        // refresh is in flight, so the two requests do not overlap.
        refresh = false;
        if (!swipe_refresh.isRefreshing()) {
            ininData();
        }
    }


    @OnClick(R.id.backtopre)
    public void backtopre(View v) {
        finish();
    }
}
