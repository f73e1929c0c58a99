/* Stand-in for the speech SDK's result callbacks (see AAIClient). */
package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public interface AudioRecognizeResultListener {
    /** A sentence as heard so far. */
    void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int order);

    /** A whole sentence. */
    void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int order);

    /** The recognition is over (the stand-in's never end by themselves). */
    default void onSuccess(AudioRecognizeRequest request, String result) {
    }

    default void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException) {
    }
}
