/*
 * Runs a video call that shows the local camera and at most two remote videos through the TRTC
 * SDK. joinRoom starts the activity with room id, order id and room name as extras. onCreate reads
 * them, attaches a listener to the shared SDK instance, and enters the room either at once or
 * after the permission request is answered. TRTCCloudListenerImpl reports entry to the server,
 * starts the call timer, places remote videos into the two remote views and finishes the activity
 * on errors or exit. Hang-up reports leaving and finishes, and onPause then exits the room and
 * destroys the shared SDK instance.
 */
package com.galladex.product.tencentim.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;
import com.galladex.product.utils.StatusBarUtil;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 多方视频聊天
 */

public class ThreeAVChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All eight views are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @Bind(R.id.image_switch_status)
    ImageView image_switch_status;
    @Bind(R.id.image_hang_up)
    ImageView image_hang_up;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.txcloudvideo1)
    TXCloudVideoView txcloudvideo1;
    @Bind(R.id.txcloudvideo2)
    TXCloudVideoView txcloudvideo2;
    @Bind(R.id.txcloudvideo3)
    TXCloudVideoView txcloudvideo3;
    @Bind(R.id.rel_tv3)
    RelativeLayout rel_tv3;
    @Bind(R.id.avchat_time)
    Chronometer avchat_time;

    /**
     * Parsed with Integer.parseInt in enterRoom, so it must hold a decimal int for the room to be
     * entered.
     */
    private String roomId;
    private String orderId;    //订单ID
    private String roomName;

    private User user;
    private String status;
    /**
     * Starts true and is flipped only by a successful reply in updataStatus.
     */
    private boolean isBusy = true; //true 空闲状态，false 占线

    /**
     * Order matters: the entry at index 0 renders into txcloudvideo2 and the entry at index 1 into
     * txcloudvideo3.
     */
    private List<String> remoteUserList = new ArrayList<>();

    /**
     * Set to null in onPause once the activity is finishing, which is why exitRoom and the
     * listener check it.
     */
    private TRTCCloud trtcCloud;
    private final String TAG = "ThreeAVChatActivity";
    private TRTCCloudDef.TRTCParams trtcParams;
    private TRTCCloudListener trtcListener;

    /**
     * Returns without starting anything when roomId is null or empty. FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity Context, such as the application, start the activity.
     */
    public static void joinRoom(Context activity, String orderId, String roomId, String roomName) {
        if (TextUtils.isEmpty(roomId))
            return;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, ThreeAVChatActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("roomName", roomName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is asynchronous: while it is open, entering the room (camera, microphone)
        // waits for its answer in onRequestPermissionsResult.
        boolean permitted = checkPermissions();
        setContentView(R.layout.activity_three_room);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);
        roomId = getIntent().getStringExtra("roomId");
        orderId = getIntent().getStringExtra("orderId");
        roomName = getIntent().getStringExtra("roomName");

        trtcListener = new TRTCCloudListenerImpl(this);
        // sharedInstance returns the process-wide SDK object; onPause destroys it when finishing,
        // so a later launch gets a fresh one.
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        TRTCCloud.setConsoleEnabled(true);

        Log.e("sdkversion == ",TRTCCloud.getSDKVersion());

        user = BaseApplication.getInstance().getCurrentUser();

        initView();

        if (permitted) {
            enterRoom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code used by checkPermissions, so only that request leads to entering
        // the room.
        if (requestCode == 100) {
            enterRoom();  // answered: the room is entered with what was allowed
        }
    }

    private void initView() {
        text_title.setText(roomName);

        // Only this role sees the busy/free toggle, which is the only trigger of updataStatus.
        if ("signLanguageConsultant".equals(BaseApplication.getInstance().getCurrentUser().getRole())) {
            image_switch_status.setVisibility(View.VISIBLE);
        } else {
            image_switch_status.setVisibility(View.GONE);
        }

        image_hang_up.setOnClickListener(this);
        image_switch_status.setOnClickListener(this);

        int screenWidth = Utils.getScreenWidth(this); //获取屏幕宽度

        // Sizes the third video view to half the screen width at a 9:16 ratio, using integer math.
        // For example, a width of 1080 gives 540 wide and 540 * 16 / 9 = 960 high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(txcloudvideo3.getLayoutParams());
        layoutParams.width = screenWidth / 2;
        layoutParams.height = layoutParams.width * 16 / 9;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        txcloudvideo3.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_switch_status: //修改空闲/忙碌状态
                updataStatus();
                break;

            case R.id.image_hang_up: //挂断
                //向服务器上报离开房间
                image_hang_up.setEnabled(false);
                setData("0");
                // finish leads to onPause with isFinishing true, which exits the room and releases
                // the SDK.
                finish();
                break;
            default:
                break;
        }
    }

    //配置视频相关
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        trtcCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1; //云端控制
        qosParam.preference = 2; //清晰优先
        trtcCloud.setNetworkQosParam(qosParam);

        trtcCloud.setBeautyStyle(0, 5, 5, 5);
    }

    //进入房间
    private void enterRoom() {
        // A non-numeric roomId makes parseInt throw, for example "abc". The stack trace is printed
        // and no preview, audio or room entry happens, but the activity stays open.
        try {
            trtcParams = new TRTCCloudDef.TRTCParams(Contants.SDKAPPID, user.getUid(), user.getSignature(),
                    Integer.parseInt(roomId), "", "");

            setTRTCCloudParam();  //配置视频相关
            // Tags the local view with the same user id that is sent to enterRoom.
            txcloudvideo1.setUserId(trtcParams.userId);
            trtcCloud.startLocalPreview(true, txcloudvideo1); //开始视频采集
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT); //画面填充模式
            trtcCloud.startLocalAudio(); //开始音频采集

            trtcCloud.enterRoom(trtcParams, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts leaving; the result arrives through onExitRoom.
     */
    private void exitRoom() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
    }

    //视频横屏还是竖屏切换
    private void setLandscapeOrPortrait(boolean isPortrait) {
        try {
            TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
            videoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
            videoEncParam.videoFps = 15;
            videoEncParam.videoBitrate = 600;

            if (isPortrait) {
                videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
                trtcCloud.setVideoEncoderParam(videoEncParam);
            } else {
                videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
                trtcCloud.setVideoEncoderParam(videoEncParam);

                trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true below API 23, or when all five permissions are already granted. Otherwise it
     * requests only the missing ones under code 100 and returns false. For example, with camera
     * granted but audio denied, it requests [RECORD_AUDIO] and enterRoom is deferred.
     */
    protected boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so the default back handling is skipped and
        // the call is left through the hang-up button or SDK callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // A pause that is not a finish, such as going to the background, keeps the call running.
        if (isFinishing()) {
            exitRoom();
            if (trtcCloud != null) {
                // The listeners are detached before the instance is destroyed, so later SDK events
                // no longer reach this activity.
                trtcCloud.setListener(null);
                trtcCloud.setAudioFrameListener(null);
            }
            trtcCloud = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    private void dismissKeyguard() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Receives SDK events for this activity. Callbacks that read mContext do nothing once the
     * activity has been collected.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<ThreeAVChatActivity> mContext;

        public TRTCCloudListenerImpl(ThreeAVChatActivity activity) {
            super();
            mContext = new WeakReference<ThreeAVChatActivity>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            // On success the server gets an entry report, and the Chronometer is reset to 00:00 by
            // basing it on the current elapsedRealtime.
            if (result < 0) {  // entering failed, as onError
                finish();
                ToastUtils.show(BaseApplication.getInstance(), "进入房间失败，请稍后重试");
                return;
            }
            //开启计时
            //每次在线开启计时都要从0开始
            setData("1");
            avchat_time.setBase(SystemClock.elapsedRealtime());
            avchat_time.start();
        }

        @Override
        public void onExitRoom(int reason) {
            ThreeAVChatActivity activity = mContext.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Any error code finishes the activity with the same entry-failure message.
            Log.e(TAG, "sdk callback onError");

            finish();
            ToastUtils.show(BaseApplication.getInstance(), "进入房间失败，请稍后重试");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.e(TAG, "sdk callback onWarning");
        }

        @Override
        public void onUserEnter(String uid) {
            // Only logs; remote views are placed solely from onUserVideoAvailable.
            Log.e(TAG, "onUserEnter");
        }

        @Override
        public void onUserVideoAvailable(String uid, boolean available) {
            ThreeAVChatActivity activity = mContext.get();
            if (activity == null || activity.trtcCloud == null)
                return;

            activity.trtcCloud.setRemoteViewFillMode(uid, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT); //画面填充模式
            if (available) {
                if (remoteUserList == null)
                    return;

                // Repeated availability for the same uid does not add a second entry.
                if (!remoteUserList.contains(uid)) {
                    remoteUserList.add(uid);
                }

                if (remoteUserList.size() == 1) {

                    activity.trtcCloud.startRemoteView(uid, txcloudvideo2);
                } else if (remoteUserList.size() == 2) {

                    activity.trtcCloud.startRemoteView(remoteUserList.get(0), txcloudvideo2);
                    activity.trtcCloud.startRemoteView(remoteUserList.get(1), txcloudvideo3);
                }
            } else {
                if (remoteUserList == null)
                    return;
                remoteUserList.remove(uid);
                activity.trtcCloud.stopRemoteView(uid);
                // With one user left, that user is started again in txcloudvideo2, which also
                // covers a move up from txcloudvideo3.
                if (remoteUserList.size() == 1) activity.trtcCloud.startRemoteView(remoteUserList.get(0), txcloudvideo2);
            }
        }

        @Override
        public void onUserExit(String uid, int reason) {
            ThreeAVChatActivity activity = mContext.get();
            if (activity == null || activity.trtcCloud == null)
                return;

            // Only stops rendering; the entry in remoteUserList is removed only by an unavailable
            // report in onUserVideoAvailable.
            activity.trtcCloud.stopRemoteView(uid);
        }
    }

    /**
     * Posts a room log with status "1" after entering and "0" on hang-up. A reply code of 0 or
     * more counts as success; either way the reply is only logged and nothing in the UI changes.
     */
    private void setData(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", user.getUserName());
        // Any other role, including a null role, is reported as "general".
        map.put("role", "signLanguageConsultant".equals(user.getRole()) ? "sign" : "general");
        map.put("status", status); //0 离开房间，1 进入房间
        map.put("roomId", roomId);
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/loginRoomLog", map, new SpotsCallBack<BaseRespMsg>(this, "msg") {
            @Override
            public void onSuccess(Response response, BaseRespMsg msg) {
                if (msg == null)
                    return;
                if (msg.getCode() >= 0) {
                    if ("1".equals(status)) {
                        Log.e("success === ", "三方视频，进入房间");
                    } else if ("0".equals(status)) {
                        Log.e("success === ", "三方视频，离开房间");
                    }
                } else {
                    Log.e("error === ", msg.getMsg());
                }

            }
        });
    }

    //修改空闲/忙碌状态
    private void updataStatus() {
        Map<String, Object> map = new HashMap<>();
        if (isBusy) {
            map.put("state", "on");
        } else {
            map.put("state", "busy");
        }
        map.put("roomId", roomId);
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/corectionError", map, new SpotsCallBack<BaseRespMsg>(this, "msg") {
            @Override
            public void onSuccess(Response response, BaseRespMsg msg) {
                if (msg == null)
                    return;
                if (msg.getCode() >= 0) {
                    if (!isBusy) { //之前是占线状态
                        isBusy = true;
                        image_switch_status.setImageDrawable(getResources().getDrawable(R.drawable.image_switch_busy));
                    } else {
                        isBusy = false; //之前是空闲状态
                        image_switch_status.setImageDrawable(getResources().getDrawable(R.drawable.image_switch_free));
                    }
                } else {
                    Log.e("error === ", msg.getMsg());
                }

            }
        });
    }
}
