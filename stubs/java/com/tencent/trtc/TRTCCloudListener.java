/* Stand-in for the TRTC SDK's callbacks (see TRTCCloud): each does nothing unless overridden. */
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** Audio frames of the call: the stand-in captures none. */
    public interface TRTCAudioFrameListener {
        void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId);

        void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserExit(String userId, int reason) {
    }
}
