/*
 * Runnable that captures a SuitableStoresActivity_ and a data object so the refresh can run later,
 * and on running calls the superclass refresh through callSuperRefreshData unless the activity is
 * finishing. Both run and __run_stub lead to the same private body; run may instead hand the
 * object to DexAOPEntry, depending on a flag.
 */
package com.alipay.mobile.alipassapp.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class SuitableStoresActivity_$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SuitableStoresActivity_ activity;
    final Object data;

    public SuitableStoresActivity_$1(SuitableStoresActivity_ activity, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, obj});
            if (code != null) {
                // With a redirect the final fields are filled from the ConstructorCode, index 0
                // holding the data and index 1 the activity.
                this.data = code.getFieldValue(0);
                this.activity = (SuitableStoresActivity_) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.data = obj;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The activity can finish between the moment this task is created and the moment it
            // runs; in that case the refresh is skipped.
            if (!this.activity.isFinishing()) {
                SuitableStoresActivity_.callSuperRefreshData(this.activity, this.data);
            }
        }
    }

    /**
     * Reaches the private body directly, without the DexAOPCenter flag check that run performs.
     */
    @Override
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // When bit 2 of sFlag is set and this object is exactly this class, run hands itself
            // to DexAOPEntry and returns; subclasses and the cleared-flag case run the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SuitableStoresActivity_$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SuitableStoresActivity_$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
