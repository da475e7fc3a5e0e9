// Stand-in for the mPaaS dynamic-release framework's download callback (outside code): progress of a bundle request.
package com.alipay.android.phone.mobilecommon.dynamicrelease.callback;

import java.util.List;

public abstract class DynamicReleaseCallback {
    public void onStart(List<String> bundleNames, List<Long> bundleSize, long totalSize) {
    }

    public void onFinish() {
    }

    public void onFailed(int reason, String msgInfo) {
    }

    public void onCancelled() {
    }
}
