/*
 * Applies the outcome of a failed config RPC. It calls updateConfigData(false) on the
 * HeadDataProcessor, then its access$3200 helper, then tells the home controller about the failure
 * if one is set. run() and __run_stub() both end in __run_stub_private, and run() first lets the
 * AOP layer take the call.
 */
package com.alipay.android.phone.home.data;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Holds only the processor, so each run acts on that processor's current state.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRpcFailureTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HeadDataProcessor headDataProcessor;

    public HomeRpcFailureTask(HeadDataProcessor headDataProcessor) {
        // hot-patch hook: a patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = headDataProcessor;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The false flag marks the failure path; the success task makes the same three calls in
        // the same order with true.
        this.headDataProcessor.updateConfigData(false);
        HeadDataProcessor.access$3200(this.headDataProcessor);
        // With no controller attached, the config data is still updated, but no failure callback
        // is made.
        if (this.headDataProcessor.mHomeController == null) {
            return;
        }
        this.headDataProcessor.mHomeController.onConfigRpcFailed();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // let the AOP layer intercept the call when enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeRpcFailureTask.class) {
            // The exact-class check means a subclass instance runs the body directly instead of
            // going through the proxy.
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeRpcFailureTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
