package com.alipay.mobile.framework.service.ext.security;

/** A gesture check callback split into success and failure; failures are counted (exceedTime = failures so far). */
public abstract class DefaultValidateGestureCallback implements GestureCallBack {
    private int mFailures;

    @Override
    public void onGestureResult(boolean result) {
        if (result) {
            doSuccess();
        } else {
            doFailed(++mFailures);
        }
    }

    protected abstract void doSuccess();

    protected abstract void doFailed(int exceedTime);
}
