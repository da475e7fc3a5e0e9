/*
 * Applies the outcome of a successful config RPC. It logs the received config value, calls
 * updateConfigData(true) on the HeadDataProcessor, runs its access$3200 helper, then calls
 * onConfigRpcSuccess on the home controller if one is set. run() and __run_stub() both end in
 * __run_stub_private, and run() first lets the AOP layer take the call.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRpcSuccessTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used here only in the debug log; the config update itself does not receive it.
     */
    public final String configValue;
    public final HeadDataProcessor headDataProcessor;

    public HomeRpcSuccessTask(HeadDataProcessor headDataProcessor, String configValue) {
        // hot-patch hook: a patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor, configValue});
            if (code != null) {
                // A patch-supplied ConstructorCode stores configValue at index 0 and the processor
                // at index 1, the reverse of the constructor's parameter order.
                this.configValue = (String) code.getFieldValue(0);
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = headDataProcessor;
        this.configValue = configValue;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HeadDataProcessor", "onHomeRpcSucess, configValue: " + this.configValue);
        // The true flag marks the success path, and the update must come before access$3200 and
        // the controller callback, matching the failure task's order.
        this.headDataProcessor.updateConfigData(true);
        HeadDataProcessor.access$3200(this.headDataProcessor);
        // With no controller attached, the config is still updated, but no success callback is
        // made.
        if (this.headDataProcessor.mHomeController == null) {
            return;
        }
        this.headDataProcessor.mHomeController.onConfigRpcSuccess();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeRpcSuccessTask.class) {
            // The exact-class check means a subclass instance runs the body directly instead of
            // going through the proxy.
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeRpcSuccessTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
