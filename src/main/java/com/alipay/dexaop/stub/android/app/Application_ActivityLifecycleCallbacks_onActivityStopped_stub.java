package com.alipay.dexaop.stub.android.app;

import android.app.Activity;

/**
 * Woven {@code Application.ActivityLifecycleCallbacks.onActivityStopped}:
 * {@link #__onActivityStopped_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Application_ActivityLifecycleCallbacks_onActivityStopped_stub {

    void __onActivityStopped_stub(Activity activity);
}
