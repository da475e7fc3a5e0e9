/*
 * Deferred call holding one ImagePreviewFragment reference, with two switches deciding how it
 * reaches onLoadSuccess. A set static redirectTarget lets PatchProxy cut off any method, the
 * constructor included, when the result is supported. Otherwise run tests bit 2 of
 * DexAOPCenter.sFlag, delegating to DexAOPEntry when it is set and running the private body
 * otherwise; __run_stub leads to that same body.
 */
package com.pelrilia.leopard.picture.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.picture.ImagePreviewFragment;

/**
 * Runnable that calls ImagePreviewFragment.onLoadSuccess with the stored fragment.
 */
public final class ImagePreviewRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The fragment is read when run executes, not when the runnable is built.
     */
    public ImagePreviewFragment fragment;

    public ImagePreviewRefreshRunnable(ImagePreviewFragment imagePreviewFragment) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imagePreviewFragment});
            if (code != null) {
                code.afterSuper(this);
                // With this return the fragment assignment below does not happen.
                return;
            }
        }
        this.fragment = imagePreviewFragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fragment is passed as an argument to the static method, so a null field reaches
        // onLoadSuccess as null.
        ImagePreviewFragment.onLoadSuccess(fragment);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 2 gives 2 & 2 = 2 and delegates, while sFlag 4 gives 0 and runs
            // the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImagePreviewRefreshRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable is rethrown as is; the throw keyword only satisfies the
            // compiler, since rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
