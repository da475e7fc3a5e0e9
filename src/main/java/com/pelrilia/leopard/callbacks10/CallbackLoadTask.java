/*
 * Runnable that reports a failed bitmap load by passing its stored callback to
 * ImageUtils.notifyBitmapLoadFailed. Each entry point first lets a set patch redirect take the
 * call. run then checks bit 2 of DexAOPCenter.sFlag: when the bit is set, it hands itself to
 * DexAOPEntry's Runnable proxy, and otherwise it calls the private body directly. __run_stub
 * reaches the same body without that flag check.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class CallbackLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and read only when the task runs.
     */
    public ImageUtils.ImageLoadCallback callback;

    /**
     * If the patch redirect returns constructor code, afterSuper finishes construction and the
     * callback field is left unassigned here.
     */
    public CallbackLoadTask(ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stored callback is passed as is, with no null check in this class.
        ImageUtils.notifyBitmapLoadFailed(this.callback);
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
            // Masking with 2 tests a single bit. When it is set, the body is not called here, and
            // the proxy gets both the class and this instance.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CallbackLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, even a checked one, which Runnable.run
            // could not otherwise declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
