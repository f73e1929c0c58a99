/*
 * Shows the current user's chat records as a paged list, 10 per page, fetched by a POST to the
 * server. Pulling down reloads from page 1 and pulling up appends the next page. initView wires up
 * the list, its adapter and the pull listener, then starts an automatic refresh; onResume and
 * refData also reload page 1. onRefresh and onLoadMore set the shared refresh flag and pageNo,
 * then getRecord builds the request and getRecordList sends it. When the reply arrives, the
 * callback reads refresh to choose between replacing and appending rows and between closing the
 * refresh or the load-more gesture, and it advances pageNo only after a page that has rows.
 */
package com.galladex.product.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.adapter.SignChatRecordAdapter;
import com.galladex.product.home.bean.ChatPageInfo;
import com.galladex.product.home.bean.ChatRecordBean;
import com.galladex.product.home.bean.ChatRecordMsgBean;
import com.galladex.product.viewutils.pulltorefresh.PullToRefreshLayout;
import com.galladex.product.viewutils.pulltorefresh.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ThreeRecordFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    @Bind(R.id.lin_not_message)
    LinearLayout lin_not_message;
    @Bind(R.id.recycler_counselor)
    RecyclerView recycler_counselor;
    @Bind(R.id.order_scrollview)
    PullableScrollView scrollview;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number that the next request sends as pageNum. It is reset to 1 before each reload, set
     * to 2 after a reload that returns rows, and raised by one after each pull-up that returns
     * rows; empty or failed replies leave it unchanged.
     */
    private int pageNo=1;
    private SignChatRecordAdapter chatRecordAdapter;
    /**
     * True while the latest request is a reload and false for a pull-up. The callback reads it
     * when the reply arrives, so the flag set by the most recent gesture decides how every later
     * reply is applied.
     */
    private boolean refresh=false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);

    }

    @Override
    public void init() {
            initView();
    }
    private void initView(){

        // The list never scrolls by itself: this override and setNestedScrollingEnabled(false)
        // below both turn off its own vertical scrolling.
        linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_counselor.setNestedScrollingEnabled(false);
        recycler_counselor.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recycler_counselor.getItemAnimator()).setSupportsChangeAnimations(false);
        chatRecordAdapter = new SignChatRecordAdapter(getActivity(),getActivity());
        recycler_counselor.setAdapter(chatRecordAdapter);
        // The empty panel starts out shown and is hidden only once a reply brings at least one
        // record.
        lin_not_message.setVisibility(View.VISIBLE);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();

    }

    /**
     * Each resume reloads page 1, so rows added by pull-up are replaced when the user comes back
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh=true;
        pageNo=1;
        getRecord();
    }

    /**
     * Public way for other code to reload from page 1; it does the same as onResume, without the
     * lifecycle call.
     */
    public void refData(){
        refresh=true;
        pageNo=1;
        getRecord();
    }

    /**
     * Builds the request body from the current user's name under the key sign, the current pageNo,
     * and a fixed page size of 10. Example: after a reload and two successful pull-ups, pageNo is
     * 4, so the request asks for the fourth block of 10 records.
     */
    private void getRecord(){
        Map<String,Object> map=new HashMap<>();
        // If getCurrentUser() returns null, this line throws before any request is sent.
        map.put("sign", BaseApplication.getInstance().getCurrentUser().getUserName());
        map.put("pageNum",pageNo);
        map.put("pageSize",10);
        getRecordList(map);
    }
    private void getRecordList(Map<String,Object> map){
        // The reply is parsed into a ChatRecordMsgBean. Every outcome below ends the pending
        // gesture with refreshFinish or loadmoreFinish, chosen by refresh: 0 on success, 1 on
        // failure, and 5 when a pull-up finds no more rows.
        httpClient.post(Contants.BASE_URL + "api/advance/signServiceDetail", map, new SpotsCallBack<ChatRecordMsgBean>(getActivity(), "list") {
            @Override
            public void onSuccess(Response response, ChatRecordMsgBean chatRecordMsgBean) {
                if (chatRecordMsgBean != null) {
                    if (chatRecordMsgBean.getCode() >= 0) {
                        // A code of 0 or above counts as success, and the wrapper returned by
                        // getData() is then used without a null check.
                        ChatPageInfo recordList = chatRecordMsgBean.getData();
                        List<ChatRecordBean> data = recordList.getData();
                        if (data != null && data.size() > 0) {
                            {
                                recycler_counselor.setVisibility(View.VISIBLE);
                                lin_not_message.setVisibility(View.GONE);
                                // A refresh replaces the list and sets pageNo to 2, however many
                                // page-1 requests were in flight, so the next pull-up asks for page 2.
                                if (refresh) {
                                    mPullToRefreshLayout.refreshFinish(0);
                                    pageNo = 2;
                                    // Clearing empties the old list object itself before the
                                    // adapter is pointed at the reply's list, which the adapter
                                    // then holds by reference.
                                    if (chatRecordAdapter.chatRecordBeanList != null) {
                                        chatRecordAdapter.chatRecordBeanList.clear();
                                    }
                                    chatRecordAdapter.chatRecordBeanList = data;
                                } else {
                                    // A pull-up appends this page to the current rows, first
                                    // creating the list if a reload never set one.
                                    mPullToRefreshLayout.loadmoreFinish(0);
                                    pageNo++;
                                    if (chatRecordAdapter.chatRecordBeanList == null) {
                                        chatRecordAdapter.chatRecordBeanList = new ArrayList<ChatRecordBean>();
                                    }
                                    chatRecordAdapter.chatRecordBeanList.addAll(recordList.getData());
                                }
                                // One full redraw covers both the replace case and the append
                                // case.
                                chatRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The reply has no rows. On a reload, the adapter gets the empty or
                            // null list and the empty panel shows again. On a pull-up, pageNo
                            // stays unchanged, so the next pull-up asks for the same page.
                            if (mPullToRefreshLayout != null) {
                                if (refresh) {
                                    mPullToRefreshLayout.refreshFinish(0);
                                    chatRecordAdapter.chatRecordBeanList = recordList.getData();
                                    chatRecordAdapter.notifyDataSetChanged();
                                    lin_not_message.setVisibility(View.VISIBLE);
                                } else {
                                    // 没有更多数据
                                    mPullToRefreshLayout.loadmoreFinish(5);
                                }
                            }
                        }
                    } else {
                        // A negative code closes the gesture as failed and shows the server's own
                        // message; pageNo is left as it was.
                        if (mPullToRefreshLayout != null) {
                            if (refresh) {
                                //刷新失败
                                mPullToRefreshLayout.refreshFinish(1);

                            } else {
                                //加载更多失败
                                mPullToRefreshLayout.loadmoreFinish(1);

                            }
                        }
                        showToast(chatRecordMsgBean.getMsg());
                    }
                } else {
                    // A null body closes the gesture as failed without a toast.
                    if (mPullToRefreshLayout != null) {
                        if (refresh) {
                            //刷新失败
                            mPullToRefreshLayout.refreshFinish(1);

                        } else {
                            //加载更多失败
                            mPullToRefreshLayout.loadmoreFinish(1);

                        }
                    }
                }
            }

            // Request errors close the gesture as failed and show a generic retry message; pageNo
            // is unchanged, so a retry asks for the same page.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (mPullToRefreshLayout != null) {
                    if (refresh) {
                        //刷新失败
                        mPullToRefreshLayout.refreshFinish(1);

                    } else {
                        //加载更多失败
                        mPullToRefreshLayout.loadmoreFinish(1);

                    }
                }
                showToast("请求失败，请稍后重试");
            }

            // Handled the same way as onError, with the same generic message; the msg argument is
            // not shown.
            @Override
            public void onServerError(Response response, int errorCode, String msg) {
                if (mPullToRefreshLayout != null) {
                    if (refresh) {
                        //刷新失败
                        mPullToRefreshLayout.refreshFinish(1);

                    } else {
                        //加载更多失败
                        mPullToRefreshLayout.loadmoreFinish(1);

                    }
                }
                showToast("请求失败，请稍后重试");
            }

            // Runs the base class handling first, then closes the gesture as failed; no toast is
            // shown from here.
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (mPullToRefreshLayout != null) {
                    if (refresh) {
                        //刷新失败
                        mPullToRefreshLayout.refreshFinish(1);

                    } else {
                        //加载更多失败
                        mPullToRefreshLayout.loadmoreFinish(1);

                    }
                }
            }

        });

    }

    /**
     * Pull-down: flags a reload and restarts from page 1 before sending. The layout passed in is
     * stored after the request goes out, and the callback reads mPullToRefreshLayout when the
     * reply arrives.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh=true;
        pageNo=1;
        toRefresh();
        mPullToRefreshLayout = pullToRefreshLayout;
    }

    /**
     * Pull-up: pageNo is left as the last successful reply set it, so this asks for the page after
     * the last one shown.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh=false;
        toRefresh();
        mPullToRefreshLayout = pullToRefreshLayout;
    }

    /**
     * Shared by both gestures; the refresh flag set by the caller is what tells them apart.
     */
    private void toRefresh() {
        getRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
