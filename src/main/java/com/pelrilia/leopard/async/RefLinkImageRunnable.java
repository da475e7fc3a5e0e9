/*
 * Defers RefLinkLayout.loadImageWithPlaceholder with a captured layout, image URL, boolean flag
 * and target ImageView. run() checks the patch, then routes through the DexAOPEntry run proxy when
 * bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private; __run_stub is the
 * stub interface method leading to the same body. All four values are read only when the task
 * runs.
 */
package com.pelrilia.leopard.async;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;

public final class RefLinkImageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String imageUrl;

    public RefLinkLayout layout;

    public ImageView imageView;

    /**
     * Passed through to loadImageWithPlaceholder unchanged; this class gives it no meaning of its
     * own.
     */
    public boolean flag;

    public RefLinkImageRunnable(RefLinkLayout layout, String imageUrl, boolean flag, ImageView imageView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the patch receives its arguments
            // as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, imageUrl, Boolean.valueOf(flag), imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // All four assignments are skipped when the patch supplies constructor code, leaving null
        // references and a false flag.
        this.layout = layout;
        this.imageUrl = imageUrl;
        this.flag = flag;
        this.imageView = imageView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The constructor's parameter order (layout, imageUrl, flag, imageView) is kept in this
        // call.
        RefLinkLayout.loadImageWithPlaceholder(this.layout, this.imageUrl, this.flag, this.imageView);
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
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefLinkImageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
