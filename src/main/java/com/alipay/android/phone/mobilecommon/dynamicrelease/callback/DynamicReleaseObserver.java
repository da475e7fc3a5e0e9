package com.alipay.android.phone.mobilecommon.dynamicrelease.callback;

/**
 * Told how a requested dynamic feature/bundle download ends (DynamicReleaseCenter.requireFeature).
 * Subclasses override what they need; the base does nothing.
 */
public abstract class DynamicReleaseObserver {
    /** The feature is there: downloaded now (true, valid after a restart) or already available (false). */
    public void onFinish(boolean downloaded) {
    }

    public void onDownloadFailed(String bundleName, int code, String msg) {
    }

    public void onError(int errorCode, String errorMsg) {
    }
}
