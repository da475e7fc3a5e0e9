/*
 * A runnable that records one SPM tracking event for the "lens" biz code. The constructor creates
 * a SpmBehavior builder for the given id and sets the action to "exposure". run sends a click or
 * an exposure depending on the action. Calls may pass through the DexAOP proxy, which uses the
 * stub methods.
 */
package com.alipay.android.phone.lens.api;

import android.text.TextUtils;

import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runnable for SPM operations.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class SpmUtils$ExposureSpmRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // hot patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpmBehavior.Builder behaviorBuilder;
    /**
     * Only "clicked" and "exposure" cause an event; any other value makes run do nothing. The
     * field is public, so callers can switch it to "clicked" before running.
     */
    public String action;

    public SpmUtils$ExposureSpmRunnable(String id) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{id});
            if (code != null) {
                code.afterSuper(this);
                // When patched constructor code is present, it replaces the body below, so action
                // and behaviorBuilder are not set here.
                return;
            }
        }
        action = "exposure";
        behaviorBuilder = new SpmBehavior.Builder(id);
        behaviorBuilder.setBizCode("lens");
    }

    /**
     * Holds the actual dispatch shared by run and __run_stub. The builder must be non-null by this
     * point.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (TextUtils.equals(action, "clicked")) {
            behaviorBuilder.click();
        } else if (TextUtils.equals(action, "exposure")) {
            behaviorBuilder.exposure();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // route through the AOP proxy when run hooks are enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SpmUtils$ExposureSpmRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SpmUtils$ExposureSpmRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
