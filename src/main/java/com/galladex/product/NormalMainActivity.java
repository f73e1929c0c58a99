/*
 * Hosts the app's five-tab main screen and reacts to changes in call status. onCreate starts IM
 * auto-login when a token and user exist, registers a call-status broadcast receiver and an
 * EventBus subscriber, starts a keep-alive service, asks the server for the latest version and
 * builds the tabs. Call events from both sources pass through MyReceiver.onReceive. That method
 * either posts the user's busy or online status, which after a hang-up may open the rating screen,
 * or posts the order's call status. Tab switches and onResume refresh the home, butler or mine
 * fragment. context, activity and root_view are static so static helpers can reach the live
 * instance, and onDestroy clears them.
 */
package com.galladex.product;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.common.model.bean.Tab;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.Text2VoiceActivity;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.home.activity.UserEvaluateActivity;
import com.galladex.product.home.bean.MessageEventBusBean;
import com.galladex.product.home.bean.OrderBean;
import com.galladex.product.home.bean.OrderMsgBean;
import com.galladex.product.home.bean.VersionBean;
import com.galladex.product.home.bean.VersionMsgBean;
import com.galladex.product.home.fragment.CounselorHomeFragment;
import com.galladex.product.home.fragment.NormalHomeFragment;
import com.galladex.product.mine.fragment.MineFragment;
import com.galladex.product.network.fragment.NewWorkFragment;
import com.galladex.product.news.fragment.HandButlerFragment;
import com.galladex.product.news.fragment.LeadNewsFragment;
import com.galladex.product.service.KeepAliveService;
import com.galladex.product.tencentim.event.RegisterUtils;
import com.galladex.product.tencentim.presenter.LoginHelper;
import com.galladex.product.tencentim.view.ILoginView;
import com.galladex.product.utils.AppUtils;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.DialogUtil;
import com.galladex.product.viewutils.FragmentTabHost;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalMainActivity extends BaseActivity implements ILoginView {
/**
 * Read from the "from" extra in initTab: 1 opens the second tab, and any other value or a missing
 * extra opens the first.
 */
private  int from;
    private LayoutInflater mInflater;
    public FragmentTabHost mTabhost;
    private List<Tab> mTabs = new ArrayList<>(5);

    /**
     * Static handles to the live instance and its root view, read by the static shwoMapsWindows;
     * set in onCreate and cleared in onDestroy.
     */
    public   static RelativeLayout root_view;
    private static BaseActivity activity;

    /**
     * CLEAR_TOP removes any activities above an existing instance, and SINGLE_TOP reuses that
     * instance instead of creating a new one. Extras, such as an int "from", are copied onto the
     * intent only when given.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, NormalMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Created in registerBroadcast and also called directly by onCallOutcome, so it must exist
     * before EventBus delivers any event.
     */
    MyReceiver receiver;
    TabWidget tabWidget;
    private User user;
    private LoginHelper loginHelper;//IM登录

    /**
     * Also read by shwoMapsWindows, with the same lifetime as root_view.
     */
    public static Context context;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_main);
        context = this;
        activity = this;
        // Binding must follow setContentView so main_image_center resolves, because initTab
        // dereferences it.
        ButterKnife.bind(this);
        root_view = findViewById(R.id.root_view);
        // The user is read before imLogin, which needs its uid for autoLogin.
        user = BaseApplication.getInstance().getCurrentUser();
        imLogin();
        // The receiver is created here, before EventBus registration, so onCallOutcome never finds
        // it null.
        registerBroadcast();
        startService(new Intent(this, KeepAliveService.class));
        EventBus.getDefault().register(this);
        //初始化版本信息
        initUpdateVersion();

        initTab();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

    }

    /**
     * Auto-login starts only when the token is non-empty and a current user exists, and the result
     * comes back through the ILoginView callbacks below. The push tags are set in either case.
     */
    private void imLogin() {
        loginHelper = new LoginHelper(this);
        if (!"".equals(BaseApplication.getInstance().getToken()) && user != null) {
            loginHelper.autoLogin(user.getUid());
        }
        AppUtils.setJiPushTags(this);
    }

    @Bind(R.id.main_image_center)
    ImageView main_image_center;

    /**
     * Tabs are added in a fixed order (home, leadnews, butler, network, mine), and onResume's
     * switch relies on these positions 0 to 4. The home tab's fragment class depends on whether
     * the user is a sign-language teacher.
     */
    private void initTab() {
        from = getIntent().getIntExtra("from", 0);

        tabWidget = findViewById(android.R.id.tabs);
        // The butler tab's indicator uses a blank icon, so this separate image stands in for it.
        main_image_center.setImageResource(R.drawable.tab_butler);

        Tab tabHome = new Tab(AppUtils.isSignLanguageTeacher() ? CounselorHomeFragment.class : NormalHomeFragment.class, R.string.tab_home, R.drawable.tab_home);
        Tab tabLeadnews = new Tab(LeadNewsFragment.class, R.string.tab_leadnews, R.drawable.tab_leadnews);
        Tab tabButler = new Tab(HandButlerFragment.class, R.string.tab_butler,   R.drawable.icon_blank_space);
        Tab tabNetwork = new Tab(NewWorkFragment.class, R.string.tab_network, R.drawable.tab_found);
        Tab tabMine = new Tab(MineFragment.class, R.string.tab_mine, R.drawable.tab_mine);

        mTabs.add(tabHome);
        mTabs.add(tabLeadnews);
        mTabs.add(tabButler);
        mTabs.add(tabNetwork);
        mTabs.add(tabMine);

        mInflater = LayoutInflater.from(this);
        mTabhost = findViewById(android.R.id.tabhost);
        mTabhost.setup(this, getSupportFragmentManager(), R.id.fram_tabcontent);

        // Each tab spec is tagged with its title string, and changeTextStyle and the ref*Data
        // lookups compare against the same strings.
        for (Tab tab : mTabs) {
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                changeTextStyle(tabId);
            }
        });
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Example: from=1 selects index 1 (leadnews), while from=0, a missing extra or any other
        // number selects home.
        if (1==from){
            mTabhost.setCurrentTab(1);
        }else {
            mTabhost.setCurrentTab(0);
        }

    }

    @SuppressLint("ResourceAsColor")
    private void changeTextStyle(String tabId) {
        int i = 0;
        main_image_center.setImageResource(R.drawable.tab_butler);
        if (tabId.equals(getString(R.string.tab_home))) {
            i = 0;
            refHomeData();

        }
        if (tabId.equals(getString(R.string.tab_leadnews))) {
            i = 1;
        }
        if (tabId.equals(getString(R.string.tab_butler))) {
            i = 2;
            main_image_center.setImageResource(R.drawable.tab_butler_select);
            refButlerData();

        }
        if (tabId.equals(getString(R.string.tab_network))) {
            i = 3;

        }
        if (tabId.equals(getString(R.string.tab_mine))) {
            i = 4;
            refMineData();
        }
        Log.d("hhh", "----------" + tabId + "------" + i);



    }

    /**
     * redPointView is overwritten on every call, so after initTab it holds the red point of the
     * last indicator built, which is the mine tab's.
     */
    private View buildIndicator(Tab tab) {
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView img = view.findViewById(R.id.icon_tab);
        redPointView = view.findViewById(R.id.image_red_point);

        TextView text = view.findViewById(R.id.txt_indicator);
        img.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }

    /**
     * Static so other classes can toggle the badge; redPointView stays null until initTab has
     * built the indicators.
     */
    public static void showRedPoint(boolean show) {
        if (show) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    static ImageView redPointView;
    private HandButlerFragment handButlerFragment;

    /**
     * Caches the butler fragment after the first lookup that finds it by its title tag. While the
     * fragment doesn't exist yet the lookup returns null and nothing is refreshed.
     */
    private void refButlerData() {
        if (handButlerFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_butler));
            if (fragment != null) {
                handButlerFragment = (HandButlerFragment) fragment;
                handButlerFragment.refData();
            }
        } else {
            handButlerFragment.refData();
        }
    }
    private NormalHomeFragment homeFragment;
    /**
     * Sign-language teachers get a CounselorHomeFragment under the home tag. That case is
     * refreshed and returns before the NormalHomeFragment cast, and it is looked up again each
     * time rather than cached.
     */
    private void refHomeData() {
        Fragment home = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_home));
        if (home instanceof CounselorHomeFragment) {
            ((CounselorHomeFragment) home).refData();
            return;
        }
        if (homeFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_home));
            if (fragment != null) {
                homeFragment = (NormalHomeFragment) fragment;
                homeFragment.refData();
            }
        } else {
            homeFragment.refData();
        }
    }
    /**
     * Same lookup-then-cache pattern as refButlerData, for the mine tab.
     */
    private void refMineData() {
        if (mineFragment == null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_mine));
            if (fragment != null) {
                mineFragment = (MineFragment) fragment;
                mineFragment.refData();
            }
        } else {
            mineFragment.refData();
        }
    }

    private MineFragment mineFragment;

    @Override
    protected void onResume() {
        super.onResume();
        Contants.isSubstituteCall=false;
        Text2VoiceActivity.Companion.setAudioStart(false);

        switch (mTabhost.getCurrentTab()) {
            case 0:
                refHomeData();
                break;
            case 2:
                refButlerData();
                break;
            case 4:
                refMineData();
                break;
            default:
                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
        context = null;
        root_view = null;

    }

    @Override
    public void onLoginSuccess() {
        Log.e("登录成功 ==== ", "ok");
        RegisterUtils.initPushMessage();    //注册推送消息监听
    }

    @Override
    public void onLoginFailed(String moduleCode, int errCode, String errMsg) {
        Log.e("登录失败 ==== ", errCode + "   " + errMsg);
        ToastUtils.showCenter(BaseApplication.getInstance(), "登录已过期，请重新登录");
        Intent intent = new Intent(this, ThirdLoginActivity.class);
        startActivity(intent);
        //注销
        BaseApplication.getInstance().clearUser();
        finish();
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onLogoutFailed(String moduleCode, int errCode, String errMsg) {

    }

    /**
     * Listens for six call-status actions. Passing Contants.CALL_STATUS_PERMISSION limits delivery
     * to senders that hold that permission.
     */
    private void registerBroadcast() {
        receiver = new MyReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiveCall");
        intentFilter.addAction("hangUp");
        intentFilter.addAction("timeout");
        intentFilter.addAction("busy");
        intentFilter.addAction("reject");
        intentFilter.addAction("cancel");
        registerReceiver(receiver, intentFilter, Contants.CALL_STATUS_PERMISSION, null);
    }

    /**
     * Turns a call-status action into a server request. receiveCall and hangUp post the user's
     * status through sendMsg, while busy, timeout, reject and cancel post the order's call status
     * through upDataOrderStatus.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Map<String, Object> map = new HashMap<>();
                String toAccountUuid = intent.getStringExtra("account");
                if (!TextUtils.isEmpty(toAccountUuid)) {
                    // Strips the "banni_" prefix from the IM account to get the other party's user
                    // name, so "banni_abc" becomes "abc"; a null or empty account is left as it
                    // is.
                    toAccountUuid = toAccountUuid.replace("banni_", "");
                }
                String orderNo = intent.getStringExtra("orderNo");
                // Every action fills these four entries, but only the sendMsg branches use the
                // map.
                map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
                map.put("updateOrCreateView", "createView");
                map.put("orderNo", orderNo);
                map.put("generalUserName", toAccountUuid);
                //手语不发送忙线状态
                if (!"signLanguageConsultant".equals(BaseApplication.getInstance().getCurrentUser().getRole())) {
                    // receiveCall marks the user busy with an empty channelId. hangUp marks them
                    // online with generalSign "0", after which sendMsg may open the rating screen.
                    if (intent.getAction().equals("receiveCall")) {
                        map.put("channelId", "");
                        map.put("optionType", "busy");
                        sendMsg(map, BaseApplication.getInstance().getCurrentUser().getRole());//忙线
                    } else if (intent.getAction().equals("hangUp")) {
                        map.put("optionType", "online");
                        map.put("generalSign", "0");
                        sendMsg(map, BaseApplication.getInstance().getCurrentUser().getRole());//线上
                     } else if (intent.getAction().equals("busy")) {
                        upDataOrderStatus(orderNo, "1");
                    } else if (intent.getAction().equals("timeout")) {
                        upDataOrderStatus(orderNo, "3");
                    } else if (intent.getAction().equals("reject")) {
                        upDataOrderStatus(orderNo, "2");
                    } else if (intent.getAction().equals("cancel")) {
                        upDataOrderStatus(orderNo, "7");
                    }
                }
            }
        }
    }

    /**
     * A three-party call's outcome (ThreeVideoCallActivity.sendEventBus: 1 answered, 2 busy, 3 hung
     * up, 4 rejected, 5 timed out, 6 cancelled, 7 user hung up), handled as the matching broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallOutcome(MessageEventBusBean event) {
        // The index is outcome minus one, so both 3 and 7 map to hangUp. Example: outcome "5"
        // picks actions[4], "timeout", and the receiver then posts call status "3" for the event's
        // order.
        String[] actions = {"receiveCall", "busy", "hangUp", "reject", "timeout", "cancel", "hangUp"};
        if (event.getActionType() == null) return;  // not a call's (the location's, type 11)
        // A non-numeric action type makes parseInt throw NumberFormatException, and numbers
        // outside 1 to 7 are ignored.
        int outcome = Integer.parseInt(event.getActionType());
        if (outcome >= 1 && outcome <= actions.length) {
            receiver.onReceive(this, new Intent(actions[outcome - 1]).putExtra("account", event.getSign()).putExtra("orderNo", event.getOrderId()));
        }
    }

    /**
     * A response code of zero or more counts as success. After a successful online update that
     * returns order data, the method opens UserEvaluateActivity with the consultant's user name,
     * name, avatar, consultation time and the order number. It skips this when the role is
     * signLanguageConsultant or the rating screen is already on top, so two rating screens don't
     * stack.
     */
    private void sendMsg(final Map<String, Object> map, final String role) {
        mHttpHelper.post(Contants.BASE_URL + "sign_language/updateStatus", map, new SpotsCallBack<OrderMsgBean>(this, "msg") {
            @Override
            public void onSuccess(Response response, OrderMsgBean orderMsgBean) {
                if (orderMsgBean != null) {
                    if (orderMsgBean.getCode() >= 0) {
                        String optionType = (String) map.get("optionType");
                        String orderNo = (String) map.get("orderNo");
                        if ("online".equals(optionType)) {
//                            掛電話  手語不跳评分
                            OrderBean data = orderMsgBean.getData();
                            if (data == null) {
                                return;
                            }
                            if (!"signLanguageConsultant".equals(role) && !"UserEvaluateActivity".equals(getCurrClassName())) {
                                Intent intent = new Intent(NormalMainActivity.this, UserEvaluateActivity.class);
                                intent.putExtra("consultantUserName", data.getConsultantUserName());
                                intent.putExtra("name", data.getName());
                                intent.putExtra("avatar", data.getAvatar());
                                intent.putExtra("consultationTime", data.getConsultationTime());
                                intent.putExtra("orderNo", orderNo);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    private void upDataOrderStatus(String orderNo, String callStatus) {                //    * 1-忙线中 2-拒接  3-未接听 7-取消会诊

        // Example: a timeout on order X posts {orderNo: X, callStatus: "3"}.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("callStatus", callStatus);
        updateOrderStatus(map);
    }

    private void updateOrderStatus(final Map<String, Object> param) {
        mHttpHelper.post(Contants.BASE_URL + "sign_language/updateOrderLog", param, new SpotsCallBack<BaseRespMsg>(this, "msg") {
            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                if (baseRespMsg != null) {
                    if (baseRespMsg.getCode() >= 0) {

                    }
                }
            }
        });
    }
    /**
     * Takes the top activity of the current task, splits its full class name on dots (escaped
     * because split takes a regex) and keeps the last piece. For example,
     * com.galladex.product.home.activity.UserEvaluateActivity gives UserEvaluateActivity.
     * getRunningTasks must return at least one task.
     */
    private String getCurrClassName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String[] split = runningTaskInfos.get(0).topActivity.getClassName().split("\\.");
        return split[split.length - 1];
    }

    /**
     * The package lookup only gates the request: if this app's own package info can't be found,
     * the version check is skipped. The request body is an empty map.
     */
    private void initUpdateVersion() {
        PackageManager packageManager = getPackageManager();
      //getPackageName()是你当前类的包名，0代表是获取版本信息
        try {
            packageManager.getPackageInfo(getPackageName(), 0);

            Map<String, Object> map = new HashMap<>();
            getversion(map);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getversion(Map<String, Object> map) {
        // Offers an update only when Utils.isNewerVersion(server version, installed versionName)
        // returns true. A negative response code shows the server's message instead, and a null
        // body or null data does nothing.
        mHttpHelper.post(Contants.BASE_URL + "sign_language/getLastVersion", map, new SpotsCallBack<VersionMsgBean>(this, "msg") {
            @Override
            public void onSuccess(Response response, VersionMsgBean versionMsgBean) {
                if (versionMsgBean != null) {
                    if (versionMsgBean.getCode() >= 0) {
                        VersionBean data = versionMsgBean.getData();
                        PackageManager packageManager = getPackageManager(); //getPackageName()是你当前类的包名，0代表是获取版本信息
                        PackageInfo packInfo;
                        if (data != null) {
                            try {
                                packInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                if (Utils.isNewerVersion(data.getVersion(), packInfo.versionName)) {
                                    updateVersion(data.getForceVersion());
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

    /**
     * forceVersion "1" passes false as infoDialog's last flag, and any other value, null or empty
     * included, passes true. The dialog is made non-cancelable in both cases. The left button
     * opens the URI below with ACTION_VIEW and the right one dismisses the dialog.
     */
    private void updateVersion(String statu) {

        final DialogUtil dialogUtil = new DialogUtil();
        if (!TextUtils.isEmpty(statu) && "1".equals(statu)) {
            dialogUtil.infoDialog(this, "更新", "检测到新版本,请更新", true, false);
        } else {
            dialogUtil.infoDialog(this, "更新", "检测到新版本,请更新", true, true);
        }
        dialogUtil.dialog.setCancelable(false);
        dialogUtil.setOnClick(new DialogUtil.OnClick() {
            @Override
            public void leftClick() {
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

    /**
     * Lets other classes show the map-selection popup using the static handles, which are null
     * before onCreate and after onDestroy.
     */
    public static void shwoMapsWindows() {
        AppUtils.showMapsSelectPopupWindows(context, activity, root_view);

    }

    @Override
    public void onBackPressed() {

        if ((System.currentTimeMillis() - exitTime) > 2000) {  //如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.show(getApplicationContext(), "再按一次返回键将退出应用");
            exitTime = System.currentTimeMillis();   //更新exitTime
        } else {
            //如果两次按键时间间隔小于2秒，回到桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);

            startActivity(intent);
        }
    }

}
