/*
 * Runs the app's home screen: a title and location label, a banner carousel, a help image, several
 * click targets and a non-scrolling list of recommended counselors. init fills the views and posts
 * one request whose response drives both the banner and the list. It then runs the
 * location-permission flow, which ends in initLocation starting the application's shared location
 * service, after which mListener writes the city into the label. The topic buttons start a chain
 * (a confirm dialog, a request for an available counselor, an order request, then an outgoing
 * call), where each step starts only from the previous step's success callback. The isEmpower and
 * locationService fields, set only by initLocation, decide whether a label tap asks for a new
 * location fix or for permissions again.
 */
package com.galladex.product.home.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.home.activity.CounselorNewDetailActivity;
import com.galladex.product.home.activity.MakeAppointmentActivity;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.home.activity.SubstituteCallActivity;
import com.galladex.product.home.activity.Text2VoiceActivity;
import com.galladex.product.home.activity.VideoCourseActivity;
import com.galladex.product.home.adapter.BannerAdapter;
import com.galladex.product.home.adapter.RecommendCounselorAdapter;
import com.galladex.product.home.bean.ActivitiesBean;
import com.galladex.product.home.bean.CounselorBean;
import com.galladex.product.home.bean.HomeBean;
import com.galladex.product.home.bean.HomeMsgBean;
import com.galladex.product.home.bean.OneCallMsgBean;
import com.galladex.product.home.bean.OrderBean;
import com.galladex.product.home.bean.OrderMsgBean;
import com.galladex.product.service.LocationService;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.DialogUtil;
import com.galladex.product.viewutils.SelectIdentityDialog;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Also serves as the recommendation adapter's item-click listener, registered in initView.
 */
public class NormalHomeFragment extends BaseFragment implements RecommendCounselorAdapter.OnItemClickLitener {

    /**
     * The view fields are filled by the generated binder and nulled by its unbind, so code running
     * from network callbacks checks some of them for null.
     */
    @Bind(R.id.text_location)
    TextView text_location;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.rel_back)
    RelativeLayout rel_back;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.banner_rollpagerview)
    RollPagerView rollPagerView;
    @Bind(R.id.image_help)
    ImageView image_help;
    /**
     * 推荐手语师
     */
    @Bind(R.id.rel_recommend)
    RelativeLayout rel_recommend;
    @Bind(R.id.recycler_recommend_counselor)
    RecyclerView recycler_recommend_counselor;
    /**
     * Usable content width: screen width minus the ui_60 dimension. It is set in initView and
     * scales the banner and help image heights.
     */
    private int width;
    /**
     * Its public counselorBeanList is replaced in getHomeData and read back in onItemClick.
     */
    private RecommendCounselorAdapter counselorListAdapter;
    LinearLayoutManager layoutManager;
    private List<CounselorBean> counselorBeanList; // 推荐 手语师列表
    /**
     * The current user captured in init. createOrder reads the application's current user again
     * instead of using this copy.
     */
    private User user;

    //是否有定位权限
    private boolean isEmpower = false;
    /**
     * Stays null until initLocation runs, which lets refData and onDestroy skip location calls
     * when location was never started.
     */
    private LocationService locationService;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_home, container, false);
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
        // Relies on getCurrentUser returning a user, since getRoleDes is called on it below.
        user = BaseApplication.getInstance().getCurrentUser();
        // initView must run before refData, because the home response handler uses the adapter
        // created there.
        initView();
        // On the first init, locationService is still null (only initLocation sets it, and the
        // permission request comes next), so this call sends only the home-data request.
        refData();
        //申请定位权限
         requestBasicPermission();

        // A null or empty role description opens the identity selection dialog.
        if (TextUtils.isEmpty(user.getRoleDes())) {
            new SelectIdentityDialog(getActivity(), R.style.CustomDialog).show();
        }
    }

    private void initView() {
        text_title.setText("伴你无碍");
        text_title.setTextSize(19);
        text_location.setText("定位");
        rel_back.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        text_location.setVisibility(View.VISIBLE);
        // Example: with a 1080 px wide screen, and if ui_60 resolves to 60 px, width is 1020.
        width = (int) (Utils.getScreenWidth(getActivity()) - getResources().getDimension(R.dimen.ui_60));
        //广告条的样式
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rollPagerView.getLayoutParams());

        // The banner height follows width: for width 1020 it is (int) 413.91 = 413, with the cast
        // truncating.
        layoutParams.height = (int) (width * 0.40579708f);
        rollPagerView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams helpLayoutParams = new RelativeLayout.LayoutParams(image_help.getLayoutParams());
        // Same scaling for the help image: width 1020 gives (int) 192.17 = 192.
        helpLayoutParams.height = (int) (width * 0.1884058f);
        image_help.setLayoutParams(helpLayoutParams);
        // Vertical scrolling is turned off here and nested scrolling is disabled below, so the
        // list never scrolls its rows by itself.
        layoutManager = new LinearLayoutManager(BaseApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_recommend_counselor.setNestedScrollingEnabled(false);
        recycler_recommend_counselor.setLayoutManager(layoutManager);
        counselorListAdapter = new RecommendCounselorAdapter(getActivity());
        recycler_recommend_counselor.setAdapter(counselorListAdapter);
        // Not focusable, so the list does not take focus when its rows are laid out.
        recycler_recommend_counselor.setFocusable(false);
        counselorListAdapter.setOnItemClickLitener(this);
    }

    public void refData() {
        // Runs only after initLocation has stored the service. It registers mListener again and
        // asks for a fresh fix, whose result comes back through mListener.
        if (locationService != null) {
            locationService.registerListener(mListener);
            locationService.requestLocation();
        }
        // The home request is sent with no parameters.
        Map<String, Object> params = new HashMap<>();
        getHomeData(params);
    }

    private void initBanner(final List<ActivitiesBean> banners) {
        // This runs from a network callback, and the binder's unbind nulls this field, hence the
        // check.
        if (rollPagerView != null) {
            rollPagerView.setAnimationDurtion(500);
            BannerAdapter bannerAdapter = new BannerAdapter(rollPagerView, banners, getActivity());
            rollPagerView.setAdapter(bannerAdapter);
            // Position dots appear only for two or more banners. With zero, one or a null list,
            // the hint view is removed.
            if (banners != null && banners.size() > 1) {
                rollPagerView.setHintView(new ColorPointHintView(BaseApplication.getInstance(), getActivity().getResources().getColor(R.color.color_ffc626), getActivity().getResources().getColor(R.color.gray_bg)));
            } else {
                rollPagerView.setHintView(null);
            }
            rollPagerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads from the list captured when this banner was set up, so the position
                    // matches the adapter built from that same list.
                    ActivitiesBean activitiesBean = banners.get(position);
                    if (activitiesBean != null) {
                        String type = activitiesBean.getImgUrlType();
                        // The type picks the action: "0" opens an in-app screen named by the
                        // banner, and "1" opens its link in the web activity with its title and
                        // share fields. Comparing from the literal side means a null type does
                        // nothing.
                        if ("0".equals(type)) {
                            jumpToActivity(activitiesBean);
                        } else if ("1".equals(type)) {

                            ActivitiesWebActivity.startActivity(getActivity(), activitiesBean.getLinkUrl(), activitiesBean.getTitle(), activitiesBean.getIsShare(), activitiesBean.getShareUrl(), activitiesBean.getShareImg());
                        } else if ("2".equals(type)) {
                        }
                    }
                }
            });
        }
    }

    /**
     * 定位回调
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and results of type TypeServerError are ignored, leaving the label as
            // it was.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                Log.e("定位 ==== ", "== " + location.getAddrStr());
                // The label changes only when a city name is present; otherwise it keeps "定位" or
                // the last city shown.
                if (!TextUtils.isEmpty(location.getCity())) {
                    text_location.setText(location.getCity());
                }
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Marks location as usable, so a later tap on the label asks for a fix rather than asking
        // for permissions again.
        isEmpower = true;
        // Uses the service held by the application object, not one owned by this fragment.
        locationService = BaseApplication.getInstance().locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters mListener and stops the service, but only if initLocation ever ran.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }


    /**
     * 申请定位权限
     * Build.VERSION.SDK_INT >= 23 的需要申请权限，以下的直接初始化定位
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestBasicPermission() {
        // Collects only the location permissions not yet granted. Example: coarse granted and fine
        // not granted gives a one-entry list with ACCESS_FINE_LOCATION, and only that one is
        // requested.
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // Both permissions are already granted, so location starts at once with no prompt.
            if (list.size() == 0) {
                initLocation();
            } else {
                String[] strings = new String[list.size()];
                // Request code 0 is the one onRequestPermissionsResult checks, and the answer
                // arrives there later, not on return from this call.
                requestPermissions(list.toArray(strings), 0);
            }
        } else {
            // Before API 23, location permissions are granted at install time, so no request is
            // made.
            initLocation();
        }

    }

    /**
     * 处理回调结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than the 0 used in requestBasicPermission is ignored.
        if (requestCode == 0) {
            if (grantResults != null && grantResults.length > 0) {
                // A single denied entry ends the flow with a toast, and isEmpower stays false, so
                // the next label tap asks again. Example: results {GRANTED, DENIED} show the toast
                // and skip initLocation.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(getContext(), "您需要开启权限,否则定位功能无法使用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                initLocation();
            } else {
                // An empty result array (the request was cancelled) counts as refused.
                Toast.makeText(getContext(), "您需要开启权限,否则定位功能无法使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转到具体的Activity
     *
     * @param activitiesBean
     */
    private void jumpToActivity(ActivitiesBean activitiesBean) {
        // The key is appended straight after "com.galladex.product" with no separator, so it must
        // carry its own leading "." and sub-package.
        String className = activitiesBean.getAndroidKey();
        Intent intent = new Intent();
        // A null or empty key starts nothing.
        if (!TextUtils.isEmpty(className)) {
            // setClassName with a Context uses this app's package, so the named activity must be
            // declared in its manifest, or startActivity throws ActivityNotFoundException.
            intent.setClassName(getActivity(), "com.galladex.product" + className);
            startActivity(intent);
        }
    }

    /**
     * 获取首页数据
     *
     * @param params
     */
    private void getHomeData(Map<String, Object> params) {
        // The callback receives the parsed HomeMsgBean. A null body, a negative code or null data
        // leaves the screen unchanged.
        httpClient.post(Contants.BASE_URL + "sign_technology/getAdviceSigns", params, new SpotsCallBack<HomeMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, HomeMsgBean homeMsgBean) {
                if (homeMsgBean != null) {
                    if (homeMsgBean.getCode() >= 0) {
                        HomeBean homeBean = homeMsgBean.getData();
                        if (homeBean != null) {
                            //广告条
                            List<ActivitiesBean> banners = homeBean.getAllBanner();
                            // Called even when banners is null, in which case initBanner removes
                            // the dots.
                            initBanner(banners);
                            /**
                             * 推荐的手语师
                             */
                            counselorBeanList = homeBean.getAdviceSigns();
                            if (counselorBeanList != null && counselorBeanList.size() > 0) {
                                // The response can arrive after the binder's unbind has nulled
                                // this view, hence the check.
                                if (rel_recommend != null) {
                                    rel_recommend.setVisibility(View.VISIBLE);
                                }
                                // The adapter's old list is emptied, then the adapter is pointed
                                // at the new list and redrawn.
                                if (counselorListAdapter.counselorBeanList != null) {
                                    counselorListAdapter.counselorBeanList.clear();
                                }
                                counselorListAdapter.counselorBeanList = counselorBeanList;
                                counselorListAdapter.notifyDataSetChanged();
                            } else {
                                // A null or empty list hides the whole recommendation section.
                                if (rel_recommend != null) {
                                    rel_recommend.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 定位
     */
    @OnClick(R.id.text_location)
    public void location() {
        // After initLocation, a tap asks the service for a fresh fix. Before it, the tap runs the
        // permission flow again.
        if (isEmpower) {
            if (locationService != null) {
                locationService.requestLocation();
            }
        } else {
            requestBasicPermission();
        }
    }

    //手语
    @OnClick(R.id.lin_sign_language)
    public void signLanguage() {
        // Opens SignLanguageListActivity with a null second argument. more and the busy fallback
        // in getCounselor open it the same way.
        SignLanguageListActivity.start(getActivity(), null);
    }

    //听语音
    @OnClick(R.id.lin_hear)
    public void hear() {
        // start is reached through Text2VoiceActivity's Kotlin companion object.
        Text2VoiceActivity.Companion.start(getContext());
    }

    //代替拨打
    @OnClick(R.id.lin_substitute_call)
    public void substituteCall() {
        Intent intent = new Intent(getActivity(), SubstituteCallActivity.class);
        getActivity().startActivity(intent);
    }

    //预约手语服务
    @OnClick(R.id.lin_reservation_service)
    public void reservationService() {
        Intent intent = new Intent(getActivity(), MakeAppointmentActivity.class);
        getActivity().startActivity(intent);
    }

    //医院就诊
    @OnClick(R.id.lin_hospital)
    public void lin_hospital() {
        // The four topic handlers differ only in the type code they pass, which travels through
        // getOnlineCounselor and getCounselor into the order request.
        getOnlineCounselor("2");
    }

    //银行业务
    @OnClick(R.id.lin_bank)
    public void lin_bank() {
        getOnlineCounselor("3");
    }

    //法律援助
    @OnClick(R.id.lin_statute)
    public void lin_statute() {
        getOnlineCounselor("4");
    }

    //其它
    @OnClick(R.id.lin_other)
    public void other() {
        getOnlineCounselor("5");
    }

    //帮助
    @OnClick(R.id.image_help)
    public void help() {
        Intent intent = new Intent(getActivity(), VideoCourseActivity.class);
        getActivity().startActivity(intent);
    }

    //更多
    @OnClick(R.id.text_more)
    public void more() {
        SignLanguageListActivity.start(getActivity(), null);
    }

    /**
     * 点击手语师触发
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's list, the one installed in getHomeData.
        CounselorBean counselorBean = counselorListAdapter.counselorBeanList.get(position);
        if (counselorBean != null) {
            Intent intent = new Intent(getActivity(), CounselorNewDetailActivity.class);
            // The detail screen receives the counselor's userName, isHide and uid as extras.
            intent.putExtra("userName", counselorBean.getUserName());
            intent.putExtra("isHide", counselorBean.getIsHide());
            intent.putExtra("uid", counselorBean.getUid());
            startActivity(intent);
        }
    }

    /**
     * 弹出等待框，确认后一键呼叫手语师
     *
     * @param type 话题类型；2：医院就诊，3：银行业务，4：法律援助，5：其他
     */
    private void getOnlineCounselor(final String type) {
        final DialogUtil waitingDialog = new DialogUtil();
        // Nothing is requested until the user presses the left button. The right button only
        // closes the dialog.
        waitingDialog.showWaiting(getActivity());
        waitingDialog.setOnClick(new DialogUtil.OnClick() {
            @Override
            public void leftClick() {
                HashMap<String, Object> params = new HashMap<>();
                // The request is asynchronous, so the dialog closes right away without waiting for
                // the answer.
                getCounselor(params, type);
                waitingDialog.dialog.dismiss();
            }

            @Override
            public void rightClick() {
                waitingDialog.dialog.dismiss();
            }
        });
    }

    /**
     * 请求一键呼叫的手语师，成功后创建订单
     *
     * @param params
     * @param type
     */
    private void getCounselor(Map<String, Object> params, final String type) {
        // The counselor request carries no parameters. type is held only so it can be passed to
        // createOrder.
        httpClient.post(Contants.BASE_URL + "sign_language/getOneCallSigns", params, new SpotsCallBack<OneCallMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OneCallMsgBean oneCallMsgBean) {
                if (oneCallMsgBean != null) {
                    if (oneCallMsgBean.getCode() >= 0) {
                        User counselor = oneCallMsgBean.getData();
                        if (counselor != null) {
                            // A returned counselor goes straight to order creation with the topic
                            // type.
                            createOrder(counselor, type);
                        } else {
                            // No counselor, a negative code and no body are all handled the same
                            // way: the list screen opens so the user can choose, and a busy toast
                            // is shown.
                            SignLanguageListActivity.start(getActivity(), null);
                            showToast("一键呼叫手语师正忙，请自主选择手语师");
                        }
                    } else {
                        SignLanguageListActivity.start(getActivity(), null);
                        showToast("一键呼叫手语师正忙，请自主选择手语师");
                    }
                } else {
                    SignLanguageListActivity.start(getActivity(), null);
                    showToast("一键呼叫手语师正忙，请自主选择手语师");
                }
            }
        });
    }

    /**
     * 创建订单并发起音视频呼叫
     *
     * @param counselor
     */
    private void createOrder(final User counselor, String type) {
        Map<String, Object> params = new HashMap<>();
        // The order names the chosen counselor, the user current at this moment, and the topic
        // type.
        params.put("consultantUserName", counselor.getUserName());
        params.put("customerUserName", BaseApplication.getInstance().getCurrentUser().getUserName());
        params.put("type", type);
        httpClient.post(Contants.BASE_URL + "sign_language/createSignOrder", params, new SpotsCallBack<OrderMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, OrderMsgBean orderMsgBean) {
                if (orderMsgBean != null) {
                    if (orderMsgBean.getCode() >= 0) {
                        OrderBean orderBean = orderMsgBean.getData();
                        if (orderBean != null) {
                            String roomId = orderBean.getRoomId();
                            // The display name is name when that is non-empty, otherwise nickName.
                            // Example: name "" and nickName "A" gives "A".
                            String nickName = TextUtils.isEmpty(counselor.getName()) ? counselor.getNickName() : counselor.getName();
                            // Starts the outgoing audio/video call with the server's order number
                            // and room id, plus the counselor's uid, display name and avatar. The
                            // last argument is an empty string.
                            AVChatActivity.outgoingCall(getActivity(), orderBean.getOrderNo(), roomId, counselor.getUid(), nickName, counselor.getAvatar(), "");
                        }
                    } else {
                        // A negative code shows the server's own message. A null body or null
                        // order data ends with nothing shown.
                        ToastUtils.show(getActivity(), orderMsgBean.getMsg());
                    }
                }
            }

        });
    }
}
