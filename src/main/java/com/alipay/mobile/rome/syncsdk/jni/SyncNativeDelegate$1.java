/*
 * Listener that is registered by SyncNativeDelegate.initialize and, once Bifrost reports a
 * successful load, flushes the singleton delegate's backlog so tasks queued before that point run.
 */
package com.alipay.mobile.rome.syncsdk.jni;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.transport.utils.ExtendedAPNetworkStartupListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public final class SyncNativeDelegate$1
        extends ExtendedAPNetworkStartupListener {
    // Hot patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncNativeDelegate$1() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void afterBifrostLoadSuccess() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a hot patch handles entry "1", its code replaces this body entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // flushBacklog sets initialized through a compare-and-set under the class lock, so only
        // one caller drains the queue. It runs the queued tasks in order on this callback's
        // thread, and later calls return early.
        SyncNativeDelegate.access$100(SyncNativeDelegate.InstanceHolder.INSTANCE);
    }
}
