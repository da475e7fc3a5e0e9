/*
 * Receives the result of the saveApps call that AddToHomeClickListener starts in its replace
 * branch. Neither outcome does UI work here. Failure logs its message and posts a ReplaceFailTask;
 * success posts a ReplaceSuccessTask. Each task is built around this callback, reported to
 * DexAOPEntry, and then run through ThreadUtils.runOnMainThread.
 */
package home.addtohome;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceSaveCallback extends ACSaveMineAppCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener whose guideData both tasks read; final, so the chain back to it is fixed at
     * construction.
     */
    public final AddToHomeClickListener clickListener;

    public ReplaceSaveCallback(AddToHomeClickListener clickListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{clickListener});
            if (code != null) {
                this.clickListener = (AddToHomeClickListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.clickListener = clickListener;
    }

    @Override
    public void onFail(String s) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(s, this, redirect, "1", String.class, void.class).isSupported) {
                return;
            }
            // The fail text is only logged; it does not reach the caller's callback.
            HomeLoggerUtils.debug("AddToHomeGuideManager", "showBottomAddToMarketDialog, onFail, info: "+s);
            ReplaceFailTask failTask = new ReplaceFailTask(this);
            // Registers the runnable with DexAOPEntry right after creation and before it is handed
            // to the main thread.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
            ThreadUtils.runOnMainThread(failTask);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onSuccess() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Success carries no data, so the task needs only this callback to find the guide
            // data.
            ReplaceSuccessTask successTask = new ReplaceSuccessTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(successTask);
            ThreadUtils.runOnMainThread(successTask);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
