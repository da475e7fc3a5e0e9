package com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.android.phone.mobilecommon.dynamicrelease.download.TaskPriority;

/** Who asked for a feature and at what priority, carried by a RequireFeatureEvent. */
public class RequireFeatureContext {
    public final DynamicReleaseObserver observer;
    public final TaskPriority priority;

    public RequireFeatureContext(DynamicReleaseObserver observer, TaskPriority priority) {
        this.observer = observer;
        this.priority = priority;
    }
}
