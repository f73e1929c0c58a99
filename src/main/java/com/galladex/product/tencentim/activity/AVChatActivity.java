/*
 * Runs the caller side of a call. Entering the room sends invite 100 and starts the outgoing ring
 * timeout. The first available remote video marks the call answered, cancels the timeout and shows
 * that video. The static classInstance lets RegisterUtils hand incoming call messages to
 * onCallMessage. Every exit path goes through end, which the isFinishing check makes act only
 * once.
 */
package com.galladex.product.tencentim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.tencentim.bean.CustomeModel;
import com.galladex.product.tencentim.observable.AVChatTimeoutObserver;
import com.galladex.product.tencentim.observable.Observer;
import com.galladex.product.tencentim.util.PushUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * A one-to-one video call to an interpreter: enters the order's room, rings the interpreter (an
 * invite over IM), shows both videos once the interpreter is in ("receiveCall"), and ends with the
 * call-status broadcast the main shell listens for ("hangUp", "cancel", "timeout", "busy" or
 * "reject"), each with the interpreter's account and the order.
 */
public class AVChatActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so an older
     * instance's teardown never clears a newer one.
     */
    public static AVChatActivity classInstance;
    private String orderNo, roomId, account, name, phone;
    private TRTCCloud trtcCloud;
    /**
     * False until the interpreter's video first appears; it picks 104/hangUp over 102/cancel and
     * keeps receiveCall to one broadcast.
     */
    private boolean answered;
    private TextView textState;

    /**
     * Runs when the outgoing timeout elapses unanswered: it tells the interpreter with 106 and
     * ends with status timeout.
     */
    private final Observer<Integer> timeout = t -> {
        showToast("对方无应答，请稍后重试");
        send("106");
        end("timeout");
    };

    public static void outgoingCall(Context context, String orderNo, String roomId, String uid, String name, String avatar, String phone) {
        Intent intent = new Intent(context, AVChatActivity.class);
        // NEW_TASK lets a non-activity context start the call; SINGLE_TOP reuses an instance
        // already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("roomId", roomId);
        intent.putExtra("account", uid);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        classInstance = this;
        orderNo = getIntent().getStringExtra("orderNo");
        roomId = getIntent().getStringExtra("roomId");
        account = getIntent().getStringExtra("account");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        textState = findViewById(R.id.text_call_state);
        textState.setText("正在呼叫手语翻译" + name);
        findViewById(R.id.image_hang_up).setOnClickListener(v -> {
            send(answered ? "104" : "102");
            end(answered ? "hangUp" : "cancel");
        });
        User user = BaseApplication.getInstance().getCurrentUser();
        trtcCloud = TRTCCloud.sharedInstance(this);
        // The listener is set before enterRoom, so the onEnterRoom callback has a receiver.
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                PushUtil.getInstance().setInitialize();
                // The invite goes out only once this side is in the room, and the ring timeout is
                // counted from here rather than from launch.
                send("100");
                AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeout, true, false);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (!available) return;
                // Only the first available video broadcasts receiveCall; later toggles just bind
                // the view again.
                if (!answered) broadcast("receiveCall");
                answered = true;
                // Unregistering removes the observer, so a pending timeout finds it gone and does
                // nothing.
                AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeout, false, false);
                textState.setText(name);
                trtcCloud.startRemoteView(userId, findViewById(R.id.txcloudvideo_remote));
            }

            @Override
            public void onUserExit(String userId, int reason) {
                // Any remote user leaving ends the call, whatever the reason code.
                end("hangUp");
            }
        });
        trtcCloud.startLocalPreview(true, findViewById(R.id.txcloudvideo_local));
        // roomId must parse as an int; a missing or non-numeric extra throws NumberFormatException
        // here.
        trtcCloud.enterRoom(new TRTCCloudDef.TRTCParams(Contants.SDKAPPID, user.getUid(), user.getSignature(), Integer.parseInt(roomId), "", ""), 0);
    }

    /** The interpreter's reply: rejected (103), busy (105), or hung up (104). */
    public void onCallMessage(CustomeModel model) {
        switch (model.getType()) {
            case "103":
                showToast("对方已拒绝");
                end("reject");
                break;
            case "105":
                showToast("对方忙线中，请稍后重试");
                end("busy");
                break;
            case "104":
                end("hangUp");
                break;
        }
    }

    /** A call message to the interpreter. */
    private void send(String type) {
        User user = BaseApplication.getInstance().getCurrentUser();
        CustomeModel model = new CustomeModel();
        model.setType(type);
        model.setRole(user.getRole());
        model.setOrderId(orderNo);
        model.setRoomId(Integer.parseInt(roomId));
        model.setCallUserId(account);
        model.setMySelfId(user.getUid());
        model.setMySelfdisplayName(user.getNickName());
        model.setMySelfImageHead(user.getAvatar());
        model.setDialTelePhone(phone);
        PushUtil.getInstance().sendCustomerNewMsg(model, account);
    }

    /** Ends the call once: the status broadcast, out of the room, the screen closed. */
    private void end(String status) {
        // Guards against a second end, e.g. a timeout arriving after a reject, so exactly one
        // status broadcast is sent.
        if (isFinishing()) return;
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeout, false, false);
        broadcast(status);
        trtcCloud.exitRoom();
        trtcCloud.setListener(null);
        // Destroying the shared TRTC instance means the next call's TRTCCloud.sharedInstance
        // starts from a fresh one.
        TRTCCloud.destroySharedInstance();
        finish();
    }

    /** A call-status broadcast, with the interpreter's account and the order. */
    private void broadcast(String status) {
        // The action string is the status itself; only receivers holding CALL_STATUS_PERMISSION
        // get it.
        sendBroadcast(new Intent(status).putExtra("account", account).putExtra("orderNo", orderNo), Contants.CALL_STATUS_PERMISSION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (classInstance == this) classInstance = null;
    }
}
