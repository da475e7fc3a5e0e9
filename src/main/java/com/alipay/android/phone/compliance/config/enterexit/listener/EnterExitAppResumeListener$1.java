/*
 * Runnable that reports one mini-app resume to EnterExitHelper off the thread that saw the resume.
 * EnterExitAppResumeListener.onAppResume creates it with itself and the resumed App and submits it
 * to a serial group. run sends it through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * otherwise it calls the private body, which __run_stub also reaches. The body logs the app id and
 * forwards just that id to EnterExitHelper.onAppResumed.
 */
package com.alipay.android.phone.compliance.config.enterexit.listener;

import com.alibaba.ariver.app.api.App;
import com.alipay.android.phone.compliance.config.enterexit.EnterExitHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-compliance", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-compliance")
public final class EnterExitAppResumeListener$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook shared across instances: while non-null, the constructor and each method consult
     * PatchProxy first and return early when it reports the call as handled.
     */
    public static ChangeQuickRedirect patchRedirect;
    final App app;
    final EnterExitAppResumeListener listener;

    /**
     * The hooked branch must still assign both final fields before returning; it reads slot 0 as
     * the app and slot 1 as the listener, opposite to the parameter order.
     */
    public EnterExitAppResumeListener$1(EnterExitAppResumeListener enterExitAppResumeListener, App app) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{enterExitAppResumeListener, app});
            if (proxy != null) {
                this.app = (App) proxy.getFieldValue(0);
                this.listener = (EnterExitAppResumeListener) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.listener = enterExitAppResumeListener;
        this.app = app;
    }

    @Override
    public final void run() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Flag values with bit 2 set, such as 2 or 6, take the DexAOPEntry path; values like 0, 1
        // or 4 call the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EnterExitAppResumeListener$1.class, this);
        } else {
            __run_stub_private();
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    /**
     * The listener filters out null apps and empty ids before creating this task, so app is
     * non-null when getAppId is called here.
     */
    private final void __run_stub_private() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().debug("Compliance.AppResumeListener", "onAppResume = " + this.app.getAppId());
        EnterExitHelper.onAppResumed(this.app.getAppId());
    }
}
