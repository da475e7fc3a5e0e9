package com.alipay.android.app.birdnest.event;

/** A template-page JS plugin: says which actions it takes, may intercept an event before the others, handles it. */
public interface BNJSPlugin {
    void onPrepare(BNEventFilter eventFilter);

    boolean onInterceptEvent(BNEvent event);

    boolean onHandleEvent(BNEvent event);
}
