/*
 * Lists records for the current user 10 at a time, fetched by a POST to
 * sign_language/searchDisabAllUsers. Pulling down reloads page 1 and pulling up appends the next
 * page. initView prepares the non-scrolling list, its adapter and the pull listener, then starts
 * an automatic refresh; each onResume also reloads page 1. The gesture handlers set the shared
 * refresh flag and pageNo, and getRecord turns them into the request. When the reply arrives, the
 * callback uses refresh to decide whether rows are replaced or appended and which gesture to
 * close, and it moves pageNo on only after a page with rows.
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
import com.galladex.product.home.adapter.ChatRecordAdapter;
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

public class TwoRecordFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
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
     * Next pageNum to send: 1 before a reload, 2 after a reload that returned rows, and one more
     * after each pull-up that returned rows. Empty or failed replies leave it alone.
     */
    private int pageNo=1;
    private ChatRecordAdapter chatRecordAdapter;
    /**
     * Set by the latest gesture or resume and read by the callback when the reply arrives, so it
     * decides how each later reply is applied.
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

        // Both this override and the nested-scrolling switch below stop the list from scrolling
        // vertically on its own.
        linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_counselor.setNestedScrollingEnabled(false);
        recycler_counselor.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recycler_counselor.getItemAnimator()).setSupportsChangeAnimations(false);
        chatRecordAdapter = new ChatRecordAdapter(getActivity(),getActivity());
        recycler_counselor.setAdapter(chatRecordAdapter);
        // The empty panel stays visible until some reply carries at least one record.
        lin_not_message.setVisibility(View.VISIBLE);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();

    }

    /**
     * Reloads page 1 on every resume, replacing any rows gathered by pull-up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh=true;
        pageNo=1;
        getRecord();
    }

    /**
     * Request body: the current user's name under userName, pageNum taken from pageNo, and
     * pageSize fixed at 10. Example: a reload that returns rows sets pageNo to 2, and one more
     * successful pull-up makes it 3, so the next request asks for page 3.
     */
    private void getRecord(){
        Map<String,Object> map=new HashMap<>();
        // A null current user throws NullPointerException here, before anything is sent.
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        map.put("pageNum",pageNo);
        map.put("pageSize",10);
        getRecordList(map);
    }
    private void getRecordList(Map<String,Object> map){
        // Each branch of the callback closes the pending gesture: refreshFinish when refresh is
        // set, loadmoreFinish otherwise. It passes 0 for success, 1 for failure, and 5 for a
        // pull-up that found nothing more.
        httpClient.post(Contants.BASE_URL + "sign_language/searchDisabAllUsers", map, new SpotsCallBack<ChatRecordMsgBean>(getActivity(), "list") {
            @Override
            public void onSuccess(Response response, ChatRecordMsgBean chatRecordMsgBean) {
                if (chatRecordMsgBean != null) {
                    // Codes of 0 and above count as success; the page wrapper from getData() is
                    // then used without a null check.
                    if (chatRecordMsgBean.getCode() >= 0) {
                        ChatPageInfo recordList = chatRecordMsgBean.getData();
                        List<ChatRecordBean> data = recordList.getData();
                        if (data != null && data.size() > 0) {
                            {
                                recycler_counselor.setVisibility(View.VISIBLE);
                                lin_not_message.setVisibility(View.GONE);
                                // A refresh swaps in page 1 and sets pageNo to 2 for the next
                                // pull-up, however many page-1 requests were in flight.
                                if (refresh) {
                                    mPullToRefreshLayout.refreshFinish(0);
                                    pageNo = 2;
                                    // The old list object is emptied in place, then the adapter
                                    // takes the reply's list by reference.
                                    if (chatRecordAdapter.chatRecordBeanList != null) {
                                        chatRecordAdapter.chatRecordBeanList.clear();
                                    }
                                    chatRecordAdapter.chatRecordBeanList = data;
                                } else {
                                    // Appending path: adds this page's rows, first creating a list
                                    // if none exists yet.
                                    mPullToRefreshLayout.loadmoreFinish(0);
                                    pageNo++;
                                    if (chatRecordAdapter.chatRecordBeanList == null) {
                                        chatRecordAdapter.chatRecordBeanList = new ArrayList<ChatRecordBean>();
                                    }
                                    chatRecordAdapter.chatRecordBeanList.addAll(recordList.getData());
                                }
                                chatRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Empty page: a reload hands the adapter the empty or null list and
                            // shows the empty panel; a pull-up leaves pageNo unchanged, so pulling
                            // again requests the same page.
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
                        // The server answered with a negative code, so the gesture closes as
                        // failed and the server's message is shown as a toast.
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
                    // No parsed body, so the gesture closes as failed with no message.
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

            // Closes the gesture as failed and shows a generic retry message; pageNo is untouched,
            // so a retry asks for the same page.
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

            // Handled like onError; the msg argument is not shown to the user.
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

            // Runs the base class handling first, then closes the gesture as failed without a
            // toast of its own.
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
     * Pull-down: marks a reload from page 1 and sends it, then stores the layout that raised the
     * gesture so the callback can close it.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh=true;
        pageNo=1;
        toRefresh();
        mPullToRefreshLayout = pullToRefreshLayout;
    }

    /**
     * Pull-up keeps pageNo, so it asks for the page after the last one that returned rows.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh=false;
        toRefresh();
        mPullToRefreshLayout = pullToRefreshLayout;
    }

    /**
     * Single request path for both gestures; only the refresh flag differs between them.
     */
    private void toRefresh() {
        getRecord();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refData() {
    }
}
