/*
 * Stand-in for the TRTC video-call SDK (com.tencent.trtc), a service served only as a native
 * Android library that can't run here. It sends and renders no media: entering a room answers
 * onEnterRoom, leaving answers onExitRoom (both on the main thread), a video is "rendered" by
 * showing its user id in the view (the local camera's: 本机), and other parties arrive only when reportRemoteUser is
 * called, as the service would report them.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    public interface BGMNotify {
        void onBGMStart(int errCode);

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    private static TRTCCloud instance;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private long enteredAt;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public static TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static void destroySharedInstance() {
        instance = null;
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        enteredAt = System.currentTimeMillis();
        main.post(() -> {
            if (listener != null) listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - enteredAt));
        });
    }

    public void exitRoom() {
        for (TXCloudVideoView view : remoteViews.values()) view.setUserId(null);
        remoteViews.clear();
        main.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        view.setUserId("本机");
    }

    public void startLocalAudio() {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    /** Plays a sound file to the room; the stand-in plays nothing. */
    public void playBGM(String path, BGMNotify notify) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    /** Shows that user's video in the view (here: the user id); a user has one view at a time. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        stopRemoteView(userId);
        remoteViews.put(userId, view);
        view.setUserId(userId);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) view.setUserId(null);
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setBeautyStyle(int style, int beauty, int white, int ruddiness) {
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    /** What the service reports when another party enters (with video) or leaves the room. */
    public static void reportRemoteUser(String userId, boolean entered) {
        TRTCCloudListener listener = instance == null ? null : instance.listener;
        if (listener == null) return;
        if (entered) {
            listener.onUserEnter(userId);
            listener.onUserVideoAvailable(userId, true);
        } else {
            listener.onUserVideoAvailable(userId, false);
            listener.onUserExit(userId, 0);
        }
    }
}
