/*
 * Runnable that SugTipsShowTask builds and hands to SuggestViewShowTask with the enter animation.
 * When run, it raises exposure fatigue for the task's recommendation, but only if that
 * recommendation was new-arrival when the tip was shown. It reads recommendInfo from the
 * SugTipsShowTask it holds and uses the same redirect and DexAOPCenter gating in run() as that
 * task.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class SuggestCacheClearTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once at construction; the data source is not read again when the task runs.
     */
    public final boolean isNewArriavalApp;
    public final SugTipsShowTask task;

    public SuggestCacheClearTask(SugTipsShowTask task, boolean isNewArriavalApp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task, Boolean.valueOf(isNewArriavalApp)});
            // With a ConstructorCode, value 0 is unboxed into the flag and value 1 becomes the
            // task; the arguments are then ignored.
            if (code != null) {
                this.isNewArriavalApp = (Boolean) code.getFieldValue(0);
                this.task = (SugTipsShowTask) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.isNewArriavalApp = isNewArriavalApp;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // For recommendations that were not new-arrival this run does nothing.
        if (isNewArriavalApp) {
            AppSuggestionManager.increaseExposeFatigue(task.recommendInfo);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only the exact class with the 2 bit of DexAOPCenter.sFlag set is routed to DexAOPEntry's
        // run proxy.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SuggestCacheClearTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SuggestCacheClearTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
