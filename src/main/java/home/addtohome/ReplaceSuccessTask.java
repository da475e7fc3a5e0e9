/*
 * Main-thread task that ReplaceSaveCallback posts after the replaced app list is saved. It reports
 * HomeAddAppHandler.CODE_REPLACE_SUCCESS with the app model and list through actionResult. It
 * passes a new ReplaceAddCallback around itself instead of the caller's callback, so dismissal and
 * the next guide are handled there. run() goes through the DexAOPEntry proxy only when bit 2 of
 * DexAOPCenter.sFlag is set and the object is exactly this class.
 */
package home.addtohome;

import com.alipay.android.phone.home.addtohome.guide.ReplaceGuideCallback;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceSuccessTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by ReplaceAddCallback to reach clickListener.guideData for the dialog and caller
     * callback.
     */
    public final ReplaceSaveCallback saveCallback;

    public ReplaceSuccessTask(ReplaceSaveCallback saveCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{saveCallback});
            if (code != null) {
                this.saveCallback = (ReplaceSaveCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.saveCallback = saveCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The dialog is left open here; ReplaceAddCallback closes it on cancel or fail and passes
        // it to showAddGuide on success.
        ReplaceGuideCallback replaceGuideCallback = saveCallback.clickListener.guideData;
        // Uses the actionResult overload with a leading boolean, passed as false, unlike the fail
        // task's call.
        HomeAddAppHandler.actionResult(false, replaceGuideCallback.activity, new ReplaceAddCallback(this), replaceGuideCallback.appModel, HomeAddAppHandler.CODE_REPLACE_SUCCESS.intValue(), saveCallback.clickListener.guideData.list);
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
            // Goes through the AOP proxy only when enabled and not subclassed
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ReplaceSuccessTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ReplaceSuccessTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
