/*
 * Runnable holding an anchor view and a FrameLayout. Its work is
 * FlashAppMenuHelper.removeToast(anchor, container). run, __run_stub and the private worker each
 * try PatchProxy first when the static $redirectTarget is set. Unlike the click listeners in this
 * package, run reaches the worker directly unless a DexAOP flag bit is on.
 */
package com.pelrilia.leopard.menuhandlers;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper;

public final class FlashAppMenuRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public View anchor;
    public FrameLayout container;

    public FlashAppMenuRunnable(View anchor, FrameLayout container) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{anchor, container});
            if (code != null) {
                // afterSuper completes construction in place of the two field assignments below.
                code.afterSuper(this);
                return;
            }
        }
        this.anchor = anchor;
        this.container = container;
    }

    private final void __run_stub_private() {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // Runs only after the worker's own patch check declines, whether entered from run or from
        // __run_stub.
        FlashAppMenuHelper.removeToast(this.anchor, this.container);
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if ($redirectTarget != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "3", Void.TYPE);
                if (patchResult.isSupported) {
                    return;
                }
            }

            // Dispatches through DexAOP interception only when that flag is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only the bit with value 2 in sFlag matters. sFlag 3 gives 3 & 2 = 2 and takes
                // this path, while sFlag 1 gives 0 and falls through to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppMenuRunnable.class, this);
                return;
            }
            // This skips __run_stub, so that method's patch check is not consulted on this path.
            __run_stub_private();
        } catch (Throwable thrown) {
            // The throwable is rethrown unwrapped, so an exception from removeToast reaches the
            // caller of run unchanged.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes as it is, and the method never
        // returns normally.
        throw (T) thrown;
    }
}
