/* Stand-in for the speech SDK's state callbacks (see AAIClient). */
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    /** Voice activity and volume: the stand-in reports none. */
    default void onVoiceFlowStart(AudioRecognizeRequest request, int seq) {
    }

    default void onVoiceFlowFinish(AudioRecognizeRequest request, int seq) {
    }

    default void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq) {
    }

    default void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq) {
    }

    default void onVoiceVolume(AudioRecognizeRequest request, int volume) {
    }
}
