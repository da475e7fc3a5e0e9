/*
 * Relays activity lifecycle events from the Quinox LifecycleCallbackManager to the monitor
 * module's instrument callback. Each of the ten callbacks looks up
 * MonitorFactory.getMonitorContext().getInstrumentCallback() at call time and passes its arguments
 * through unchanged and in the same order. No callback object is kept here, so whatever the
 * monitor context returns at that moment receives the event. The class holds no state of its own
 * apart from the shared static redirectTarget. When that field is set, PatchProxy may handle any
 * call first and suppress the forward.
 */
package com.alipay.mobile.tianyanadapter.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager;

@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "性能", BundleName = "android-phone-mobilesdk-tianyanadapter")
public final class MonitorReflectedEntry$2 implements LifecycleCallbackManager.QuinoxInstrumentCallback {
    /**
     * Static and shared by all instances; null means every callback goes straight to the monitor.
     */
    public static ChangeQuickRedirect redirectTarget;

    public MonitorReflectedEntry$2() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                // There are no fields to restore, so construction ends after afterSuper.
                return;
            }
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnCreate(Activity activity, Bundle bundle) {
        // Two-argument callbacks pack the arguments, their declared types and Void.TYPE into one
        // array for PatchProxy; the saved-state bundle is forwarded even when it is null.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{activity, bundle, Activity.class, Bundle.class, Void.TYPE}, this, redirectTarget, "1").isSupported) {
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnCreate(activity, bundle);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnDestroy(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "2", Activity.class, Void.TYPE).isSupported) {
            // The looked-up callback is called directly with no null check, so it must be
            // available whenever lifecycle events arrive.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnDestroy(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnNewIntent(Activity activity, Intent intent) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{activity, intent, Activity.class, Intent.class, Void.TYPE}, this, redirectTarget, "3").isSupported) {
            // The new intent goes to the monitor as received; this class does not read it.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnNewIntent(activity, intent);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnPause(Activity activity) {
        // Single-argument callbacks use the PatchProxy overload that takes the argument, its type
        // and the return type separately.
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "4", Activity.class, Void.TYPE).isSupported) {
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnPause(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnRestart(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "5", Activity.class, Void.TYPE).isSupported) {
            // Restart is forwarded with only the activity, as are start, resume, pause, stop and
            // destroy.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnRestart(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnResume(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "6", Activity.class, Void.TYPE).isSupported) {
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnResume(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnStart(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "7", Activity.class, Void.TYPE).isSupported) {
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnStart(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnStop(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "8", Activity.class, Void.TYPE).isSupported) {
            // Stop passes the activity unchanged, so the monitor sees the same instance it saw in
            // onCallActivityOnStart.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnStop(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onCallActivityOnUserLeaving(Activity activity) {
        if (redirectTarget == null || !PatchProxy.proxy(activity, this, redirectTarget, "9", Activity.class, Void.TYPE).isSupported) {
            // User-leaving events follow the same path as the other single-activity callbacks.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onCallActivityOnUserLeaving(activity);
        }
    }

    @Override // com.alipay.mobile.quinox.api.activity.LifecycleCallbackManager.QuinoxInstrumentCallback
    public final void onNewActivity(ClassLoader classLoader, String str, Intent intent, Activity activity) {
        // With four arguments, the array holds the class loader, the string, the intent and the
        // activity, then their four types and Void.TYPE.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{classLoader, str, intent, activity, ClassLoader.class, String.class, Intent.class, Activity.class, Void.TYPE}, this, redirectTarget, "10").isSupported) {
            // Arguments keep their order: class loader, string, intent, activity.
            MonitorFactory.getMonitorContext().getInstrumentCallback().onNewActivity(classLoader, str, intent, activity);
        }
    }
}
