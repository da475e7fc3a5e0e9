/*
 * Delayed task that TipAnimationEndListener posts for every tip type except MINI_APPS_REVISIT_TIP.
 * When run, it hides the pop tip through the owner's controller, or does nothing if that
 * controller is null. run goes through DexAOPEntry only when bit 2 of DexAOPCenter.sFlag is set
 * and the instance is exactly this class.
 */
package home.tip;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipDismissTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner's controller is read only when the task runs, after the delay it was posted with.
     */
    public final TipAnimationEndListener owner;

    public TipDismissTask(TipAnimationEndListener owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (TipAnimationEndListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GridAppTipController controller = this.owner.controller;
        if (controller != null) {
            // Unlike RevisitTipDismissTask, this task leaves HomeHeadV2View.revisitTipShowing
            // untouched.
            controller.hidePopTips(true);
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
            // With sFlag 2 the call goes to DexAOPEntry; with sFlag 0, or for a subclass, the body
            // runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TipDismissTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TipDismissTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Rethrows the caught Throwable without wrapping.
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
