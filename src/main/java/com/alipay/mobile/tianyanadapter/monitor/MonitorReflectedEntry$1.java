/*
 * Routes the Tianyan monitor's broadcast calls to a LocalBroadcastManager for one captured
 * Context. Each method resolves the manager with LocalBroadcastManager.getInstance on that context
 * at call time and forwards its arguments unchanged. Receivers registered here therefore see only
 * intents sent through the same local manager, not system-wide broadcasts. Each method lets
 * PatchProxy take over first when redirectTarget is set.
 */
package com.alipay.mobile.tianyanadapter.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.tianyan.mobilesdk.TianyanMonitorDelegator;

@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "性能", BundleName = "android-phone-mobilesdk-tianyanadapter")
public final class MonitorReflectedEntry$1 implements TianyanMonitorDelegator.IndependenceDelegate {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set once in the constructor and used by every method to obtain the manager.
     */
    final /* synthetic */ Context val$context;

    public MonitorReflectedEntry$1(Context context) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context});
            if (code != null) {
                // When the proxy supplies constructor code, the context is taken from its first
                // field value instead of the argument.
                this.val$context = (Context) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // Normal path: keep the caller's context as given.
        this.val$context = context;
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanMonitorDelegator.IndependenceDelegate
    public final void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{broadcastReceiver, intentFilter, BroadcastReceiver.class, IntentFilter.class, Void.TYPE}, this, redirectTarget, "1").isSupported) {
            // Receiver and filter are passed through unchanged, so unregistering must go to the
            // same manager.
            LocalBroadcastManager.getInstance(this.val$context).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanMonitorDelegator.IndependenceDelegate
    public final void registerSubThreadReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{broadcastReceiver, intentFilter, BroadcastReceiver.class, IntentFilter.class, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            // Same as registerReceiver except it calls registerSubThreadReceiver on the manager.
            LocalBroadcastManager.getInstance(this.val$context).registerSubThreadReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanMonitorDelegator.IndependenceDelegate
    public final void sendLocalBroadcast(Intent intent) {
        if (redirectTarget == null || !PatchProxy.proxy(intent, this, redirectTarget, "3", Intent.class, Void.TYPE).isSupported) {
            // The intent reaches only receivers registered with this local manager.
            LocalBroadcastManager.getInstance(this.val$context).sendBroadcast(intent);
        }
    }

    @Override // com.alipay.tianyan.mobilesdk.TianyanMonitorDelegator.IndependenceDelegate
    public final void sendLocalBroadcastSync(Intent intent) {
        if (redirectTarget == null || !PatchProxy.proxy(intent, this, redirectTarget, "4", Intent.class, Void.TYPE).isSupported) {
            // Same as sendLocalBroadcast except it calls sendBroadcastSync on the manager.
            LocalBroadcastManager.getInstance(this.val$context).sendBroadcastSync(intent);
        }
    }
}
