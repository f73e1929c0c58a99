/*
 * Shows the current user's list of experts and lets the user start a video call with one who is
 * online. init sets up a non-scrolling RecyclerView inside a pull-to-refresh layout, then calls
 * initData, which posts the user name to getExpertList. The success callback fills the two counter
 * TextViews and replaces the adapter's list. Pull-to-refresh and onResumeData send the same
 * request again. A call tap on a row goes through onCallClick to joinRoom, which asks getAmount
 * about that room and opens ThreeAVChatActivity only when the amount is 2; otherwise it marks the
 * row busy.
 */
package com.galladex.product.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.news.adapter.HandButlerListAdapter;
import com.galladex.product.news.bean.ButlerBean;
import com.galladex.product.news.bean.ButlerMsgBean;
import com.galladex.product.news.bean.ButlerServiceBean;
import com.galladex.product.news.bean.HKeeperBean;
import com.galladex.product.news.bean.JoinRoomBean;
import com.galladex.product.news.bean.JoinRoomMsgBean;
import com.galladex.product.tencentim.activity.ThreeAVChatActivity;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.viewutils.pulltorefresh.PullToRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CounselorFragment extends BaseFragment implements HandButlerListAdapter.OnItemClickLitener, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.rel_self)
    RelativeLayout rel_self;
    @Bind(R.id.rel_family)
    RelativeLayout rel_family;
    @Bind(R.id.text_people_num)
    TextView text_people_num;
    @Bind(R.id.text_solve_num)
    TextView text_solve_num;
    @Bind(R.id.text_help_video)
    TextView text_help_video;
    @Bind(R.id.recycle_counselor)
    RecyclerView recycle_counselor;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Created in initView; getData replaces its butlerBeanList on every successful response, and
     * onCallClick indexes into that list.
     */
    HandButlerListAdapter adapter;
    /**
     * Read again from BaseApplication on every initData call.
     */
    User user;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_counselor,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void init() {
         // initView must run first, because the callback in getData writes to adapter and ends the
         // refresh on the layout that initView wires up.
         initView();
        initData();
    }

    /**
     * HandButlerFragment.refData calls this when this page is visible; each of getData's four
     * callbacks dismisses the loading dialog shown here.
     */
    public void onResumeData() {

        dialogUtil.showLoadingDialog(getActivity(), "");
        initData();
    }

    private void initView() {
        // This manager never scrolls vertically and nested scrolling is turned off below, so the
        // RecyclerView does not take vertical movement for itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_counselor.setNestedScrollingEnabled(false);
        recycle_counselor.setLayoutManager(layoutManager);
        adapter = new HandButlerListAdapter(getActivity());
        recycle_counselor.setAdapter(adapter);
        recycle_counselor.setFocusable(false);
        adapter.setOnItemClickLitener(this);
        mPullToRefreshLayout.setOnRefreshListener(this);
        // There is no paging: the footer is hidden, and onLoadMore only ends the load-more state.
        mPullToRefreshLayout.hideFootView();
    }

    public void initData() {
            // Needs a logged-in user, because getUserName is called on the result without a null
            // check.
            user = BaseApplication.getInstance().getCurrentUser();
            Map<String, Object> map = new HashMap<>();
            map.put("userName", user.getUserName());

            getData(map);
    }

    @OnClick(R.id.rel_self)
    public void jump(){
        // Opens the SELF_INFO page in ActivitiesWebActivity with the self-introduction title; "2"
        // is passed through unchanged, as it is in rel_family.
        ActivitiesWebActivity.startActivity(getActivity(),Contants.SELF_INFO,"自我介绍","2");
    }
    @OnClick(R.id.rel_family)
    public void rel_family(){
        ActivitiesWebActivity.startActivity(getActivity(),Contants.FAMILY_INFO,"家庭情况","2");
    }
    @OnClick(R.id.text_help_video)
    public void help_video(){
    }


    @Override
    public void onItemClick(View view, int position) {
        //没有点击事件
    }

    @Override
    public void onCallClick(View view, int position) {
        // Ignores taps before the first response and when the list is empty; position is used as a
        // direct index into the list the adapter currently holds.
        if (adapter != null && adapter.butlerBeanList != null && adapter.butlerBeanList.size() > 0) {
            ButlerBean informationBean = adapter.butlerBeanList.get(position);
            if (informationBean != null) {
                // Only "online" starts a join; "busy" shows the wait message, and any other status
                // does nothing.
                if ("online".equals(informationBean.getUseStatus())) {
                    // roomId, position and items are captured for use inside the getAmount
                    // callback.
                    joinRoom(informationBean.getRoomId(),position,informationBean.getItems(),informationBean.getStatus());
                } else if("busy".equals(informationBean.getUseStatus())){
                    ToastUtils.show(getActivity(), "专家正在服务其他用户，请稍后");
                }
            }
        }
    }
    private void getData(Map<String,Object> map){
        // Every path through this callback dismisses the loading dialog and ends the refresh,
        // passing 0 on success and 1 in every other case.
        httpHelper.post(Contants.BASE_URL + "sign_technology/getExpertList", map, new SpotsCallBack<ButlerMsgBean>(getActivity(),"msg") {
            @Override
            public void onSuccess(Response response, ButlerMsgBean butlerMsgBean) {
                dialogUtil.dismiss();
                if(butlerMsgBean != null){
                    // A code of zero or more counts as success; a negative code shows the server's
                    // msg and ends the refresh with 1.
                    if(butlerMsgBean.getCode()>=0) {
                        // This runs before data is checked, so a successful response with null
                        // data still ends the refresh with 0 and leaves the list as it was.
                        mPullToRefreshLayout.refreshFinish(0);
                        ButlerServiceBean data = butlerMsgBean.getData();
                        if(data != null){
                            HKeeperBean hKeeperBean = data.getHkeeper();
                            if(hKeeperBean != null){
                                text_people_num.setText(hKeeperBean.getHkeeperNum());
                                text_solve_num.setText(hKeeperBean.getHkeeperSolve());
                            }
                            List<ButlerBean> expertList = data.getExpertList();
                            // The list reference replaces the adapter's list outright, and
                            // notifyDataSetChanged redraws every row.
                            adapter.butlerBeanList = expertList;
                            adapter.type = "1";
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        showToast(butlerMsgBean.getMsg());
                        mPullToRefreshLayout.refreshFinish(1);
                    }

                }else{
                    mPullToRefreshLayout.refreshFinish(1);
                }
            }

            // Errors, server errors and failures all end the same way: dialog dismissed, refresh
            // ended with 1, and a generic network-error toast.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialogUtil.dismiss();
                mPullToRefreshLayout.refreshFinish(1);
                ToastUtils.show(BaseApplication.getInstance(), "网络异常，请稍后重试");

            }

            @Override
            public void onServerError(Response response, int errorCode, String errorMsg) {
                dialogUtil.dismiss();
                mPullToRefreshLayout.refreshFinish(1);
                ToastUtils.show(BaseApplication.getInstance(), "网络异常，请稍后重试");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The superclass handling runs first, followed by the same cleanup as onError.
                super.onFailure(request, e);
                dialogUtil.dismiss();
                mPullToRefreshLayout.refreshFinish(1);
                ToastUtils.show(BaseApplication.getInstance(), "网络异常，请稍后重试");
            }
        });

    }

    /**
     * Posts only roomId; this callback overrides only onSuccess, and it shows no dialog, so there
     * is nothing to dismiss.
     */
    private void joinRoom(final String roomId, final int position, final String items, String status){
        Map map = new HashMap();
        map.put("roomId",roomId);
        httpHelper.post(Contants.BASE_URL + "sign_technology/getAmount", map, new SpotsCallBack<JoinRoomMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, JoinRoomMsgBean joinRoomMsgBean) {
                if (joinRoomMsgBean != null) {
                    if (joinRoomMsgBean.getCode() >= 0) {
                        JoinRoomBean data = joinRoomMsgBean.getData();
                        if(data != null){
                            // Only an amount of exactly 2 opens the call. Any other value, for
                            // example 1 or 3, marks the tapped row busy locally, so the next tap
                            // on that row takes the busy branch of onCallClick without sending a
                            // request.
                            if(data.getAmount() ==2){
                                ThreeAVChatActivity.joinRoom(getActivity(),"",roomId,items);
                            }else{
                                // Updates the row in place at the index captured when call was
                                // tapped, then redraws the list.
                                adapter.butlerBeanList.get(position).setUseStatus("busy");
                                adapter.notifyDataSetChanged();
                                ToastUtils.show(getActivity(), "专家正在服务其他用户，请稍后");
                            }
                        }
                    } else {
                        ToastUtils.show(BaseApplication.getInstance(), joinRoomMsgBean.getMsg());
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // toRefresh runs initData again without the loading dialog; the field is then set to the
        // layout that fired this event, and the callbacks end the refresh on that layout.
        toRefresh();
        mPullToRefreshLayout = pullToRefreshLayout;
    }
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Ends the load-more gesture right away with code 5; no data is requested.
        mPullToRefreshLayout.loadmoreFinish(5);
    }
    private void toRefresh() {
        initData();
    }
}
