/*
 * Runnable that hides the suggest view owned by a SuggestViewAnimManager by setting it to GONE.
 * The constructor keeps the manager in a final field. run() either forwards to the DexAOP hook or
 * runs the body directly, after giving an installed PatchProxy redirect the chance to handle each
 * step.
 */
package home.blueDot;

import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HideSuggestRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;

    public final SuggestViewAnimManager animManager;

    public HideSuggestRunnable(SuggestViewAnimManager suggestViewAnimManager) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestViewAnimManager});
            if (code != null) {
                // The final field must be assigned on this path too, so the patch supplies it from
                // its field slot 0.
                this.animManager = (SuggestViewAnimManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.animManager = suggestViewAnimManager;
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // 8 is View.GONE, so the view also stops taking layout space; animManager and its
            // suggestView must be non-null.
            this.animManager.suggestView.setVisibility(8);
        }
    }

    @Override
    public void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                // Route through the DexAOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideSuggestRunnable.class) {
                    // The class check matters because this class is not final: a subclass instance
                    // skips the hook and runs this class's body directly, since the hook call
                    // names HideSuggestRunnable.class.
                    DexAOPEntry.java_lang_Runnable_run_proxy(HideSuggestRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
