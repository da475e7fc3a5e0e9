/*
 * Applies a stored height to the activity's navigation placeholder view and requests a new layout.
 * run hands itself to the DexAOP run proxy when the 2 bit of DexAOPCenter.sFlag is set, and
 * otherwise calls the private body directly. __run_stub, the stub interface's entry, reaches the
 * same body. Each entry point first lets a supported redirect replace it.
 */
package ralvalix.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.certify.page.CertifyTransparentActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;

public final class LayoutHeightTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CertifyTransparentActivity activity;

    /**
     * Bottom inset chosen by InsetsListener, written as is into the view's layout params height.
     */
    public int height;

    public LayoutHeightTask(CertifyTransparentActivity certifyTransparentActivity, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{certifyTransparentActivity, Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = certifyTransparentActivity;
        this.height = i;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CertifyTransparentActivity activity = this.activity;
        try {
            // A null view or null layout params throws here, and the catch below only logs it, so
            // the height stays as it was.
            activity.navigationPlaceView.getLayoutParams().height = this.height;
            // Changing the height field alone does not relayout the view; requestLayout makes the
            // new height take effect.
            activity.navigationPlaceView.requestLayout();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("CertifyTransparentActivity", "setOnApplyWindowInsetsListener error" + e.getMessage());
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LayoutHeightTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
