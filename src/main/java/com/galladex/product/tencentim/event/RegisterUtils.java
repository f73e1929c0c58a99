package com.galladex.product.tencentim.event;

import android.os.Handler;
import android.os.Looper;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.tencentim.activity.ThreeVideoCallActivity;
import com.galladex.product.tencentim.bean.CustomeModel;
import com.google.gson.Gson;

import im.ImService;

/**
 * Listens for the call messages sent to the logged-in account and hands them to the call screen
 * on the main thread: an invite (100) rings, unless a call is on (then the caller hears busy; the
 * same call's repeated invites are dropped); every other message goes to the open call, a
 * three-party or a one-to-one one.
 */
public class RegisterUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void initPushMessage() {
        ImService.setMessageListener((from, message) -> {
            CustomeModel model = new Gson().fromJson(message, CustomeModel.class);
            main.post(() -> dispatch(model, message));
        });
    }

    private static void dispatch(CustomeModel model, String message) {
        ThreeVideoCallActivity call = ThreeVideoCallActivity.classInstance;
        if ("100".equals(model.getType())) {
            if (!Contants.isInRoom && call == null) {
                Contants.isInRoom = true;
                Contants.ISSaveOrderId = model.getOrderId();
                ThreeVideoCallActivity.incomingCall(BaseApplication.getInstance(), model.getOrderId(), String.valueOf(model.getRoomId()),
                        model.getMySelfId(), model.getMySelfdisplayName(), model.getMySelfImageHead(), model.getDialTelePhone(), model);
            } else if (call != null && !model.getOrderId().equals(Contants.ISSaveOrderId)) {
                call.showBusy(model);
            }
        } else if (call != null) {
            call.showVideoToast(model, message);
        } else if (AVChatActivity.classInstance != null) {
            AVChatActivity.classInstance.onCallMessage(model);
        }
    }
}
