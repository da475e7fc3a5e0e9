/*
 * Runnable that logs a config-success event and then asks the home view's access$900 object to
 * render the head data processor's current title model. The render step is the same as in
 * RenderTitleTask; only the log line differs. Dispatch runs redirect "3", then the DexAOPEntry
 * route when bit 2 of DexAOPCenter.sFlag is set, and otherwise the private body.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConfigRpcSuccessTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, from the argument or from field 0 of a redirect ConstructorCode.
     */
    public final HomeV2View homeView;

    public ConfigRpcSuccessTask(HomeV2View homeV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeV2View});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeV2View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Logged even when the access$900 object is null and nothing gets rendered.
        HomeLoggerUtils.debug("HomeV2ViewLogger", "onConfigRpcSuccess");
        if (HomeV2View.access$900(this.homeView) != null) {
            // The title model is read when the task runs, not when it is built, so it reflects
            // whatever the processor holds at that moment.
            HomeV2View.access$900(this.homeView).renderTitle(this.homeView.getHeadDataProcessor().getTitleModel());
        }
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only instances of exactly this class take the DexAOPEntry route when bit 2 is set;
            // subclasses fall through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ConfigRpcSuccessTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ConfigRpcSuccessTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
