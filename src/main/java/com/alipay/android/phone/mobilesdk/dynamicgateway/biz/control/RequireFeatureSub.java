package com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control;

import com.alipay.android.phone.mobilesdk.dynamicgateway.api.DynamicReleaseCenter;

import x.event.EventBus;

/** Hands each posted feature request to the release centre's requireFeatureInternal. */
public class RequireFeatureSub implements EventBus.Subscriber<RequireFeatureEvent> {
    private static volatile boolean registered;

    /** Registers the subscriber on the default bus, once. */
    public static synchronized void checkRegister() {
        if (!registered) {
            EventBus.getDefault().register(RequireFeatureEvent.class, new RequireFeatureSub());
            registered = true;
        }
    }

    @Override
    public void onEvent(RequireFeatureEvent event) {
        RequireFeatureContext context = event.getContext();
        DynamicReleaseCenter.getInstance().requireFeatureInternal(event.getSubType(), context.priority, context.observer);
    }
}
