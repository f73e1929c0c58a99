/*
 * Stand-in for the speech-recognition SDK (com.tencent.aai), a cloud service that can't be had
 * here. It recognises no sound: what the microphone would hear is handed to hear(text), and every
 * running recognition delivers it, on the main thread, as a slice (the first half, as heard so
 * far) and 300 ms later as a segment (the whole sentence), under a new voice id.
 */
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AAIClient {
    private static final List<AAIClient> clients = new CopyOnWriteArrayList<>();
    private static int voices;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final Map<AudioRecognizeRequest, AudioRecognizeResultListener> running = new ConcurrentHashMap<>();
    private final Map<AudioRecognizeRequest, AudioRecognizeStateListener> states = new ConcurrentHashMap<>();

    public AAIClient(Context context, int appid, int projectId, String secretId, LocalCredentialProvider provider) throws ClientException {
        clients.add(this);
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, Object timeoutListener,
                                    AudioRecognizeConfiguration configuration) {
        running.put(request, resultListener);
        if (stateListener != null) {
            states.put(request, stateListener);
            stateListener.onStartRecord(request);
        }
    }

    public void stopAudioRecognize(int requestId) {
        for (AudioRecognizeRequest request : running.keySet()) {
            if (request.getRequestId() != requestId) continue;
            running.remove(request);
            AudioRecognizeStateListener state = states.remove(request);
            if (state != null) state.onStopRecord(request);
        }
    }

    public void cancelAudioRecognize(int requestId) {
        running.keySet().removeIf(request -> request.getRequestId() == requestId);
        states.keySet().removeIf(request -> request.getRequestId() == requestId);
    }

    public void release() {
        running.clear();
        states.clear();
        clients.remove(this);
    }

    /** The microphone of this stand-in: each running recognition hears the sentence. */
    public static void hear(String text) {
        String voiceId = "voice-" + (++voices);
        for (AAIClient client : clients) {
            for (Map.Entry<AudioRecognizeRequest, AudioRecognizeResultListener> e : client.running.entrySet()) {
                main.post(() -> e.getValue().onSliceSuccess(e.getKey(), new AudioRecognizeResult(text.substring(0, (text.length() + 1) / 2), voiceId), 0));
                main.postDelayed(() -> e.getValue().onSegmentSuccess(e.getKey(), new AudioRecognizeResult(text, voiceId), 0), 300);
            }
        }
    }
}
