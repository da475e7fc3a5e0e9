/*
 * Runnable that runs HomeGuidePopComponent.animateImageIn on an ImageView captured at
 * construction; no component instance is involved. run checks patchRedirect under key "3". Then,
 * if bit 2 of DexAOPCenter.sFlag is set, it delegates to DexAOPEntry's Runnable proxy; otherwise
 * it calls the private body. __run_stub checks key "1" and reaches the same body, which checks key
 * "2" before animating.
 */
package com.pelrilia.leopard.callbacks7;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

public final class GuideImageRunnable implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect patchRedirect;
    public ImageView imageView;

    public GuideImageRunnable(ImageView imageView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A returned ConstructorCode leads to afterSuper and an early return, with imageView
            // left unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.imageView = imageView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The image view is forwarded exactly as stored, including a null left by the early
        // constructor return.
        HomeGuidePopComponent.animateImageIn(this.imageView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy only when run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GuideImageRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from any step are rethrown as the same object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The compiler infers T as unchecked here, so run declares nothing while checked
        // exceptions can still escape.
        throw (T) thrown;
    }
}
