package com.alipay.android.app.birdnest.event;

import android.os.Handler;
import android.os.Looper;

/** One JS call of a template page: the action, its JSON arguments, the node it targets and where the native answer goes. */
public class BNEvent {
    /** Receives the JSON answer of the plugin that handled the event. */
    public interface ResultCallback {
        void onResult(String json);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String action;
    private final String args;
    private final ResultCallback callback;
    private Object target;

    public BNEvent(String action, String args, Object target, ResultCallback callback) {
        this.action = action;
        this.args = args;
        this.target = target;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public String getArgs() {
        return args;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void sendNativeResult(String json) {
        if (callback != null) {
            callback.onResult(json);
        }
    }

    /** The answer reaches the page on the main thread. */
    public void sendNativeResultToMainLooper(final String json) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                sendNativeResult(json);
            }
        });
    }
}
