/*
 * Shows the signed-in organization's main screen: a switch for its online or offline service state
 * and a paged list of chat service records fetched from the server. onCreate binds the views,
 * starts the instant-messaging auto login, registers with EventBus, checks for a newer app version
 * and sets up the list. Each onResume reloads page 1 and the current org status. Paging state is
 * shared through pageNo and the refresh flag: onResume and onRefresh set refresh and reset pageNo
 * to 1, onLoadMoreRequested clears refresh, and getRecordList's reply replaces or extends
 * chatRecordList. Every status change, logout included, goes through updata, whose tag decides
 * what follows success.
 */
package com.galladex.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.home.adapter.OrganizationMainAdapter;
import com.galladex.product.home.bean.ChatPageInfo;
import com.galladex.product.home.bean.ChatRecordBean;
import com.galladex.product.home.bean.ChatRecordMsgBean;
import com.galladex.product.home.bean.OrgStatusMsgBean;
import com.galladex.product.home.bean.VersionBean;
import com.galladex.product.home.bean.VersionMsgBean;
import com.galladex.product.network.bean.OrgDomainBean;
import com.galladex.product.tencentim.event.RegisterUtils;
import com.galladex.product.tencentim.presenter.LoginHelper;
import com.galladex.product.tencentim.view.ILoginView;
import com.galladex.product.utils.ActivityManager;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own pull-to-refresh listener, as the adapter's load-more listener and as the login
 * view given to LoginHelper, whose callbacks below decide where the app goes after login or
 * logout.
 */
public class OrganizationMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ILoginView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @Bind(R.id.recycleview)
    RecyclerView recycleview;

    @Bind(R.id.rel_no_record)
    RelativeLayout rel_no_record;

    @Bind(R.id.check_organzation)
    CheckBox check_organzation;

    @Bind(R.id.text_online_state)
    TextView text_online_state;

    @Bind(R.id.text_right)
    TextView text_right;

    @Bind(R.id.org_name)
    TextView org_name;

    private OrganizationMainAdapter organizationMainAdapter;
    /**
     * Next page to request, counted from 1. It is reset to 1 on every reload and advanced only
     * after a page that held records.
     */
    private int pageNo = 1;
    private User user;
    /**
     * Records of the last page received; after a reload this same list becomes chatRecordList.
     */
    List<ChatRecordBean> pageRecords;
    /**
     * Time of the last back press that showed the exit hint, in milliseconds. Starting at 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0;
    /**
     * True when the next record reply should replace the list, false when it should be appended.
     */
    private boolean refresh = false;
    /**
     * The list given to the adapter. getRecordList may swap it for the received page list, which
     * is why each change passes it to the adapter again through setNewData.
     */
    public List<ChatRecordBean> chatRecordList = new ArrayList<>();

    private LoginHelper loginHelper;

    /**
     * The second parameter is an Intent whose extras are copied into the new one; null adds no
     * extras.
     */
    public static void start(Context context, Intent bundle) {
        Intent intent = new Intent();
        intent.setClass(context, OrganizationMainActivity.class);
        // The two flags are distinct bits, so adding them equals OR-ing them. With both set, an
        // instance already in the task comes to the front with the activities above it closed, and
        // receives the intent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP+ Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_main);
        ButterKnife.bind(this);
        // The user must be read before imLogin, which needs its uid.
        user = BaseApplication.getInstance().getCurrentUser();
        imLogin();
        EventBus.getDefault().register(this);
        // The version check runs once per creation, not on each resume.
        initUpdateVersion();
        initView();
    }

    private void imLogin() {
        loginHelper = new LoginHelper(this);
        // Auto login is tried only when a token is stored and a current user exists; otherwise
        // loginHelper is created but no login starts.
        if (!"".equals(BaseApplication.getInstance().getToken())) {
            if (user != null) {
                loginHelper.autoLogin(user.getUid());
            }
        }
    }

    /**
     * The checkbox starts from the cached user status, and onResume's getOrgStatus later
     * overwrites it with the server value. The spinner is on before each page-1 request, so
     * onLoadMoreRequested skips loading while page 1 is pending.
     */
    private void initView() {
        user = BaseApplication.getInstance().getCurrentUser();
        // Any other status, null included, leaves the box unchecked.
        if ("online".equals(user.getStatus())) {
            check_organzation.setChecked(true);
        } else {
            check_organzation.setChecked(false);
        }
        org_name.setText(user.getOrgName());
        swipe_refresh.setRefreshing(true);//主动刷新
        swipe_refresh.setColorSchemeResources(R.color.color_ff6826);
        swipe_refresh.setOnRefreshListener(this);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(BaseApplication.getInstance());
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(layoutmanager);
        organizationMainAdapter = new OrganizationMainAdapter(chatRecordList);
        // Registers this activity as the listener that the adapter calls through
        // onLoadMoreRequested as the list nears its end.
        organizationMainAdapter.setOnLoadMoreListener(this, recycleview);

        ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);

        recycleview.setAdapter(organizationMainAdapter);

        // Only the text_more child is handled. It flips the row's seeMore flag, relabels the
        // button and redraws just that row with notifyItemChanged.
        organizationMainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_more:
                        // position indexes chatRecordList, which is the list the adapter holds
                        // since both are always set together; the guard ignores clicks while the
                        // list is empty.
                        if (chatRecordList != null && chatRecordList.size() > 0) {
                            ChatRecordBean chatRecordBean = chatRecordList.get(position);
                            if (chatRecordBean.isSeeMore()) {
                                chatRecordBean.setSeeMore(false);
                                ((TextView) view).setText("更多记录");
                                organizationMainAdapter.notifyItemChanged(position);
                            } else {
                                ((TextView) view).setText("收起记录");
                                chatRecordBean.setSeeMore(true);
                                organizationMainAdapter.notifyItemChanged(position);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared isInRoom flag each time this screen comes to the front.
        Contants.isInRoom = false;
        // Every resume reloads from page 1, so the reply replaces whatever pages were loaded
        // before.
        refresh = true;
        swipe_refresh.setRefreshing(true);
        pageNo = 1;
        ininData();
        // The status request is sent alongside the record request; their replies may arrive in
        // either order, as each touches different views.
        getOrgStatus();
    }

    private void ininData() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", user.getUserName());
        params.put("pageNum", pageNo);
        // The page size of 10 is the same number getRecordList compares against to detect the last
        // page.
        params.put("pageSize", 10);
        getRecordList(params);
    }

    /**
     * "busy" is not shown as a state: the org is set back online, with the tag "online" so that
     * updata saves and shows that status. A negative code shows the server message; a null body
     * does nothing.
     */
    private void getOrgStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", user.getUserName());
        mHttpHelper.post(Contants.BASE_URL + "api/advance/getOrgStatus", params, new SpotsCallBack<OrgStatusMsgBean>(this, "msg") {
            @Override
            public void onSuccess(Response response, OrgStatusMsgBean orgStatusMsgBean) {
                if (orgStatusMsgBean != null) {
                    if (orgStatusMsgBean.getCode() >= 0) {
                        OrgDomainBean orgDomainBean = orgStatusMsgBean.getData();
                        if (orgDomainBean != null) {
                            // A status string other than online, offline or busy leaves the switch
                            // and label as they were.
                            if ("online".equals(orgDomainBean.getStatus())) {
                                check_organzation.setChecked(true);
                                text_online_state.setText("服务进行中");
                            } else if ("offline".equals(orgDomainBean.getStatus())) {
                                check_organzation.setChecked(false);
                                text_online_state.setText("服务已关闭");
                            } else if ("busy".equals(orgDomainBean.getStatus())) {
                                // The map already holds the account, so only status is added
                                // before the same map is sent to updateOrgStatus.
                                params.put("status", "online");
                                check_organzation.setChecked(true);
                                updata(params, "online");
                            }
                        }
                    } else {
                        showToast(orgStatusMsgBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * pageNo advances only after a non-empty page, so a failed page is requested again. A refresh
     * replaces the list and load-more appends to it. Example: 23 records arrive as 10, 10, 3; the
     * 3-record page is under 10, so loadMoreEnd stops further requests. An empty page or negative
     * code ends loading; an empty reload also empties the list. A null body or any failure marks
     * load-more failed, which allows a retry. The spinner is cleared in every outcome.
     */
    private void getRecordList(Map<String, Object> params) {
        // refresh is read when the reply arrives, not when the request is sent, so it reflects the
        // latest call to onRefresh, onResume or onLoadMoreRequested.
        mHttpHelper.post(Contants.BASE_URL + "api/advance/orgServiceDetail", params, new SpotsCallBack<ChatRecordMsgBean>(this, "list") {
            @Override
            public void onSuccess(Response response, ChatRecordMsgBean recordMsgBean) {
                // Turning the spinner off first is what lets onLoadMoreRequested send requests
                // again.
                swipe_refresh.setRefreshing(false);
                if (recordMsgBean != null) {
                    if (recordMsgBean.getCode() >= 0) {
                        ChatPageInfo chatPageInfo = recordMsgBean.getData();

                        pageRecords = chatPageInfo.getData();
                        if (pageRecords != null && pageRecords.size() > 0) {/**判断返回回来的数据**/
                            rel_no_record.setVisibility(View.GONE);
                            pageNo++;
                            if (refresh) {
                                if (chatRecordList != null) {
                                    // The old list is emptied, then the received page list takes
                                    // its place in the adapter, so later appends extend that page
                                    // list.
                                    chatRecordList.clear();
                                }
                                chatRecordList = pageRecords;
                                organizationMainAdapter.setNewData(chatRecordList);
                                organizationMainAdapter.notifyDataSetChanged();
                            } else {
                                if (chatRecordList == null) {
                                    chatRecordList = new ArrayList<>();
                                }
                                chatRecordList.addAll(chatPageInfo.getData());
                                organizationMainAdapter.setNewData(chatRecordList);
                                organizationMainAdapter.notifyDataSetChanged();
                                // A full page of exactly 10 keeps loading on. Example: with 20
                                // records, pages of 10 and 10 arrive, page 3 comes back empty, and
                                // the empty-page branch below ends loading.
                                if (pageRecords.size() < 10) {
                                    organizationMainAdapter.loadMoreEnd();
                                } else {
                                    organizationMainAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (refresh) {  // a reload found none: the old records go
                                chatRecordList.clear();
                                organizationMainAdapter.notifyDataSetChanged();
                                rel_no_record.setVisibility(View.VISIBLE);
                            }
                            // Reached for an empty reload and for an empty later page alike.
                            // pageNo is not advanced, so another request would ask for the same
                            // page.
                            organizationMainAdapter.loadMoreEnd();
                        }
                    } else {
                        organizationMainAdapter.loadMoreEnd();
                        showToast(recordMsgBean.getMsg());
                    }
                } else {
                    organizationMainAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                swipe_refresh.setRefreshing(false);
                organizationMainAdapter.loadMoreFail();
            }

            @Override
            public void onServerError(Response response, int errorCode, String stringMsg) {
                swipe_refresh.setRefreshing(false);
                organizationMainAdapter.loadMoreFail();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base class's own failure handling runs before the local cleanup, which
                // matches onError and onServerError.
                super.onFailure(request, e);
                swipe_refresh.setRefreshing(false);
                organizationMainAdapter.loadMoreFail();
            }
        });
    }

    /***
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at page 1; because refresh is true, the reply replaces the
        // list.
        refresh = true;
        pageNo = 1;
        ininData();
    }

    /***
     * 加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Loading is skipped while a page-1 reload runs, so a page-1 reply and a next-page reply
        // cannot interleave; otherwise refresh is cleared so the reply is appended.
        if (!swipe_refresh.isRefreshing()) {
            refresh = false;
            ininData();
        }
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.text_right)
    public void quit() {
        // The left button confirms the logout and the right button only closes the dialog.
        dialogUtil.infoDialog(this, "退出登录", "您确定退出登录吗？", true, true);
        dialogUtil.setOnClick(new DialogUtil.OnClick() {
            @Override
            public void leftClick() {
                // Posting message 100 runs the offline update through handler on a later
                // main-thread turn, after this click has returned.
                handler.sendEmptyMessage(100);
                dialogUtil.dialog.dismiss();
            }

            @Override
            public void rightClick() {
                dialogUtil.dialog.dismiss();
            }
        });
        dialogUtil.dialog.show();
    }

    @OnClick(R.id.check_organzation)
    public void check_organzation() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", user.getUserName());


        if (!check_organzation.isChecked()) {
            params.put("status", "offline");
            updata(params, "offline");
        } else if (check_organzation.isChecked()) {
            params.put("status", "online");
            updata(params, "online");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {//退出登录
                case 100:
                    Map<String, Object> params = new HashMap<>();
                    // Reads the user from the application at send time rather than from the user
                    // field.
                    params.put("account", BaseApplication.getInstance().getCurrentUser().getUserName());
                    params.put("status", "offline");
                    // Tag quit sends status offline; on success updata logs out instead of saving
                    // a status.
                    updata(params, "quit");
                    break;
            }
        }
    };

    /**
     * After a non-negative code, tag offline or online stores the new status in the saved user,
     * keeping the current token, and updates the label and a toast. Any other tag logs out through
     * loginHelper. A negative code shows the server message, and a null body does nothing.
     */
    private void updata(Map<String, Object> params, final String tag) {
        mHttpHelper.post(Contants.BASE_URL + "api/advance/updateOrgStatus", params, new SpotsCallBack<BaseRespMsg>(this) {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                if (baseRespMsg != null) {
                    if (baseRespMsg.getCode() >= 0) {
                        if ("offline".equals(tag)) {
                            // The current user is read again here; this local hides the user
                            // field.
                            User user = BaseApplication.getInstance().getCurrentUser();
                            user.setOnlineStatus("offline");
                            BaseApplication.getInstance().putUser(user, BaseApplication.getInstance().getToken());
                            text_online_state.setText("服务已关闭");
                            ToastUtils.showCenter(OrganizationMainActivity.this,"服务已关闭");
                        } else if ("online".equals(tag)) {
                            User user = BaseApplication.getInstance().getCurrentUser();
                            user.setOnlineStatus("online");
                            BaseApplication.getInstance().putUser(user, BaseApplication.getInstance().getToken());
                            text_online_state.setText("服务进行中");
                            ToastUtils.showCenter(OrganizationMainActivity.this,"服务进行中");
                        } else {//退出登录
                            // loginHelper was built with this activity as its view, and
                            // onLogoutSuccess or onLogoutFailed below handles the result.
                            loginHelper.logout();
                        }
                    } else {
                        ToastUtils.showCenter(OrganizationMainActivity.this, baseRespMsg.getMsg());
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check stops unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoginSuccess() {
        Log.e("登录成功 ==== ", "ok");
        // Push messaging is set up only once the IM login has succeeded.
        RegisterUtils.initPushMessage();
    }

    @Override
    public void onLoginFailed(String module, int errCode, String errMsg) {
        Log.e("登录失败 ==== ", errCode + "   " + errMsg);
        // Any login failure is handled as an expired session: the login screen opens, the saved
        // user is cleared and this screen closes.
        ToastUtils.showCenter(BaseApplication.getInstance(), "登录已过期，请重新登录");
        startActivity(new Intent(OrganizationMainActivity.this, ThirdLoginActivity.class));
        BaseApplication.getInstance().clearUser();
        finish();
    }

    @Override
    public void onLogoutSuccess() {
        Log.e("logout === ", "退出成功");
        // The login screen is started before the saved user is cleared and finishAll is called on
        // the activity manager.
        startActivity(new Intent(OrganizationMainActivity.this, ThirdLoginActivity.class));
        BaseApplication.getInstance().clearUser();
        ActivityManager.getInstance().finishAll();
    }

    @Override
    public void onLogoutFailed(String module, int errCode, String errMsg) {
        Log.e("logout === ", "退出失败");
        showToast("退出失败");
    }

    private void initUpdateVersion() {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(getPackageName(), 0);
            Map<String, Object> params = new HashMap<String, Object>();
            // The version request is sent with an empty parameter map.
            getversion(params);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getversion(Map<String, Object> params) {
        mHttpHelper.post(Contants.BASE_URL + "sign_language/getLastVersion", params, new SpotsCallBack<VersionMsgBean>(this, "msg") {
            @Override
            public void onSuccess(Response response, VersionMsgBean versionMsgBean) {
                if (versionMsgBean != null) {
                    if (versionMsgBean.getCode() >= 0) {
                        VersionBean versionBean = versionMsgBean.getData();
                        PackageManager packageManager = getPackageManager();
                        if (versionBean != null) {
                            try {
                                PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
                                // The version strings are compared part by part. For example,
                                // server "1.3" against installed "1.2" prompts an update.
                                if (Utils.isNewerVersion(versionBean.getVersion(), info.versionName)) {
                                    // The force flag from the server decides which form of the
                                    // update dialog appears.
                                    updateVersion(versionBean.getForceVersion());
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ToastUtils.showCenter(BaseApplication.getInstance(), versionMsgBean.getMsg());
                    }
                }
            }
        });
    }

    private void updateVersion(String forceversion) {
        final DialogUtil dialogUtil = new DialogUtil();
        // Only the string 1 passes false as the final infoDialog argument; null, empty or any
        // other value passes true.
        if (TextUtils.isEmpty(forceversion) || !"1".equals(forceversion)) {
            dialogUtil.infoDialog(this, "更新", "检测到新版本,请更新", true, true);
        } else {
            dialogUtil.infoDialog(this, "更新", "检测到新版本,请更新", true, false);
        }
        // Back presses cannot close the dialog, so the user has to pick one of its buttons.
        dialogUtil.dialog.setCancelable(false);
        dialogUtil.setOnClick(new DialogUtil.OnClick() {
            @Override
            public void leftClick() {
                // The left button opens the store page through ACTION_VIEW and leaves the dialog
                // showing.
                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.galladex.product");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void rightClick() {
                dialogUtil.dialog.dismiss();
            }
        });
        dialogUtil.dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the hint and stores t. A second press before t + 2000
        // goes to the home screen, and a press after that shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show(getApplicationContext(), "再按一次返回键将退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Starting the HOME category in a new task moves the app to the background without
            // finishing this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }
}
