/*
 * Runs a video call room of up to three parties, the current user plus at most two remotes: TRTC
 * carries audio and video, custom push messages carry the call signalling, and a speech recognizer
 * turns the local microphone into subtitles. outgoingCall and incomingCall pack the call data into
 * an intent, and onCreate and initView read it back. An outgoing caller then enters the room at
 * once, while an incoming one rings until an answer button calls enterRoom. Once in,
 * RequestTimerTask sends invitations every second until TRTCCloudListenerImpl sees a remote video;
 * that listener also lays out the views and starts recognition, while messages from the other
 * parties arrive through showVideoToast and showBusy. The static classInstance, remoteUserList and
 * the voiceId, startTime and endTime fields are shared across these paths, and onPause releases
 * the room, timers, observer and recognizer only when the activity is finishing.
 */
package com.galladex.product.tencentim.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.FragmentDataBean;
import com.galladex.product.home.bean.MessageEventBusBean;
import com.galladex.product.tencentim.adapter.ZimuListAdapter;
import com.galladex.product.tencentim.bean.CustomeModel;
import com.galladex.product.tencentim.bean.RecordWordBean;
import com.galladex.product.tencentim.bean.SecondCreateOrderBean;
import com.galladex.product.tencentim.bean.SecondCreateOrderMsgBean;
import com.galladex.product.tencentim.bean.TranslateWordBean;
import com.galladex.product.tencentim.event.AVChatSoundPlayer;
import com.galladex.product.tencentim.observable.AVChatTimeoutObserver;
import com.galladex.product.tencentim.observable.Observer;
import com.galladex.product.tencentim.util.AudioByteDataSource;
import com.galladex.product.tencentim.util.PushUtil;
import com.galladex.product.tencentim.view.InputPopupWindow;
import com.galladex.product.tencentim.view.OrganizationListPopupWindow;
import com.galladex.product.utils.FileUtil;
import com.galladex.product.utils.TimeUtils;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.CircleImageView;
import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.tencent.aai.model.type.AudioRecognizeTemplate;
import com.tencent.aai.model.type.EngineModelType;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Every button registered in initView shares this class's single onClick, which dispatches on the
 * clicked view's id.
 */
public class ThreeVideoCallActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.lin_video_surface)
    LinearLayout lin_video_surface;
    @Bind(R.id.txcloudvideo1)
    TXCloudVideoView txcloudvideo1;
    @Bind(R.id.txcloudvideo2)
    TXCloudVideoView txcloudvideo2;
    @Bind(R.id.txcloudvideo3)
    TXCloudVideoView txcloudvideo3;
    @Bind(R.id.lin_video)
    LinearLayout lin_video;
    @Bind(R.id.rel_video1)
    RelativeLayout rel_video1;
    @Bind(R.id.lin_video2)
    LinearLayout lin_video2;
    @Bind(R.id.text_more_organization)
    TextView text_more_organization;
    @Bind(R.id.recycle_three_video_zimu)
    RecyclerView recycle_three_video_zimu;
    @Bind(R.id.lin_input)
    LinearLayout lin_input;
    @Bind(R.id.lin_switch_camera)
    LinearLayout lin_switch_camera;
    @Bind(R.id.lin_hang_up)
    LinearLayout lin_hang_up;
    @Bind(R.id.rel_video3)
    RelativeLayout rel_video3;
    @Bind(R.id.image_call_organzition)
    ImageView image_call_organzition;
    @Bind(R.id.text_connect_states)
    TextView text_connect_states;
    @Bind(R.id.lin_video_orgaization_info)
    LinearLayout lin_video_orgaization_info;
    @Bind(R.id.text_organization_type1)
    TextView text_organization_type1;
    @Bind(R.id.text_organization_name1)
    TextView text_organization_name1;
    @Bind(R.id.text_organization_service_time1)
    TextView text_organization_service_time1;
    @Bind(R.id.text_right_connect_state)
    TextView text_right_connect_state;
    /**
     * Taken from TRTCCloud.sharedInstance in onCreate and set to null during teardown in onPause,
     * which is why the SDK callbacks check it before use.
     */
    private TRTCCloud trtcCloud;
    private TRTCCloudDef.TRTCParams trtcParams;
    private TRTCCloudListener trtcListener;
    private User user;
    private View rootView;
    private ZimuListAdapter zimuListAdapter;
    /**
     * Selects the ringing and answer-panel path in initView instead of entering the room straight
     * away. It is also handed to the timeout observer and checked in the permission result.
     */
    private boolean mIsInComingCall = false;
    /**
     * The time-based default never survives initView, which overwrites orderId with the "orderId"
     * extra; createOrder can later replace it with an id returned by the server.
     */
    private String receiverId, roomId, displayName, imageHead, orderId = System.currentTimeMillis() + "";
    /**
     * Set by the first instance in onCreate and cleared in onPause when that instance finishes. A
     * later onCreate that finds it set returns before any TRTC setup, and showVideoToast finishes
     * the call through it.
     */
    public static ThreeVideoCallActivity classInstance;
    private static final String TAG = "ThreeVideoCallActivity";
    private LinearLayoutManager linearLayoutManager;
    private String dialTelePhone = "";
    @Bind(R.id.rel_user_called)
    RelativeLayout rel_user_called;
    @Bind(R.id.text_call_sign_name)
    TextView text_call_sign_name;
    @Bind(R.id.image_sign_head)
    CircleImageView image_sign_head;
    @Bind(R.id.image_user_cancel_call)
    ImageView image_user_cancel_call;
    @Bind(R.id.rel_sign_answer)
    RelativeLayout rel_sign_answer;
    @Bind(R.id.text_user_call_name)
    TextView text_user_call_name;
    @Bind(R.id.text_organization_type)
    TextView text_organization_type;
    @Bind(R.id.text_organization_name)
    TextView text_organization_name;
    @Bind(R.id.text_organization_service_time)
    TextView text_organization_service_time;
    @Bind(R.id.lin_sign_reject)
    LinearLayout lin_sign_reject;
    @Bind(R.id.lin_sign_answer)
    LinearLayout lin_sign_answer;
    /**
     * All read from intent extras in initView. organUid is replaced when another organization is
     * picked from the popup, and signUid, generalId and organUid have their account prefix removed
     * before going into events or order requests.
     */
    private String signUid, generalId, organUid, organName, organServiceTime, organType;
    @Bind(R.id.rel_organization_answer)
    RelativeLayout rel_organization_answer;
    @Bind(R.id.text_call_user_name)
    TextView text_call_user_name;
    @Bind(R.id.lin_organization_reject)
    LinearLayout lin_organization_reject;
    @Bind(R.id.lin_organization_answer)
    LinearLayout lin_organization_answer;
    /**
     * Bound to the main looper so that recognizer callbacks and subtitle updates, which arrive on
     * other threads, can touch views.
     */
    private Handler handler;
    /**
     * callSignTimer carries the general user's invitations to signUid, and callOrganTimer carries
     * the signLanguageConsultant's invitations to organUid. Both run RequestTimerTask every second
     * until a remote video appears, the other side rejects or is busy, the timeout fires, or the
     * activity finishes.
     */
    private Timer callSignTimer;
    private Timer callOrganTimer;
    /** Whether the call's permissions were all held when the screen opened. */
    private boolean permitted;
    private AVChatSoundPlayer avChatSoundPlayer;
    private OrganizationListPopupWindow organizationListPopupWindow;
    /**
     * True until the first organization call, which goes out under the current order; after that,
     * every call to an organization is preceded by createOrder.
     */
    private boolean isFirstCall = true;
    /**
     * Filled with raw captured TRTC audio frames by the listener installed through
     * audioFrameHandler, and read by the recognizer request as its PCM source.
     */
    private AudioByteDataSource localAudioByteDataSource;

    private AudioRecognizeResultListener audioRecognizeResultListener;
    private AudioRecognizeStateListener audioRecognizeStateListener;
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private AAIClient aaiClient;
    /**
     * Ids of remote users whose video is available, in arrival order: index 0 renders in
     * txcloudvideo1 and index 1 in txcloudvideo3. Its size gates the more-organizations popup, and
     * sendTwoPeople sends to every id in it.
     */
    private List<String> remoteUserList = new ArrayList<>();//最多允许三方通话
    /**
     * While true, each stopped recognition session is restarted from onStopRecord. onPause clears
     * it first so that cancelling the recognizer does not start it again.
     */
    private boolean isRecognize = true;
    private InputPopupWindow inputPopupWindow;
    /**
     * sendMsg copies this into every outgoing message, so it has to be assigned before each
     * sendTwoPeople call that carries text.
     */
    private String translateContent;
    private long endTime;
    /**
     * startTime is taken when a new utterance id first produces text, and endTime when a segment
     * for that same id completes. Both go into outgoing messages and written transcript records.
     */
    private long startTime;
    //记录开始时间
    private long videoStartTime;
    /**
     * voiceId is the id of the local utterance being recognized. voiceId1 to voiceId3 and
     * position1 to position3 remember, per role group, the last utterance id shown and the
     * subtitle row it occupies.
     */
    private String voiceId = "";
    private String voiceId1 = "";
    private String voiceId2 = "";
    private String voiceId3 = "";
    private int position1;
    private int position2;
    private int position3;
    private List<String> callIdList = new ArrayList<>();
    private String lat = "", lng = "";

    /**
     * Starts the call screen as the caller; with an empty roomId it shows a toast and starts
     * nothing. The receiver doubles as signUid, generalId is the current user's uid, and
     * organization extras are added only when organizationBean is not null.
     */
    public static void outgoingCall(Context context, String orderId, String roomId, String receiverId, String displayName, String imageHead, String dialTelePhone, FragmentDataBean organizationBean) {
        if (!TextUtils.isEmpty(roomId)) {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, ThreeVideoCallActivity.class);
            intent.putExtra("account", receiverId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("displayName", displayName);
            intent.putExtra("orderId", orderId);
            intent.putExtra("mIsInComingCall", false);
            intent.putExtra("imageHead", imageHead);
            intent.putExtra("dialTelePhone", dialTelePhone);
            intent.putExtra("signUid", receiverId);//手语员uid
            intent.putExtra("generalId", BaseApplication.getInstance().getCurrentUser().getUid());//用户Id
            if (organizationBean != null) {
                intent.putExtra("organName", organizationBean.getSerName());
                intent.putExtra("organServiceTime", organizationBean.getSerTime());
                intent.putExtra("organType", organizationBean.getOrgnType());
                intent.putExtra("organUid", organizationBean.getUid());
            }
            Log.e("outgoingCall ======= ", "receiverId == " + receiverId + "roomId ==== " + roomId);
            context.startActivity(intent);
        } else {
            showToast("呼叫失败，请稍后重试");
        }
    }

    /**
     * Starts the call screen as the called side, taking the organization, caller and location data
     * from the received message. An empty roomId is ignored without a toast, and with a null
     * customeModel those extras are simply absent.
     */
    public static void incomingCall(Context context, String orderId, String roomId, String receiverId, String displayName, String imageHead, String dialTelePhone, CustomeModel customeModel) {
        if (!TextUtils.isEmpty(roomId)) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, ThreeVideoCallActivity.class);
            intent.putExtra("account", receiverId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("displayName", displayName);
            intent.putExtra("orderId", orderId);
            intent.putExtra("mIsInComingCall", true);
            intent.putExtra("imageHead", imageHead);
            intent.putExtra("dialTelePhone", dialTelePhone);
            if (customeModel != null) {
                intent.putExtra("organType", customeModel.getOrganType());
                intent.putExtra("organName", customeModel.getOrganName());
                intent.putExtra("organServiceTime", customeModel.getOrganServiceTime());
                intent.putExtra("organUid", customeModel.getOrganUid());
                intent.putExtra("signUid", customeModel.getCallUserId());//手语员uid
                intent.putExtra("generalId", customeModel.getMySelfId());//用户Id
                intent.putExtra("lat", customeModel.getLat());//用户地址
                intent.putExtra("lng", customeModel.getLng());//用户地址
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_video_call);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that call installs.
        ButterKnife.bind(this);
        // While the request is open, the outgoing side enters the room (camera, microphone) only
        // once it is answered, in onRequestPermissionsResult.
        permitted = checkPermissions();
        // A second instance opened while one is live keeps its layout and its permission request,
        // but skips TRTC setup, initView and all listeners.
        if (classInstance != null) {
            return;
        }
        classInstance = this;
        Contants.ISTwoOrThird = false;
        trtcListener = new TRTCCloudListenerImpl(ThreeVideoCallActivity.this);
        // The listener keeps only a weak reference to this activity, though as an inner class it
        // also reaches the activity's fields directly.
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        TRTCCloud.setConsoleEnabled(true);
        Log.e("sdkversion == ", TRTCCloud.getSDKVersion());
        user = BaseApplication.getInstance().getCurrentUser();
        // A separate inflation of the same layout, not the one on screen; it is only passed as the
        // parent view when popups are shown.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_three_video_call, null);

        localAudioByteDataSource = new AudioByteDataSource();
        avChatSoundPlayer = new AVChatSoundPlayer();


        handler = new Handler(getMainLooper());
        initView();
    }


    /**
     * Runs after trtcCloud and user are set in onCreate, since enterRoom and the role checks below
     * read them.
     */
    private void initView() {
        int height = Utils.getScreenHeight(this);
        // The width is two thirds of the screen height stretched to 16:9 in integer arithmetic,
        // evaluated left to right: for a 1920 px height, 1920*2/3 = 1280 and 1280*16/9 = 2275.
        // lin_video and lin_video2 take only this width and keep lin_video's original height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lin_video.getLayoutParams());
        //按16:9的比例设置宽高
        layoutParams.width = height * 2 / 3 * 16 / 9;
        lin_video.setLayoutParams(layoutParams);
        lin_video2.setLayoutParams(layoutParams);

        // rel_video1 gets both sides of that box, 2275 by 1280 for the same 1920 px screen.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(rel_video1.getLayoutParams());
        //按16:9的比例设置宽高
        layoutParams2.width = height * 2 / 3 * 16 / 9;
        layoutParams2.height = height * 2 / 3;
        rel_video1.setLayoutParams(layoutParams2);

        // Missing extras read as null. lat and lng stay null for outgoing calls because
        // outgoingCall never puts them, and they reach the organization popup as they are.
        receiverId = getIntent().getStringExtra("account");
        roomId = getIntent().getStringExtra("roomId");
        displayName = getIntent().getStringExtra("displayName");
        orderId = getIntent().getStringExtra("orderId");
        mIsInComingCall = getIntent().getBooleanExtra("mIsInComingCall", false);
        imageHead = getIntent().getStringExtra("imageHead");
        organType = getIntent().getStringExtra("organType");
        organName = getIntent().getStringExtra("organName");
        organServiceTime = getIntent().getStringExtra("organServiceTime");
        organUid = getIntent().getStringExtra("organUid");
        dialTelePhone = getIntent().getStringExtra("dialTelePhone");
        signUid = getIntent().getStringExtra("signUid");
        generalId = getIntent().getStringExtra("generalId");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        String type = "";
        // A null organType is switched as the empty string, so it, like any code other than "1" to
        // "3", leaves the label empty.
        switch (organType == null ? "" : organType) {
            case "1":
                type = "政府";
                break;
            case "2":
                type = "银行";
                break;
            case "3":
                type = "交通";
                break;
        }
        // The same organization data fills both the answer panel and the in-call information
        // block, so either view shows it without a further lookup.
        text_organization_type.setText(type);
        text_organization_type1.setText(type);
        text_organization_name.setText(organName);
        text_organization_name1.setText(organName);
        text_organization_service_time.setText(organServiceTime);
        text_organization_service_time1.setText(organServiceTime);
        image_user_cancel_call.setOnClickListener(this);
        lin_sign_reject.setOnClickListener(this);
        lin_sign_answer.setOnClickListener(this);
        lin_organization_reject.setOnClickListener(this);
        lin_organization_answer.setOnClickListener(this);
        lin_input.setOnClickListener(this);
        lin_switch_camera.setOnClickListener(this);
        lin_hang_up.setOnClickListener(this);
        image_call_organzition.setOnClickListener(this);
        text_more_organization.setOnClickListener(this);
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.image_head_man);
        // Glide shows the placeholder while the avatar loads.
        Glide.with(this).load(Contants.BASE_IMAGE + imageHead).apply(myOptions).into(image_sign_head);
        // An incoming call rings and hides the caller panel. The answer panel depends on the local
        // role: rel_sign_answer for signLanguageConsultant, rel_organization_answer for any other
        // role. The panel stays until a remote video appears.
        if (mIsInComingCall) {


            avChatSoundPlayer.play(AVChatSoundPlayer.RingerTypeEnum.RING);
            rel_user_called.setVisibility(View.GONE);
            if ("signLanguageConsultant".equals(user.getRole())) {
                text_user_call_name.setText(displayName + "邀请你接听视频");
                rel_sign_answer.setVisibility(View.VISIBLE);
            } else {
                text_call_user_name.setText(displayName + "邀请您接听视频");
                rel_organization_answer.setVisibility(View.VISIBLE);
            }
        } else {
            text_call_sign_name.setText("正在呼叫手语翻译" + displayName);
            // Without permissions, room entry is deferred to onRequestPermissionsResult.
            if (permitted) enterRoom();
        }
        dismissKeyguard();
        // The timeout observer registered right after this is removed again on the first remote
        // video, on reject or busy replies, inside the observer itself, and in onPause.
        initRecycle();
        //注册超时接听的监听
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, true, mIsInComingCall);
    }

    /**
     * The layout manager uses the application context. The adapter's translateWordBeanList is the
     * subtitle list that handleMessageList and handleInputWord change directly.
     */
    private void initRecycle() {
        linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        recycle_three_video_zimu.setLayoutManager(linearLayoutManager);
        zimuListAdapter = new ZimuListAdapter(this);
        recycle_three_video_zimu.setAdapter(zimuListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_organization_reject:
                //拒绝接听机构端
                callIdList.clear();
                callIdList.add(generalId);
                callIdList.add(signUid);
                sendMsg("103", callIdList);
                sendEventBus("4");
                finish();
                break;
            case R.id.lin_organization_answer:
                //接听机构回话
                enterRoom();
                sendEventBus("1");
                break;
            case R.id.lin_sign_reject:
                //拒绝接听手语员端（客户给手语员打视频）
                callIdList.clear();
                callIdList.add(generalId);
                sendMsg("103", callIdList);
                sendEventBus("4");
                finish();
                break;
            case R.id.lin_sign_answer:
                //接听手语员回话
                enterRoom();
                sendEventBus("1");
                break;
            case R.id.image_user_cancel_call:
                //主动取消呼叫(手语员/机构)
                callIdList.clear();
                callIdList.add(signUid);
                sendMsg("102", callIdList);
                sendEventBus("6");
                finish();
                break;
            case R.id.text_more_organization:
                //更多机构
                if (remoteUserList != null && remoteUserList.size() < 2) {
                    organizationListPopupWindow = new OrganizationListPopupWindow(this, organType, lat, lng);
                    organizationListPopupWindow.showAtLocation(rootView, Gravity.LEFT, 0, 0);
                    organizationListPopupWindow.setOnClick(new OrganizationListPopupWindow.OnClick() {
                        @Override
                        public void call(String text, String name, String serviceTime, String uid) {
                            text_organization_type1.setText(text);
                            text_organization_name1.setText(name);
                            text_organization_service_time1.setText(serviceTime);
                            organUid = uid;
                            isFirstCall = false;
                            createOrder();
                            organizationListPopupWindow.dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(ThreeVideoCallActivity.this, "已有机构在房间内，请稍后重试");
                }
                break;
            case R.id.image_call_organzition:
                //主动呼叫机构/不切换机构（手语员端）
                if ("signLanguageConsultant".equals(user.getRole())) callOrgan();
                break;
            case R.id.lin_input:
                //输入聊天内容
                inputPopupWindow = new InputPopupWindow(ThreeVideoCallActivity.this, true, "", "msg");
                inputPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                inputPopupWindow.setOnClick(new InputPopupWindow.OnClick() {
                    @Override
                    public void onDismissClick() {
                        inputPopupWindow.dismiss();
                    }

                    @Override
                    public void onSend(String text) {
                        // translateContent is set before the sends because sendMsg reads it.
                        // Receivers show "112" through handleInputWord and write "111" to their
                        // transcript, and this side then does both locally, with blank times
                        // because typed text has none.
                        translateContent = text;
                        sendTwoPeople("112");
                        sendTwoPeople("111");
                        handleInputWord(text, user.getNickName(), user.getRole());
                        //文字写进文本
                        TranslateWordBean wordBean = new TranslateWordBean();
                        wordBean.setStartTime("");
                        wordBean.setContent(text);
                        wordBean.setEndTime("");
                        wordBean.setVideoStartTime(videoStartTime + "");
                        // org writes its transcript under orderId; every other role writes under
                        // roomId.
                        if ("org".equals(user.getRole())) {
                            wordBean.setName("机构");
                            FileUtil.writejSON2File(wordBean, orderId);
                        } else {
                            if ("general".equals(user.getRole())) {
                                wordBean.setName("用户");
                                FileUtil.writejSON2File(wordBean, roomId);
                            } else {
                                wordBean.setName("手翻");
                                FileUtil.writejSON2File(wordBean, roomId);
                            }
                        }
                    }
                });
                break;
            case R.id.lin_switch_camera:
                //切换摄像头
                switchCamera();
                break;
            case R.id.lin_hang_up:
                //挂断电话
                sendTwoPeople("104");
                if ("signLanguageConsultant".equals(user.getRole())) {
                    sendEventBus("3");
                } else {
                    if ("general".equals(user.getRole())) {
                        sendEventBus("7");
                    } else {
                        sendEventBus("3");
                    }
                }
                finish();
                break;
        }
    }


    /**
     * Applied from enterRoom before the local preview starts, so the first encoded frames already
     * use 640x360 landscape at 15 fps and 600 kbps.
     */
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        trtcCloud.setVideoEncoderParam(encParam);
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        qosParam.preference = 2;
        trtcCloud.setNetworkQosParam(qosParam);

        trtcCloud.setBeautyStyle(0, 5, 5, 5);
    }

    /**
     * roomId must parse as an int; otherwise the exception is caught and printed, and no room is
     * entered and nothing is shown to the user. The local preview starts in txcloudvideo1 and
     * moves to txcloudvideo2 once a remote video appears.
     */
    private void enterRoom() {
        try {
            trtcParams = new TRTCCloudDef.TRTCParams(Contants.SDKAPPID, user.getUid(), user.getSignature(), Integer.parseInt(roomId), "", "");
            setTRTCCloudParam();
            txcloudvideo1.setUserId(trtcParams.userId);
            trtcCloud.startLocalPreview(true, txcloudvideo1);
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            trtcCloud.startLocalAudio();
            trtcCloud.enterRoom(trtcParams, 0);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /// 退出房间
    private void exitRoom() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
    }

    private void switchCamera() {
        trtcCloud.switchCamera();
    }

    /**
     * true selects portrait mode. false selects landscape mode and also resets the encoder rotation
     * to 0.
     */
    private void setLandscapeOrPortrait(boolean isPortrait) {
        try {
            TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
            encParams.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
            encParams.videoFps = 15;
            encParams.videoBitrate = 600;
            if (isPortrait) {
                encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                trtcCloud.setVideoEncoderParam(encParams);
            } else {
                encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                trtcCloud.setVideoEncoderParam(encParams);
                trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
            }
        } catch (Exception pE) {
            pE.printStackTrace();

        }
    }


    /**
     * Below Android M permissions are granted at install, so it returns true without asking.
     * Otherwise it lists every missing one of the five, requests them all under code 100 and
     * returns false; the answer arrives later in onRequestPermissionsResult.
     */
    protected boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList();

            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only for code 100, only on the registered instance and only for an outgoing call.
        // grantResults are not examined, so the room is entered even after a denial; an incoming
        // call instead enters when an answer button is clicked.
        if (requestCode == 100 && classInstance == this && !mIsInComingCall) {
            enterRoom();  // answered: the outgoing call enters with what was allowed
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because super.onKeyDown is not called for back, the default back handling never starts.
        // The screen can be left only through the call buttons, a remote message, an SDK error or
        // a room exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //页面确定结束时释放通话、计时器和识别资源
    @Override
    protected void onPause() {
        super.onPause();
        // Tearing down only when finishing keeps the call running while the screen is merely
        // paused. isRecognize is cleared before cancelAudioRecognize so that onStopRecord does not
        // restart recognition, and classInstance is cleared so that a later call can initialise.
        if (isFinishing()) {
            isRecognize = false;
            exitRoom();
            if (trtcCloud != null) {
                trtcCloud.setListener(null);
                trtcCloud.setAudioFrameListener(null);
            }
            if (callSignTimer != null) {
                callSignTimer.cancel();
            }
            if (callOrganTimer != null) {
                callOrganTimer.cancel();
            }
            classInstance = null;
            trtcCloud = null;
            Contants.isInRoom = false;
            // After destroySharedInstance, the next TRTCCloud.sharedInstance call in onCreate
            // builds a fresh SDK instance.
            TRTCCloud.destroySharedInstance();

            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
            if (avChatSoundPlayer != null) {
                avChatSoundPlayer.stop();
            }
            cancelAudioRecognize();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Runs on the Timer's thread once per second. It rebuilds callIdList by role, signUid for
     * general and organUid for signLanguageConsultant, and sends "100" to it; for any other role
     * the list is empty and sendMsg sends nothing.
     */
    class RequestTimerTask extends TimerTask {
        public RequestTimerTask() {
        }

        public void run() {
            callIdList.clear();
            if ("general".equals(user.getRole())) {
                callIdList.add(signUid);
                Log.e("timer ======= ", "隔了1s了。receiverId == " + signUid + "roomId ==== " + roomId);
            } else if ("signLanguageConsultant".equals(user.getRole())) {
                callIdList.add(organUid);
                Log.e("timer ======= ", "隔了1s了。receiverId == " + organUid + "roomId ==== " + roomId);
            }
            sendMsg("100", callIdList);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread. Message 111 installs a captured-audio listener; each available remote video
     * sends it again, replacing the listener with a new one of the same kind.
     */
    @SuppressLint("HandlerLeak")
    Handler audioFrameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                trtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {


                    @Override
                    public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                        // Frames with null data are skipped, and each frame array is queued as it
                        // is for the recognizer to read.
                        byte[] audioFrameBuff = trtcAudioFrame.data;
                        if (audioFrameBuff != null) {
                            localAudioByteDataSource.queue.add(audioFrameBuff);
                        }
                    }

                    @Override
                    public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    }

                    @Override
                    public void onPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String s) {
                    }
                });
            }
        }
    };

    TRTCCloud.BGMNotify bgmNotify = new TRTCCloud.BGMNotify() {
        @Override
        public void onBGMStart(int errCode) {
            Log.e("onBGMStart === ", "i = " + errCode);
        }

        // Restarting the same file on each completion makes the ringtone loop.
        @Override
        public void onBGMComplete(int err) {
            //铃声播放完后重新播放
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/banni/avchat_ring.mp3";
            trtcCloud.playBGM(path, bgmNotify);
        }

        @Override
        public void onBGMProgress(long progress, long duration) {
        }
    };

    /**
     * Lets the call screen appear over the lock screen, switch the display on, and keep it on for
     * the whole call.
     */
    private void dismissKeyguard() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Cancels every notification this app has posted, not only the call ones.
     */
    private void clearNotification() {
        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        notificationManager.cancelAll();
    }

    /**
     * Holds the activity weakly, but as an inner class it also reads user, remoteUserList, the
     * timers and the views directly; only some callbacks go through the weak reference.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<ThreeVideoCallActivity> mContext;


        public TRTCCloudListenerImpl(ThreeVideoCallActivity activity) {
            super();
            mContext = new WeakReference<ThreeVideoCallActivity>(activity);
        }

        /**
         * SDK 错误回调
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Any SDK error closes the call screen with the room-entry failure toast, whatever the
            // error was.
            Log.e(TAG, "sdk callback onError");
            finish();
            ToastUtils.show(BaseApplication.getInstance(), "进入房间失败，请稍后重试");
        }

        /**
         * SDK 警告回调
         */
        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.e(TAG, "sdk callback onWarning");
        }

        /**
         * 进入房间的回调
         */
        @Override
        public void onEnterRoom(long result) {
            final ThreeVideoCallActivity activity = mContext.get();
            // A negative result means entry failed; a non-negative one is the time entry took, in
            // milliseconds.
            if (result < 0) {
                if (activity != null) {
                    activity.finish();
                }
                ToastUtils.show(BaseApplication.getInstance(), "进入房间失败，请稍后重试");
            } else {
                // Only the general user starts inviting on entry: RequestTimerTask runs at once
                // and then every 1000 ms. The signLanguageConsultant's invitations to an
                // organization start later, through call().
                if ("general".equals(user.getRole())) {
                    PushUtil.getInstance().setInitialize();
                    callSignTimer = new Timer();
                    callSignTimer.schedule(new RequestTimerTask(), 0, 1000);
                }
            }
        }


        //远端用户视频可用状态变化
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            final ThreeVideoCallActivity activity = mContext.get();
            // Events arriving after teardown find trtcCloud null and are dropped.
            if (activity == null || activity.trtcCloud == null) {
                return;
            }
            activity.trtcCloud.setRemoteViewFillMode(userId, 0);
            if (available) {
                if (remoteUserList != null) {
                    // Repeated available events for the same user do not add a duplicate entry.
                    if (!remoteUserList.contains(userId)) {
                        remoteUserList.add(userId);
                    }
                    if (callSignTimer != null) {
                        callSignTimer.cancel();
                    }
                    if (callOrganTimer != null) {
                        callOrganTimer.cancel();
                    }
                    //开启视频聊天后，进行语音识别
                    activity.trtcCloud.stopLocalPreview();
                    // The first user to become available starts recognition; later ones share it.
                    if (aaiClient == null) localVoiceRecognition();
                    // Sent through the handler so the audio listener is installed on the main
                    // thread.
                    audioFrameHandler.sendEmptyMessage(111);

                    rel_sign_answer.setVisibility(View.GONE);
                    rel_user_called.setVisibility(View.GONE);
                    rel_organization_answer.setVisibility(View.GONE);
                    avChatSoundPlayer.stop();
                    AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);

                    //记录视频开始时间
                    try {
                        videoStartTime = TimeUtils.getCurrentTimeInLong();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With one remote, the remote takes the main view and the local camera the
                    // side view. The signLanguageConsultant gets the organization controls, and
                    // the general user gets a "connecting" state for the third slot.
                    if (remoteUserList.size() == 1) {
                        activity.trtcCloud.startRemoteView(userId, txcloudvideo1);
                        activity.trtcCloud.startLocalPreview(true, txcloudvideo2);
                        if ("signLanguageConsultant".equals(user.getRole())) {
                            lin_video_orgaization_info.setVisibility(View.VISIBLE);
                            text_more_organization.setVisibility(View.VISIBLE);
                            image_call_organzition.setImageResource(R.drawable.icon_call_organzition);
                        } else if ("general".equals(user.getRole())) {
                            text_right_connect_state.setText("连接中");
                            text_right_connect_state.setTextColor(getResources().getColor(R.color.color_EFF5D55));
                            text_right_connect_state.setVisibility(View.VISIBLE);
                            image_call_organzition.setImageResource(R.drawable.icon_user_video_bg);
                        }
                    } else if (remoteUserList.size() == 2) {
                        // With two remotes the placeholder gives way to txcloudvideo3. The general
                        // user sees the connected state and org hides the organization info, while
                        // signLanguageConsultant keeps its view unchanged.
                        rel_video3.setVisibility(View.GONE);
                        txcloudvideo3.setVisibility(View.VISIBLE);
                        if ("general".equals(user.getRole())) {
                            text_right_connect_state.setText("连接成功");
                            text_right_connect_state.setTextColor(getResources().getColor(R.color.color_7BF7AD));
                        } else if (!"signLanguageConsultant".equals(user.getRole())) {
                            lin_video_orgaization_info.setVisibility(View.GONE);
                            text_right_connect_state.setVisibility(View.GONE);
                        }

                        activity.trtcCloud.startLocalPreview(true, txcloudvideo2);
                        // Both remote views are restarted from list order, so the first arrival
                        // stays in txcloudvideo1 and the second in txcloudvideo3.
                        activity.trtcCloud.startRemoteView(remoteUserList.get(0), txcloudvideo1);
                        activity.trtcCloud.startRemoteView(remoteUserList.get(1), txcloudvideo3);
                    }
                }
            } else {
                if (remoteUserList != null) {
                    // The departed user is removed and its view stopped. If one remote remains,
                    // the general user's third slot returns to the connecting state with its
                    // placeholder; when none remain, the screen stays as it is.
                    remoteUserList.remove(userId);

                    activity.trtcCloud.stopRemoteView(userId);
                    if (remoteUserList.size() == 1) {
                        activity.trtcCloud.startRemoteView(remoteUserList.get(0), txcloudvideo1);  // the one left takes the main view
                        if ("general".equals(user.getRole())) {
                            text_right_connect_state.setText("连接中");
                            text_right_connect_state.setTextColor(getResources().getColor(R.color.color_EFF5D55));
                            txcloudvideo3.setVisibility(View.GONE);
                            text_right_connect_state.setVisibility(View.VISIBLE);
                            rel_video3.setVisibility(View.VISIBLE);
                            image_call_organzition.setVisibility(View.VISIBLE);
                            image_call_organzition.setImageResource(R.drawable.icon_user_video_bg);
                        }
                    }
                }

            }
        }

        /**
         * 退出房间的回调
         */
        @Override
        public void onExitRoom(int reason) {
            // Finishes on room exit whatever the reason; onPause then clears the listener and
            // destroys the SDK instance.
            final ThreeVideoCallActivity activity = mContext.get();
            if (activity != null) {
                activity.finish();
            }
        }

    }

    /**
     * Handles a call message from another party; the type must be numeric text or parseInt throws.
     * The branches depend on both the sender's role in the message and the local user's role, and
     * they update views directly.
     */
    public void showVideoToast(CustomeModel customModel, String msgContent) {
        switch (Integer.parseInt(customModel.getType())) {
            case 102: //撤销邀请通知
                // A cancel for an order other than the saved one is ignored, so an earlier call's
                // cancel cannot end this one.
                if (customModel.getOrderId().equals(Contants.ISSaveOrderId)) {
                    sendEventBus("6");
                    showToast("对方取消呼叫");
                    classInstance.finish();
                }
                break;
            case 103: //拒绝接听通知
                // Event "4" is posted for every rejection. A signLanguageConsultant rejection ends
                // the call and a general sender's is ignored. For any other sender, the general
                // user only gets a toast, while the signLanguageConsultant stops inviting and gets
                // the call button back.
                sendEventBus("4");
                if ("signLanguageConsultant".equals(customModel.getRole())) {
                    showToast("对方已拒绝");
                    classInstance.finish();
                } else if ("general".equals(customModel.getRole())) {

                } else {
                    if ("general".equals(user.getRole())) {
                        showToast("该服务窗口正忙，请您稍后呼叫");
                    } else if ("signLanguageConsultant".equals(user.getRole())) {
                        showToast("该服务窗口拒绝您的通话请求");
                        if (callOrganTimer != null) {
                            callOrganTimer.cancel();
                        }
                        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
                        image_call_organzition.setVisibility(View.VISIBLE);
                        text_connect_states.setVisibility(View.GONE);
                    }
                }
                break;
            case 105: //占线
                // Busy follows the same sender split as rejection, but posts event "2" only when
                // the busy side is signLanguageConsultant, which also ends the call.
                if ("signLanguageConsultant".equals(customModel.getRole())) {
                    showToast("手语师正忙，请您稍后呼叫");
                    sendEventBus("2");
                    classInstance.finish();
                } else if ("general".equals(customModel.getRole())) {

                } else {
                    if ("general".equals(user.getRole())) {
                        showToast("该服务窗口正忙，请您稍后呼叫");
                    } else {
                        showToast("该服务窗口正在通话中");
                        if (callOrganTimer != null) {
                            callOrganTimer.cancel();
                        }
                        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
                        image_call_organzition.setVisibility(View.VISIBLE);
                        text_connect_states.setVisibility(View.GONE);
                    }
                }

                break;
            case 104: //挂断
                // A hang-up from signLanguageConsultant or general closes this screen, with org
                // receivers also posting "3". A hang-up from any other role changes nothing here;
                // that party's leaving is handled when its video becomes unavailable.
                if ("signLanguageConsultant".equals(customModel.getRole())) {
                    if ("org".equals(user.getRole())) {
                        sendEventBus("3");
                    }
                    showToast("通话结束");
                    classInstance.finish();
                } else if ("general".equals(customModel.getRole())) {
                    if ("org".equals(user.getRole())) {
                        sendEventBus("3");
                    }
                    showToast("通话结束");
                    classInstance.finish();
                }
                break;
            case 112: //文本输入内容
                // Typed text shows as its own subtitle row and is added to Contants.recordList.
                handleInputWord(customModel.getTranslationContent(), customModel.getMySelfdisplayName(), customModel.getRole());
                break;
            case 111: //翻译内容写入文件
                // Empty content is ignored. The times stored are this device's own startTime,
                // endTime and videoStartTime, not values from the message.
                if (!TextUtils.isEmpty(customModel.getTranslationContent())) {
                    try {
                        TranslateWordBean wordBean = new TranslateWordBean();
                        if ("org".equals(customModel.getRole())) {
                            wordBean.setName("机构");
                        } else {
                            if ("general".equals(customModel.getRole())) {
                                wordBean.setName("用户");
                            } else {
                                wordBean.setName("手翻");
                            }
                        }
                        wordBean.setStartTime(startTime + "");
                        wordBean.setContent(customModel.getTranslationContent());
                        wordBean.setEndTime(endTime + "");
                        wordBean.setVideoStartTime(videoStartTime + "");
                        // org receivers key the file by orderId; every other receiver uses roomId,
                        // since both inner branches are the same.
                        if ("org".equals(user.getRole())) {
                            FileUtil.writejSON2File(wordBean, orderId);
                        } else {
                            if ("general".equals(customModel.getRole())) {
                                FileUtil.writejSON2File(wordBean, roomId);
                            } else {
                                FileUtil.writejSON2File(wordBean, roomId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 106://机构呼叫用户，用户忙（原机构端的处理呼叫）
                // A signLanguageConsultant sender gives a general user a toast and closes the
                // screen for any role other than general and signLanguageConsultant. A general
                // sender closes a signLanguageConsultant screen, and other combinations do
                // nothing.
                if ("signLanguageConsultant".equals(customModel.getRole())) {
                    if ("general".equals(user.getRole())) {
                        showToast("该服务窗口正忙，请您稍后呼叫");
                    } else if ("signLanguageConsultant".equals(user.getRole())) {

                    } else {
                        finish();
                    }
                } else if ("general".equals(customModel.getRole())) {
                    if ("signLanguageConsultant".equals(user.getRole())) {
                        finish();
                    }
                }
                break;
            case 110:
                // Message 110 carries live recognized text, which replaces or adds the sender's
                // subtitle row through handleMessageList.
                Log.e("recmsg", customModel.getVoiceId() + " == " + customModel.getMySelfdisplayName() + ":" + customModel.getTranslationContent());
                handleMessageList(customModel.getTranslationContent(), customModel.getVoiceId(), customModel.getMySelfdisplayName(), customModel.getRole());
                break;
        }
    }

    /**
     * Answers a call that arrives while this screen is in use with "105". A general caller is told
     * through its own id, a signLanguageConsultant caller through both ids in the message, and any
     * other role gets nothing. The rest of each message comes from this call's own fields.
     */
    public void showBusy(CustomeModel customModel) {
        callIdList.clear();
        if ("general".equals(customModel.getRole())) {
            callIdList.add(customModel.getMySelfId());
        } else if ("signLanguageConsultant".equals(customModel.getRole())) {
            callIdList.add(customModel.getCallUserId());
            callIdList.add(customModel.getMySelfId());
        }
        sendMsg("105", callIdList);
    }

    /**
     * Keeps one subtitle row per utterance for each of three role groups: signLanguageConsultant,
     * general, and all others. A new voiceId appends a row and remembers its index; the same
     * voiceId replaces that row, or appends again if the list is now shorter than the index.
     * Example: the list holds 3 rows and a new general voiceId arrives, so it goes to index 3 and
     * position2 = 3; the next partial text with that id overwrites index 3.
     */
    private void handleMessageList(String translationContent, String voiceId, String nickName, String role) {
        // Posted so that calls from recognizer threads still change the adapter's list on the main
        // thread.
        handler.post(() -> {
            TranslateWordBean wordBean = new TranslateWordBean();
            wordBean.setContent(translationContent);
            wordBean.setName(nickName);
            wordBean.setRole(role);
            if ("signLanguageConsultant".equals(role)) {
                if (!voiceId1.equals(voiceId)) {
                    voiceId1 = voiceId;
                    zimuListAdapter.translateWordBeanList.add(wordBean);
                    position1 = zimuListAdapter.translateWordBeanList.size() - 1;
                } else {
                    if (position1 < zimuListAdapter.translateWordBeanList.size()) {
                        zimuListAdapter.translateWordBeanList.set(position1, wordBean);
                    } else {
                        zimuListAdapter.translateWordBeanList.add(wordBean);
                        position1 = zimuListAdapter.translateWordBeanList.size() - 1;
                    }
                }
            } else {
                if ("general".equals(role)) {
                    if (!voiceId2.equals(voiceId)) {
                        voiceId2 = voiceId;
                        zimuListAdapter.translateWordBeanList.add(wordBean);
                        position2 = zimuListAdapter.translateWordBeanList.size() - 1;
                    } else {
                        if (position2 < zimuListAdapter.translateWordBeanList.size()) {
                            zimuListAdapter.translateWordBeanList.set(position2, wordBean);
                        } else {
                            zimuListAdapter.translateWordBeanList.add(wordBean);
                            position2 = zimuListAdapter.translateWordBeanList.size() - 1;
                        }

                    }
                } else {
                    if (!voiceId3.equals(voiceId)) {
                        voiceId3 = voiceId;
                        zimuListAdapter.translateWordBeanList.add(wordBean);
                        position3 = zimuListAdapter.translateWordBeanList.size() - 1;
                    } else {
                        if (position3 < zimuListAdapter.translateWordBeanList.size()) {
                            zimuListAdapter.translateWordBeanList.set(position3, wordBean);
                        } else {
                            zimuListAdapter.translateWordBeanList.add(wordBean);
                            position3 = zimuListAdapter.translateWordBeanList.size() - 1;
                        }
                    }
                }
            }
            // The full refresh and the scroll to the last row keep the newest text visible, even
            // when only an older row was replaced.
            zimuListAdapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPosition(zimuListAdapter.getItemCount() - 1);
        });

    }

    /**
     * Unlike handleMessageList this is not posted, so callers must be on the main thread. Every
     * typed message gets its own row and never replaces an earlier one.
     */
    private void handleInputWord(String content, String nickName, String role) {
        TranslateWordBean wordBean = new TranslateWordBean();
        wordBean.setContent(content);
        wordBean.setName(nickName);
        wordBean.setRole(role);
        zimuListAdapter.translateWordBeanList.add(wordBean);
        zimuListAdapter.notifyDataSetChanged();
        linearLayoutManager.scrollToPosition(zimuListAdapter.getItemCount() - 1);

        RecordWordBean recordWordBean = new RecordWordBean();
        //文字时间不需要
        recordWordBean.setStartTime("");
        recordWordBean.setContent(content);
        recordWordBean.setEndTime("");
        recordWordBean.setVideoStartTime("");
        Contants.recordList.add(recordWordBean);
    }

    /**
     * signUid must be non-null, since its prefix is removed with replace before posting. The event
     * carries the current orderId and roomId.
     */
    private void sendEventBus(String action) {
        MessageEventBusBean messageEventBusBean = new MessageEventBusBean();
        messageEventBusBean.setActionType(action);
        messageEventBusBean.setOrderId(orderId);
        messageEventBusBean.setRoomId(roomId);
        messageEventBusBean.setSign(signUid.replace("banni_", ""));
        EventBus.getDefault().post(messageEventBusBean);

    }


    /**
     * Runs when the answer wait times out, and first stops listening and organization invitations.
     * An incoming signLanguageConsultant gets the call button back and sends "106" to organUid and
     * generalId, while any other incoming role posts "5" and leaves. An outgoing general user
     * sends "106" to signUid, posts "5" and leaves; other outgoing roles stay.
     */
    Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall);
            if (callOrganTimer != null) {
                callOrganTimer.cancel();
            }
            if (mIsInComingCall) {
                if ("signLanguageConsultant".equals(user.getRole())) {
                    showToast("该服务窗口正忙，请稍后重试");
                    image_call_organzition.setVisibility(View.VISIBLE);
                    text_connect_states.setVisibility(View.GONE);
                    callIdList.clear();
                    callIdList.add(organUid);
                    callIdList.add(generalId);
                    sendMsg("106", callIdList);
                } else {
                    sendEventBus("5");
                    finish();
                }
            } else {
                callIdList.clear();
                if ("general".equals(user.getRole())) {
                    showToast("该手语师正忙，请稍后重试");
                    callIdList.add(signUid);
                    sendMsg("106", callIdList);
                    sendEventBus("5");
                    finish();
                }

            }
        }
    };


    /**
     * The first organization call reuses the order this call started with; each later one first
     * creates a new order in the same room.
     */
    private void callOrgan() {
        if (isFirstCall) {
            isFirstCall = false;
            call();
        } else {
            createOrder();
        }
    }


    /**
     * 创建订单，这是第二次及以后切换机构的情况
     */
    private void createOrder() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("general", generalId.replace("banni_", ""));
        map.put("sign", user.getUserName());
        map.put("orgAccount", organUid.replace("banni_", ""));
        //同一个房间
        map.put("roomId", roomId);
        map.put("orderId", orderId);
        mHttpHelper.post(Contants.BASE_URL + "api/advance/sameRoomIdCreateOrder", map, new SpotsCallBack<SecondCreateOrderMsgBean>(this) {
            @Override
            public void onSuccess(Response response, SecondCreateOrderMsgBean secondCreateOrderMsgBean) {
                if (secondCreateOrderMsgBean != null) {
                    if (secondCreateOrderMsgBean.getCode() >= 0) {
                        SecondCreateOrderBean data = secondCreateOrderMsgBean.getData();
                        if (data != null) {
                            orderId = data.getOrderId();
                            List<String> list = new ArrayList<>();
                            list.add(generalId);
                            sendMsg("107", list);
                            call();
                        }
                    } else {
                        ToastUtils.showCenter(ThreeVideoCallActivity.this, secondCreateOrderMsgBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Registers the timeout as an outgoing call regardless of mIsInComingCall; RequestTimerTask
     * then sends invitations to organUid every second.
     */
    private void call() {
        image_call_organzition.setVisibility(View.GONE);
        text_connect_states.setVisibility(View.VISIBLE);
        text_connect_states.setText("连接中...");
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, true, false);
        PushUtil.getInstance().setInitialize();
        if (callOrganTimer != null) callOrganTimer.cancel();  // an earlier org's invitations stop
        callOrganTimer = new Timer();
        callOrganTimer.schedule(new RequestTimerTask(), 0, 1000);
    }

    /**
     * Sends to every remote user currently in the room; with no remote users, nothing is sent.
     */
    private void sendTwoPeople(String TYPE_CALL) {
        if (remoteUserList.size() > 0) {
            sendMsg(TYPE_CALL, remoteUserList);
        }
    }

    /**
     * Builds one message per id from the activity's current state, so roomId, orderId,
     * translateContent, voiceId and the times must be set before calling. A null or empty list
     * sends nothing, and roomId is parsed as an int for each message.
     */
    private void sendMsg(String msgType, List<String> callIds) {
        if (callIds != null && callIds.size() > 0) {
            for (String mCallId : callIds) {
                CustomeModel customModel = new CustomeModel();
                customModel.setType(msgType);
                customModel.setRoomId(Integer.parseInt(roomId));
                customModel.setMySelfdisplayName(user.getNickName());
                customModel.setCallUserId(signUid);
                customModel.setMySelfId(generalId);
                // An invitation from signLanguageConsultant carries displayName, the name received
                // with the call, instead of the sender's own nickname.
                if ("signLanguageConsultant".equals(user.getRole()) && "100".equals(msgType)) {
                    customModel.setMySelfdisplayName(displayName);
                }
                customModel.setMySelfImageHead(user.getAvatar());
                customModel.setOrderId(orderId);
                customModel.setTranslationContent(translateContent);
                customModel.setVoiceId(voiceId);
                customModel.setStartTime("" + startTime);
                customModel.setEndTime("" + endTime);
                customModel.setDialTelePhone(dialTelePhone);
                customModel.setChatWord("");
                customModel.setRole(user.getRole());
                customModel.setOrganType(organType);
                customModel.setOrganName(organName);
                customModel.setOrganServiceTime(organServiceTime);
                customModel.setOrganUid(organUid);
                // Location comes from BaseApplication's slat and slon, not from this activity's
                // lat and lng fields.
                customModel.setLat("" + BaseApplication.slat);
                customModel.setLng("" + BaseApplication.slon);
                Log.e("sendmsg", " type ==" + msgType + "   orderId ==" + orderId + "   mCallId ==" + mCallId);
                PushUtil.getInstance().sendCustomerNewMsg(customModel, mCallId);
            }
        }
    }

    /**
     * Builds the recognizer once: the request reads PCM from localAudioByteDataSource with the 16k
     * engine model, and the configuration turns on silence detection. Slice results carry partial
     * text for live subtitles; segment results carry the final text, which is also written to the
     * transcript. If the AAIClient constructor throws, aaiClient stays null and the next available
     * remote video tries again.
     */
    private void localVoiceRecognition() {
        LocalCredentialProvider localCredentialProvider = new LocalCredentialProvider(Contants.secretKey);

        try {
            aaiClient = new AAIClient(this, Contants.appid, Contants.projectid, Contants.secretId, localCredentialProvider);
            // These ClientConfiguration settings are static calls, not settings on the aaiClient
            // instance.
            ClientConfiguration.setServerProtocolHttps(true);
            ClientConfiguration.setMaxAudioRecognizeConcurrentNumber(2);//设置同时的录音识别请求个数
            ClientConfiguration.setMaxRecognizeSliceConcurrentNumber(10);//设置同时的分片条数
            //定义识别请求
            audioRecognizeRequest = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(localAudioByteDataSource)
                    .template(new AudioRecognizeTemplate(
                            EngineModelType.EngineModelType16K,
                            0,
                            0
                    ))
                    .build();
            //创建识别配置器
            audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                    .enableAudioStartTimeout(false)
                    .enableAudioEndTimeout(false)
                    .enableSilentDetect(true)//开启录音时的静音检测
                    .minAudioFlowSilenceTime(1000)//设置最短语音静音时间
                    .maxAudioFlowSilenceTime(10000)//设置最大语音静音时间
                    .maxAudioStartSilenceTime(10000)//设置语音开头的最大静音时间
                    .minVolumeCallbackTime(80)  //设置最小音量回调时间
                    .sensitive(2.0f)
                    .build();
            audioRecognizeResultListener = new AudioRecognizeResultListener() {
                @Override
                public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int i) {
                    Log.e("onSuccess 111 ===  ", "i == " + i + "VoiceId == " + result.getVoiceId() + "text == " + result.getText());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Empty text is skipped. The first non-empty text of a new utterance
                            // id records startTime and becomes voiceId, and every text is sent as
                            // "110" and shown locally.
                            if (!TextUtils.isEmpty(result.getText())) {
                                if (!voiceId.equals(result.getVoiceId())) {
                                    try {
                                        startTime = TimeUtils.getCurrentTimeInLong();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    voiceId = result.getVoiceId();
                                }
                                translateContent = result.getText();
                                sendTwoPeople("110");
                                handleMessageList(translateContent, voiceId, user.getNickName(), user.getRole());
                            }
                        }
                    });
                }

                @Override
                public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult result, int i) {
                    Log.e("onSuccess 222 ===  ", "i == " + i + "VoiceId == " + result.getVoiceId() + "text == " + result.getText());

                    // Not posted to handler, so only handleMessageList's own post reaches the UI.
                    // endTime moves only when this segment has the utterance id that slices
                    // recorded; otherwise the record keeps the previous endTime.
                    if (!TextUtils.isEmpty(result.getText())) {
                        translateContent = result.getText();
                        sendTwoPeople("110");
                        sendTwoPeople("111");
                        handleMessageList(translateContent, voiceId, user.getNickName(), user.getRole());
                        try {
                            //存入文件
                            TranslateWordBean wordBean = new TranslateWordBean();
                            if (voiceId.equals(result.getVoiceId())) {
                                endTime = TimeUtils.getCurrentTimeInLong();
                            }
                            wordBean.setStartTime(startTime + "");
                            wordBean.setContent(result.getText());
                            wordBean.setEndTime(endTime + "");
                            wordBean.setVideoStartTime(videoStartTime + "");
                            if ("org".equals(user.getRole())) {
                                wordBean.setName("机构");
                                FileUtil.writejSON2File(wordBean, orderId);
                            } else {
                                if ("general".equals(user.getRole())) {
                                    wordBean.setName("用户");
                                    FileUtil.writejSON2File(wordBean, roomId);
                                } else {
                                    wordBean.setName("手翻");
                                    FileUtil.writejSON2File(wordBean, roomId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String s) {

                }


                @Override
                public void onFailure(AudioRecognizeRequest audioRecognizeRequest, ClientException clientException, ServerException serverException) {
                    Log.e("onFailure ===  ", "e == " + clientException + "e1 == " + serverException);
                }
            };
            audioRecognizeStateListener = new AudioRecognizeStateListener() {
                @Override
                public void onStartRecord(AudioRecognizeRequest audioRecognizeRequest) {
                }

                @Override
                public void onStopRecord(AudioRecognizeRequest audioRecognizeRequest) {
                    // Restarting on every stop keeps recognition running for the whole call, until
                    // onPause clears isRecognize.
                    if (isRecognize) {
                        startRecognize();

                    }
                }


                @Override
                public void onVoiceFlowStart(AudioRecognizeRequest audioRecognizeRequest, int i) {
                }

                @Override
                public void onVoiceFlowFinish(AudioRecognizeRequest audioRecognizeRequest, int i) {
                }

                @Override
                public void onVoiceFlowStartRecognize(AudioRecognizeRequest audioRecognizeRequest, int i) {

                }

                @Override
                public void onVoiceFlowFinishRecognize(AudioRecognizeRequest audioRecognizeRequest, int i) {

                }

                @Override
                public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, int i) {
                }
            };
            // The first session starts here; later ones come from onStopRecord.
            startRecognize();
        } catch (ClientException e) {
            e.printStackTrace();
        }
    }


    // 开始识别,可以反复调用，参数都在audioRecognizeRequest和audioRecognizeConfiguration里设置好了
    private void startRecognize() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (aaiClient != null) {
                        aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultListener, audioRecognizeStateListener, null, audioRecognizeConfiguration);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //彻底结束识别
    private void cancelAudioRecognize() {
        if (audioRecognizeRequest != null) {
            final int requestId = audioRecognizeRequest.getRequestId();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (aaiClient != null) {
                        aaiClient.stopAudioRecognize(requestId);
                        aaiClient.cancelAudioRecognize(requestId);
                        aaiClient.release();

                    }
                }
            }).start();

        } else if (aaiClient != null) {  // else the thread above releases it
            aaiClient.release();
        }
    }

}
