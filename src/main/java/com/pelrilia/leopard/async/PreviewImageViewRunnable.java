/*
 * Runnable that, when run, passes the captured ImageView to the static
 * PreviewImageLayout.showImageView. run checks the hot-patch redirect, then routes through
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body.
 * __run_stub offers a second path to the same body. At each step, a patch that reports isSupported
 * ends the call before the default work.
 */
package com.pelrilia.leopard.async;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain ImageView rather than a layout: showImageView is static on PreviewImageLayout and gets
     * only this view; null if a patched constructor returned early.
     */
    public ImageView imageView;

    public PreviewImageViewRunnable(ImageView imageView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs only when no patch claimed id "2".
        PreviewImageLayout.showImageView(imageView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 2 routes to the proxy and returns; sFlag 0 calls the private body
            // below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable from the patch layer or the body is rethrown unchanged.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
