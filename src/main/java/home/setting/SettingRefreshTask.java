/*
 * Main-thread step posted by CardPostRunnable after its account setting fetch: it reaches the
 * activity through the posting runnable and calls updateStages with the activity's current
 * centerStages and badgeInfos. It keeps no state beyond that back-reference, and run() applies the
 * same patch check and DexAOP routing as CardPostRunnable.
 */
package home.setting;

import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Back-reference to the posting runnable, used only to reach its activity.
     */
    public final CardPostRunnable this$0;

    public SettingRefreshTask(CardPostRunnable outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this$0 = (CardPostRunnable) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Stages and badges are read when the task runs, not when it was posted, so changes made
        // on the main thread in between are picked up.
        MySettingActivity_ mySettingActivity = this$0.activity;
        // No try here: an exception from updateStages leaves through run(), which rethrows it
        // unchanged.
        mySettingActivity.updateStages(mySettingActivity.centerStages, mySettingActivity.badgeInfos);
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
            // Subclasses fail the class check and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SettingRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SettingRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows the Throwable unchanged; the declared return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
