/*
 * Shows the signed-in user's service-record list with pull-to-refresh and load-more paging.
 * initView sets up a list that does not scroll by itself inside a pullable scroll view, fills the
 * header from the current user and starts an automatic refresh. The refresh and load-more
 * callbacks set the shared refresh flag and pageNo, then getRecord posts userName, pageNum and a
 * page size of 10. The response callback reads that same flag at arrival time to choose between
 * replacing and appending the adapter's list, and to finish the matching layout gesture.
 */
package com.galladex.product.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.adapter.ChatRecordAdapter;
import com.galladex.product.home.adapter.CounselorListAdapter;
import com.galladex.product.home.bean.ChatPageInfo;
import com.galladex.product.home.bean.ChatRecordBean;
import com.galladex.product.home.bean.ChatRecordMsgBean;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.viewutils.CircleImageView;
import com.galladex.product.viewutils.pulltorefresh.PullToRefreshLayout;
import com.galladex.product.viewutils.pulltorefresh.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The pull-to-refresh layout calls back into onRefresh and onLoadMore, which drive all paging.
 */
public class CounselorHomeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.image_my)
    CircleImageView image_my;

    @Bind(R.id.lin_not_message)
    LinearLayout lin_not_message;



    @Bind(R.id.recycler_counselor)
    RecyclerView recycler_counselor;
    private CounselorListAdapter counselorListAdapter;
    private ChatRecordAdapter chatRecordAdapter;
    private LinearLayoutManager linearLayoutManager;
    @Bind(R.id.order_scrollview)
    PullableScrollView scrollview;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    /**
     * The page the next request asks for: reset to 1 by a refresh, set to 2 after page 1 arrives,
     * and raised by one after each non-empty load-more page.
     */
    private int pageNo = 1;//默认第一页
    /**
     * When true, the pending response replaces the list and ends with refreshFinish; when false,
     * it appends and ends with loadmoreFinish.
     */
    private boolean refresh = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_counselor_home, container, false);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // Vertical scrolling is turned off here and nested scrolling below, so drags reach the
        // enclosing PullableScrollView rather than the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_counselor.setNestedScrollingEnabled(false);
        recycler_counselor.setLayoutManager(linearLayoutManager);
        // chatRecordAdapter is created with or without a token: the response callbacks below,
        // which the auto refresh always starts, dereference it.
        if (chatRecordAdapter == null) {
            ((SimpleItemAnimator) recycler_counselor.getItemAnimator()).setSupportsChangeAnimations(false);
            chatRecordAdapter = new ChatRecordAdapter(getActivity(), getActivity());
            recycler_counselor.setAdapter(chatRecordAdapter);
        }
        // The nickname, the "服务记录" label and the empty-list placeholder are set only when a token
        // exists; a null nickname shows as an empty string.
        if(!TextUtils.isEmpty(BaseApplication.getInstance().getToken())){
            text_name.setText(BaseApplication.getInstance().getCurrentUser().getNickName() != null ? BaseApplication.getInstance().getCurrentUser().getNickName() : "");
            if (counselorListAdapter != null) {
                counselorListAdapter = null;
            }
            text_left.setText("服务记录");
            lin_not_message.setVisibility(View.VISIBLE);
        }

        // The listener is registered before autoRefresh, so the refresh it starts reaches
        // onRefresh.
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        image_my.setBorderColor(getResources().getColor(R.color.color_ffc626));
        image_my.setBorderWidth(2);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.mine_image_head);
        // The avatar URL is BASE_IMAGE followed by the user's avatar path, and the placeholder
        // shows until it loads; unlike the nickname, this runs whether or not a token exists.
        Glide.with(this).load(Contants.BASE_IMAGE+ BaseApplication.getInstance().getCurrentUser().getAvatar()).apply(options).into(image_my);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared isInRoom flag each time this fragment comes back to the foreground.
        Contants.isInRoom = false;
    }

    /*从第一页重新加载服务记录*/
    public void refData() {
        // Does what onRefresh does but leaves the stored layout as it is; its response still ends
        // through refreshFinish.
        refresh = true;
        pageNo = 1;
        getRecord();

    }

    /*请求服务记录的数据*/
    private void getRecord() {
        Map<String,Object> map =new HashMap<>();
        // For example, with pageNo 3 the body is userName, pageNum 3, pageSize 10.
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        map.put("pageNum",pageNo);
        map.put("pageSize",10);
        getRecordList(map);
    }

    private void getRecordList(Map<String,Object> map) {
        okHttpHelper.post(Contants.BASE_URL +"sign_language/searchDisabAllUsers",map,
                  new SpotsCallBack<ChatRecordMsgBean>(getActivity(),"list"){
                      @Override
                      public void onSuccess(Response response, ChatRecordMsgBean chatRecordMsgBean) {
                          if (chatRecordMsgBean != null){
                              // A code of zero or more counts as success; a negative code takes
                              // the else branch, which finishes the gesture with 1 and shows the
                              // server's message.
                              if (chatRecordMsgBean.getCode() >= 0){
                                  ChatPageInfo data=chatRecordMsgBean.getData();
                                  // The response wrapper's data is read without a null check, so a
                                  // success code must come with a page object.
                                  List<ChatRecordBean> list = data.getData();
                                  if(null != list && list.size()>0){//判断返回值数据
                                      // A non-empty page shows the list and hides the "no records"
                                      // placeholder.
                                      recycler_counselor.setVisibility(View.VISIBLE);
                                      lin_not_message.setVisibility(View.GONE);
                                      if (refresh) {//数据加载或刷新
                                          mPullToRefreshLayout.refreshFinish(0);
                                          // pageNo only advances when a non-empty page arrives.
                                          // After page 1 loads (however many page-1 requests
                                          // were in flight), the next load-more requests page 2,
                                          // and an empty page leaves pageNo where it was.
                                          pageNo = 2;
                                          if (chatRecordAdapter.chatRecordBeanList != null) {
                                              chatRecordAdapter.chatRecordBeanList.clear();
                                          }
                                          // After the old list is cleared, the adapter takes the
                                          // response list itself as its backing list.
                                          chatRecordAdapter.chatRecordBeanList = list;
                                      } else {
                                          mPullToRefreshLayout.loadmoreFinish(0);
                                          // For example, after a refresh pageNo is 2; a load-more
                                          // asks for page 2 and, once it is non-empty, pageNo
                                          // becomes 3.
                                          pageNo++;
                                          if (chatRecordAdapter.chatRecordBeanList == null) {
                                              chatRecordAdapter.chatRecordBeanList = new ArrayList<>();
                                          }
                                          // Appends to the existing list, creating one first if a
                                          // previous empty refresh left it null.
                                          chatRecordAdapter.chatRecordBeanList.addAll(data.getData());
                                      }
                                      chatRecordAdapter.notifyDataSetChanged();
                                  } else {
                                      // A null or empty page is treated as the end of the data.
                                      if (mPullToRefreshLayout != null) {//已加载到最后一页
                                          if (refresh) {
                                              mPullToRefreshLayout.refreshFinish(0);
                                              // An empty refresh still replaces the adapter's list
                                              // with the response value, which may be null, and
                                              // shows the placeholder; the list's visibility is
                                              // left unchanged.
                                              chatRecordAdapter.chatRecordBeanList = data.getData();
                                              chatRecordAdapter.notifyDataSetChanged();
                                              lin_not_message.setVisibility(View.VISIBLE);
                                          } else {
                                              // The last-page case finishes with 5, unlike the 0
                                              // and 1 used elsewhere, and pageNo stays put, so the
                                              // next load-more asks for the same page again.
                                              mPullToRefreshLayout.loadmoreFinish(5);
                                          }
                                      }
                                  }
                              }else {
                                  if (mPullToRefreshLayout != null) {
                                      if (refresh) {//数据加载或刷新
                                          mPullToRefreshLayout.refreshFinish(1);
                                      } else {
                                          mPullToRefreshLayout.loadmoreFinish(1);
                                      }
                                  }
                                  ToastUtils.showCenter(BaseApplication.getInstance(), chatRecordMsgBean.getMsg());
                              }
                          }else {
                              // A null response body is handled like a failure, but no toast is
                              // shown.
                              if (mPullToRefreshLayout != null) {
                                  if (refresh) {//数据加载或刷新
                                      mPullToRefreshLayout.refreshFinish(1);
                                  } else {
                                      mPullToRefreshLayout.loadmoreFinish(1);
                                  }
                              }
                          }
                      }
                      @Override
                      public void onError(Response response, int code, Exception e) {
                          // onError and onServerError finish the current gesture with 1 and show
                          // the same generic retry toast.
                          if (mPullToRefreshLayout != null) {
                              if (refresh) {//数据加载或刷新
                                  mPullToRefreshLayout.refreshFinish(1);
                              } else {
                                  mPullToRefreshLayout.loadmoreFinish(1);
                              }
                          }
                          ToastUtils.showCenter(BaseApplication.getInstance(), "请求失败，请稍后重试");
                      }

                      @Override
                      public void onServerError(Response response, int code, String msg) {
                          if (mPullToRefreshLayout != null) {
                              if (refresh) {//数据加载或刷新
                                  mPullToRefreshLayout.refreshFinish(1);
                              } else {
                                  mPullToRefreshLayout.loadmoreFinish(1);
                              }
                          }
                          ToastUtils.showCenter(BaseApplication.getInstance(), "请求失败，请稍后重试");
                      }
                      @Override
                      public void onFailure(Request request, Exception e) {
                          // The base class handles the failure first; then the gesture is finished
                          // with 1 and no extra toast is shown here.
                          super.onFailure(request, e);
                          if (mPullToRefreshLayout != null) {
                              if (refresh) {//数据加载或刷新
                                  mPullToRefreshLayout.refreshFinish(1);
                              } else {
                                  mPullToRefreshLayout.loadmoreFinish(1);
                              }
                          }
                      }
                  });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always starts over from page 1.
        refresh = true;
        pageNo = 1;
        toRefresh();
        // The layout passed in is kept, so the response finishes the gesture on that instance.
        this.mPullToRefreshLayout = pullToRefreshLayout;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more keeps pageNo, which points at the next unloaded page.
        refresh = false;
        toRefresh();
        this.mPullToRefreshLayout = pullToRefreshLayout;
    }

    private void toRefresh() {
            // Both refresh and load-more come here; which one runs is decided only by the refresh
            // flag and pageNo set just before.
            getRecord();
    }


    @Override
    public void onDestroy() {
        // Adds nothing to the base class's teardown.
        super.onDestroy();
    }
}
