/*
 * Runnable that passes the ScreenShotObserver and Uri captured at construction to
 * ScreenShotObserver.runFocusWaitTimeout. run, __run_stub and runPrivate each check a hot-patch
 * redirect under a distinct key first. run then defers to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set and otherwise calls runPrivate; __run_stub reaches runPrivate without
 * looking at that flag, and runPrivate makes the single call into the observer helper.
 */
package com.pelrilia.leopard.callbacks10;

import android.net.Uri;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ScreenShotObserver;

public final class ScreenShotSecondRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when no patched constructor returns early; after such a return both fields keep
     * their default null.
     */
    public ScreenShotObserver screenShotObserver;
    public Uri uri;

    public ScreenShotSecondRunnable(ScreenShotObserver screenShotObserver, Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{screenShotObserver, uri});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.screenShotObserver = screenShotObserver;
        this.uri = uri;
    }

    private final void runPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Observer and Uri are read from the fields at run time, so they are the values given to
        // the constructor.
        ScreenShotObserver.runFocusWaitTimeout(this.screenShotObserver, this.uri);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Routed through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For sFlag 6, 6 & 2 is 2 and the task is handed to DexAOPEntry; for sFlag 0 the
                // test fails and runPrivate runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotSecondRunnable.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable throwable) {
            // Every Throwable from the body is caught and rethrown as the same object; sneakyThrow
            // itself never returns a value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because the cast to T is erased, nothing is checked or wrapped, and the generic return type
     * lets callers write throw without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
