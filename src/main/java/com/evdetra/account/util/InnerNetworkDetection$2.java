/*
 * Runnable that defers InnerNetworkDetection.doJudgeInnerNetwork with a captured callback, so the
 * judgement runs on whatever thread executes the task.
 */
package com.evdetra.account.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerNetworkDetection$2 implements Runnable,
    com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result receiver handed through unchanged to the judgement.
     */
    final InnerNetworkDetection.InnerNetworkCallback val$callback;

    public InnerNetworkDetection$2(InnerNetworkDetection.InnerNetworkCallback innerNetworkCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{innerNetworkCallback});
            if (code != null) {
                this.val$callback = (InnerNetworkDetection.InnerNetworkCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$callback = innerNetworkCallback;
    }

    /**
     * Holds the real work for both entry points, so the proxied path and the direct path do the
     * same thing.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        InnerNetworkDetection.doJudgeInnerNetwork(this.val$callback);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
        }
        // With bit 2 of DexAOPCenter.sFlag set and an instance of exactly this class, the call
        // goes through the DexAOP proxy; subclasses and the unflagged case run the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InnerNetworkDetection$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(InnerNetworkDetection$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
