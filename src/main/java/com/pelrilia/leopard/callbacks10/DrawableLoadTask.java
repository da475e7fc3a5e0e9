/*
 * Runnable that hands a Drawable, a size limit and a load callback to
 * ImageUtils.handleLoadedDrawable when run. The three values are fixed at construction and read
 * when the task executes. run lets a set patch redirect end the call first. It then sends the task
 * to DexAOPEntry's Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the
 * private body. __run_stub calls the same body without the flag test.
 */
package com.pelrilia.leopard.callbacks10;

import android.graphics.drawable.Drawable;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class DrawableLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable drawable;
    /**
     * Passed to handleLoadedDrawable as given; this class checks neither its sign nor its range.
     */
    public int maxSize;
    public ImageUtils.ImageLoadCallback callback;

    public DrawableLoadTask(Drawable drawable, int maxSize, ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // maxSize is boxed with Integer.valueOf so the proxy can receive all constructor
            // arguments as one Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{drawable, Integer.valueOf(maxSize), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.drawable = drawable;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All three fields are passed in constructor order, so the call's argument order has to
        // stay matched to handleLoadedDrawable's signature.
        ImageUtils.handleLoadedDrawable(this.drawable, this.maxSize, this.callback);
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
            // With bit 2 set, only the proxy call is made here and the body is not called
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DrawableLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked and unchecked throwables both leave run unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
