/*
 * Runnable that performs one deferred snapshot. It holds the watcher that scheduled it and the
 * dark-mode flag captured at scheduling, and calls doSnapShot on the watcher's layout when run.
 * run() either executes the body directly or, when bit 2 of DexAOPCenter.sFlag is set, hands
 * itself to DexAOPEntry's run proxy; __run_stub() reaches the same body.
 */
package home.addhome;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean darkMode;
    public final SnapShotFgBgWatcher watcher;

    public SnapShotTask2(SnapShotFgBgWatcher watcher, boolean bool) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{watcher, Boolean.valueOf(bool)});
            if (code != null) {
                // Field values from the redirect are read by index: 0 is darkMode and 1 is
                // watcher, the reverse of the constructor's argument order.
                this.darkMode = (Boolean) code.getFieldValue(0);
                this.watcher = (SnapShotFgBgWatcher) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.watcher = watcher;
        this.darkMode = bool;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The layout is read through the watcher at run time, but darkMode is the value captured
        // when the process went to background, so a mode switch during the delay is not seen here.
        watcher.snapShotLayout.doSnapShot(darkMode);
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
            // The exact-class check keeps subclasses on the direct path; only a plain
            // SnapShotTask2 is routed through the proxy when the flag bit is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SnapShotTask2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapShotTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
