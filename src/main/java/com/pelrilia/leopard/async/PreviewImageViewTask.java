/*
 * Captures a PreviewImageLayout, the ImageView whose load failed and its int position, and on run
 * reports that failure via the static error dispatcher. run gives the patch redirect the first
 * chance. When the 2 bit of DexAOPCenter.sFlag is set, it then hands itself to DexAOPEntry.
 * Otherwise __run_stub_private rechecks the redirect and dispatches. __run_stub reaches that same
 * private body for the stub interface.
 */
package com.pelrilia.leopard.async;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;
import com.pelrilia.leopard.chat.widget.PreviewImageLoadCallback;

/**
 * Runnable that reports a load error for imageView at position through
 * PreviewImageLoadCallback.dispatchError.
 */
public final class PreviewImageViewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewImageLayout;
    public ImageView imageView;
    /**
     * Forwarded as given; no range check happens in this class.
     */
    public int position;

    public PreviewImageViewTask(PreviewImageLayout previewImageLayout,
                                ImageView imageView, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // position is boxed with Integer.valueOf because the proxy takes its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout, imageView, Integer.valueOf(position)});
            if (code != null) {
                // A patched constructor leaves both references null and position at 0.
                code.afterSuper(this);
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
        this.imageView = imageView;
        this.position = position;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PreviewImageLoadCallback.dispatchError(previewImageLayout, imageView, position);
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
            // When the 2 bit is set, the error is reported only if the proxy does so; run itself
            // returns here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageViewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to an erased T does nothing at runtime, so the given throwable is thrown
        // unchanged and nothing is ever returned.
        throw (T) thrown;
    }
}
