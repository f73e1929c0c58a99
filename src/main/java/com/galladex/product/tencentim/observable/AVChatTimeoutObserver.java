package com.galladex.product.tencentim.observable;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ringing timeout of a call: an observer registered for it is told once the call has rung for
 * too long without an answer (an incoming call rings longer than an outgoing one), unless it is
 * unregistered first.
 */
public class AVChatTimeoutObserver {
    static final long OUTGOING_TIMEOUT = 45_000, INCOMING_TIMEOUT = 55_000;
    private static final AVChatTimeoutObserver instance = new AVChatTimeoutObserver();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<Integer>> observers = new ArrayList<>();

    public static AVChatTimeoutObserver getInstance() {
        return instance;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean incoming) {
        observers.remove(observer);
        if (!register) return;
        observers.add(observer);
        handler.postDelayed(() -> {
            if (observers.remove(observer)) observer.onEvent(0);
        }, incoming ? INCOMING_TIMEOUT : OUTGOING_TIMEOUT);
    }
}
