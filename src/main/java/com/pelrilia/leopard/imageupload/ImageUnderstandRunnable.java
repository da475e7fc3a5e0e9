/*
 * Holds an item view and, when run, calls ImageUnderstandCallback.notifyUnsupportedImage on it.
 * run first asks PatchProxy with index "3" whether a patch takes over. If not, it either passes
 * itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private
 * directly. __run_stub checks index "1" and then reaches the same private body, which checks index
 * "2" before notifying.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;
import com.pelrilia.leopard.chat.input.widget.ImageUnderstandCallback;

/**
 * Runnable that calls ImageUnderstandCallback.notifyUnsupportedImage for the
 * stored item view.
 */
public final class ImageUnderstandRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;

    /**
     * Not assigned by the constructor when a patch's ConstructorCode takes over.
     */
    public InputUploadImageItemView itemView;

    public ImageUnderstandRunnable(final InputUploadImageItemView itemView) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.itemView = itemView;
    }

    private final void __run_stub_private() {
        if ($redirect != null && PatchProxy.proxy(this, $redirect, "2", Void.TYPE).isSupported) {
            return;
        }

        ImageUnderstandCallback.notifyUnsupportedImage(itemView);
    }

    @Override
    public final void __run_stub() {
        if ($redirect != null && PatchProxy.proxy(this, $redirect, "1", Void.TYPE).isSupported) {
            return;
        }

        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", Void.TYPE).isSupported) {
                return;
            }

            // Route through the AOP entry only when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 6, 6 & 2 = 2, so the call is handed to DexAOPEntry and run returns.
                // With sFlag 5 the result is 0, and run falls through to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageUnderstandRunnable.class, this);
                return;
            }

            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the caught throwable is thrown unchanged. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
