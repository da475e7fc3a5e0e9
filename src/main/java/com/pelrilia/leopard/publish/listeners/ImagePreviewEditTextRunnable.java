/*
 * A Runnable that, when run, calls relayoutEditText$blank_publish_release on
 * PublishImagerPreviewComponent$initEditTextListener$1 with the PublishImagerPreviewComponent it
 * was built with. run first checks the static changeQuickRedirect, then goes through DexAOPEntry's
 * Runnable proxy if DexAOPCenter.sFlag has the bit with value 2 set, and otherwise calls
 * __run_stub_private directly. __run_stub is another entry that leads, after its own patch check,
 * to the same private body. The only state is the component field, assigned in the constructor
 * unless PatchProxy supplies constructor code.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent$initEditTextListener$1;

public final class ImagePreviewEditTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PublishImagerPreviewComponent component;
    /**
     * Static and shared. When non-null, every method asks PatchProxy first and may skip its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePreviewEditTextRunnable(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // A non-null ConstructorCode means afterSuper runs and component is not assigned by
            // this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A static call on a different class with this component as its argument; no state of this
        // Runnable besides the component is involved.
        PublishImagerPreviewComponent$initEditTextListener$1.relayoutEditText$blank_publish_release(this.component);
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
            // Only the bit with value 2 matters, and other bits of sFlag leave the direct path in
            // place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImagePreviewEditTextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the original throwable as is, so a failure in the relayout call is not
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
