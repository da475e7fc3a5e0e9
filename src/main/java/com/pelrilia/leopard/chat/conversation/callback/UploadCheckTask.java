/*
 * Wraps a single UploadChecker so its timeout handling, UploadChecker.runTimeOutTask, can be run
 * later as a Runnable. The constructor stores the checker unless PatchProxy supplies a
 * ConstructorCode. Every method gives a patch set in changeQuickRedirect the first chance to
 * handle the call. The plain paths through run and __run_stub both end in __run_stub_private.
 */
package com.pelrilia.leopard.chat.conversation.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.visit.UploadChecker;

public final class UploadCheckTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadChecker checker;

    public UploadCheckTask(UploadChecker uploadChecker) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uploadChecker});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.checker = uploadChecker;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The checker field is passed unchanged. A null from the constructor, or from a patched
        // constructor, reaches runTimeOutTask as null.
        UploadChecker.runTimeOutTask(checker);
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
            // Route through DexAOP when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag & 2 non-zero, the DexAOP proxy takes over and the private body is not
                // called here.
                DexAOPEntry.java_lang_Runnable_run_proxy(UploadCheckTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
