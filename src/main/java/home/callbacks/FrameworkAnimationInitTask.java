/*
 * Runnable that logs and calls initFrameworkAnimation on the home view; the log text marks the
 * work as started in a sub-thread. run routes through DexAOPEntry only for an instance of exactly
 * this class while bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private body, while
 * __run_stub runs the body directly. Each method, and the constructor, first consults the static
 * $redirectTarget and skips its own body when PatchProxy reports the call as supported.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class FrameworkAnimationInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Final, so it is assigned on both constructor paths: from the argument, or from the
     * redirect's stored field values.
     */
    public final HomeV2View homeView;

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            HomeLoggerUtils.debug("HomeV2ViewLogger", "start initFrameworkAnimation in subthread");
            this.homeView.initFrameworkAnimation();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // A subclass instance never takes the AOP route, even with flag bit 2 set; it always
            // runs the body directly.
            if (getClass() != FrameworkAnimationInitTask.class || (DexAOPCenter.sFlag & 2) == 0) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(FrameworkAnimationInitTask.class, this);
            }
        }
    }

    public FrameworkAnimationInitTask(HomeV2View homeView) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                // Java requires the final field to be assigned before returning, so on the
                // redirected path its value is taken from field slot 0 of the redirect before
                // afterSuper completes setup.
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }
}
