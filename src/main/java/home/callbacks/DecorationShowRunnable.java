/*
 * Runnable that, when run, logs and calls onContentReady on the home view's snapshot helper; the
 * log text ties this to hiding the snapshot once the decoration shows. run hands the call to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private body
 * directly, while __run_stub goes straight to that body. Each method first checks the static
 * $redirectTarget, and when a redirect is installed and PatchProxy reports the call as supported,
 * the original body is skipped.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class DecorationShowRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Assigned by the constructor when no redirect takes over construction; the body dereferences
     * it directly, so it must be non-null by the time the runnable executes.
     */
    public HomeV2View homeView;

    public DecorationShowRunnable(HomeV2View homeView) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // With flag bit 2 set, this class and instance are handed to the AOP entry and this
            // method does not run the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DecorationShowRunnable.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            HomeLoggerUtils.debug("HomeV2ViewLogger", "onDecorationShow, hide snapshot");
            this.homeView.mSnapshotHelper.onContentReady();
        }
    }
}
