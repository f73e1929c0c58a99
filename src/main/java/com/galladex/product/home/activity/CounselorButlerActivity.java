/*
 * Shows the signed-in user's expert list in a list that does not scroll by itself, and starts a
 * ThreeAVChatActivity room when an item's call control is tapped. onCreate binds the views and
 * sets up the adapter once. onResume fetches the list again each time the screen comes to the
 * front, posting the user name to the expert-list endpoint. On success it replaces the adapter's
 * list, sets its type and refreshes it. onCallClick reads from that same adapter list, so calls
 * only work after a successful load. joinRoom asks for a room's member count and warns when it has
 * three or more.
 */
package com.galladex.product.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.news.adapter.HandButlerListAdapter;
import com.galladex.product.news.bean.ButlerBean;
import com.galladex.product.news.bean.ButlerMsgBean;
import com.galladex.product.news.bean.ButlerServiceBean;
import com.galladex.product.news.bean.JoinRoomBean;
import com.galladex.product.news.bean.JoinRoomMsgBean;
import com.galladex.product.tencentim.activity.ThreeAVChatActivity;
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CounselorButlerActivity extends BaseActivity implements HandButlerListAdapter.OnItemClickLitener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recycle_counselor_butler)
    RecyclerView recycle_counselor_butler;
    private HandButlerListAdapter handButlerListAdapter;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor_butler);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        text_title.setText("管家");
        // Overriding canScrollVertically to return false, together with disabling nested scrolling
        // below, keeps the RecyclerView itself from ever scrolling vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_counselor_butler.setNestedScrollingEnabled(false);
        recycle_counselor_butler.setLayoutManager(layoutManager);
        handButlerListAdapter = new HandButlerListAdapter(this);
        recycle_counselor_butler.setAdapter(handButlerListAdapter);
        recycle_counselor_butler.setFocusable(false);
        // The adapter reports item taps and call taps to this activity, where onItemClick and
        // onCallClick handle them.
        handButlerListAdapter.setOnItemClickLitener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list every time the screen returns,
        // for example after coming back from a call.
        initData();
    }

    private void initData() {
        // Assumes getCurrentUser returns a user; a null one throws on the next line.
        user = BaseApplication.getInstance().getCurrentUser();
        Map<String, Object> params = new HashMap<String, Object>();
        // The server picks experts by this user name; the request runs asynchronously and the list
        // only changes in onSuccess.
        params.put("userName", user.getUserName());
        getData(params);
    }

    /**
     * The view binder attaches this through a debouncing listener, so quick repeat taps on the
     * back image are ignored.
     */
    @OnClick(R.id.img_back)
    public void backtopre(View view) {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onCallClick(View view, int position) {
        // The guard skips taps made before any list has loaded; position comes from the adapter
        // and is used directly as the list index.
        if (handButlerListAdapter != null && handButlerListAdapter.butlerBeanList != null && handButlerListAdapter.butlerBeanList.size() > 0) {
            ButlerBean butlerBean = handButlerListAdapter.butlerBeanList.get(position);
            if (butlerBean != null) {
                // The second argument is an empty string; the room id and items come from the
                // tapped bean.
                ThreeAVChatActivity.joinRoom(this, "", butlerBean.getRoomId(), butlerBean.getItems());
            }
        }
    }

    private void getData(Map<String, Object> mapData) {
        // Only onSuccess is overridden, so the parsed ButlerMsgBean is handled here and nothing
        // else is.
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/getExpertList", mapData, new SpotsCallBack<ButlerMsgBean>(this) {

            @Override
            public void onSuccess(Response response, ButlerMsgBean butlerMsgBean) {
                if (butlerMsgBean != null) {
                    // A code of zero or more counts as success. A negative code, such as -1, shows
                    // the server's message instead and leaves the list unchanged.
                    if (butlerMsgBean.getCode() >= 0) {
                        ButlerServiceBean butlerServiceBean = butlerMsgBean.getData();
                        if (butlerServiceBean != null) {
                            List<ButlerBean> butlerBeanList = butlerServiceBean.getExpertList();
                            // The adapter's list reference is replaced by plain assignment, so
                            // onCallClick later reads exactly these beans; a null expert list is
                            // stored as it is.
                            handButlerListAdapter.butlerBeanList = butlerBeanList;
                            // Type "2" is set again on every load before the refresh; how it is
                            // used is up to the adapter.
                            handButlerListAdapter.type = "2";
                            handButlerListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(butlerMsgBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 进入房间之前判断房间人数
     *
     * @param roomId
     */
    private void joinRoom(String roomId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("roomId", roomId);
        // The roomId is the only field in the body sent to the member-count endpoint.
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/getAmount", params,
                new SpotsCallBack<JoinRoomMsgBean>(this) {
                    @Override
                    public void onSuccess(Response response,
                                          JoinRoomMsgBean joinRoomMsgBean) {
                        if (joinRoomMsgBean != null) {
                            if (joinRoomMsgBean.getCode() >= 0) {
                                JoinRoomBean rommBean = joinRoomMsgBean.getData();
                                if (rommBean != null) {
                                    // An amount of 3 or more shows a busy toast and 2 or less
                                    // passes silently; the room is not opened in either case.
                                    if (rommBean.getAmount() >= 3) {
                                        ToastUtils.show(CounselorButlerActivity.this, "专家忙碌中，请稍后");
                                    }
                                }
                            } else {
                                // Error messages here are shown with the application context
                                // rather than the activity.
                                ToastUtils
                                        .show(BaseApplication.getInstance(), joinRoomMsgBean.getMsg());
                            }
                        }
                    }
                });
    }
}
