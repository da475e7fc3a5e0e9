/*
 * Runnable posted by PreinstallFinishReceiver that enables the view returned by
 * HomeV2View.access$700, reaching the HomeV2View through the receiver's homeView field. run may be
 * handled by PatchProxy, or routed through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set for
 * an exact instance. Otherwise __run_stub_private does the work.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ViewEnableRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    private static final String TAG = "HomeV2ViewLogger";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The receiver is held rather than its homeView, so the HomeV2View is read when the runnable
     * runs.
     */
    public final PreinstallFinishReceiver receiver;

    /**
     * With a ConstructorCode from PatchProxy, receiver comes from it instead of the argument.
     */
    public ViewEnableRunnable(PreinstallFinishReceiver receiver) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver});
            if (code != null) {
                this.receiver = (PreinstallFinishReceiver) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = receiver;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Any Exception, such as access$700 returning null, is logged rather than thrown, so it
        // never reaches the looper running this post. Errors still leave through run. This only
        // ever enables; nothing here disables the view again.
        try {
            HomeV2View.access$700(receiver.homeView).setEnabled(true);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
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
            // Exact instances with bit 2 of sFlag set are handed to the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ViewEnableRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewEnableRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The throwable leaves unchanged; the return type exists only for the caller's throw.
        throw (T) thrown;
    }
}
