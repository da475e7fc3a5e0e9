package com.alipay.android.app.birdnest.event;

/** A BNJSPlugin that takes no action and handles nothing unless the subclass says otherwise. */
public abstract class BNJSSimplePlugin implements BNJSPlugin {
    @Override
    public void onPrepare(BNEventFilter eventFilter) {
    }

    @Override
    public boolean onInterceptEvent(BNEvent event) {
        return false;
    }

    @Override
    public boolean onHandleEvent(BNEvent event) {
        return false;
    }
}
