/*
 * Posts a call to showLoadingState on the held UploadUserImageViewLayout. run passes the class and
 * itself to DexAOPEntry's run proxy when DexAOPCenter.sFlag has its 2 bit set, and otherwise calls
 * __run_stub_private. __run_stub also reaches __run_stub_private.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout;

/**
 * Runnable that calls showLoadingState on uploadLayout. Each
 * method checks changeQuickRedirect first, and an isSupported result ends the method early.
 */
public final class UploadImageRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when run fires, so the layout stored at that moment is the one whose showLoadingState
     * is called.
     */
    public UploadUserImageViewLayout uploadLayout;

    public UploadImageRunnable(UploadUserImageViewLayout uploadLayout) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and returns early, so uploadLayout is not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uploadLayout = uploadLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Unlike the sibling runnables, this calls an instance method directly, so a null
        // uploadLayout throws NullPointerException here, which run re-raises through rethrow.
        this.uploadLayout.showLoadingState();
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
            // sFlag 2 masks to 2 and uses the proxy, while sFlag 0 masks to 0 and runs the body
            // below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadImageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable is re-raised as the same object, so its type and stack trace
            // are kept.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
