/*
 * Runs UserCommentSectionDelegate.startSectionLoading for the view holder captured at
 * construction. run first tests the static changeQuickRedirect and returns if PatchProxy reports
 * the call as supported. Otherwise it chooses a path from a bit in DexAOPCenter.sFlag: either
 * DexAOPEntry or a direct call to __run_stub_private. __run_stub also reaches the private body,
 * through its own proxy check.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate;

public final class UserCommentRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static across instances; while it is null, all proxy checks are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentSectionDelegate.ViewHolder holder;

    public UserCommentRunnable(UserCommentSectionDelegate.ViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When constructor code is returned, the holder assignment is skipped and holder stays
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The holder is read when run executes, not when the runnable is built.
        UserCommentSectionDelegate.startSectionLoading(this.holder);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only the bit with value 2 is tested. For sFlag 3, 3 & 2 = 2, so the call goes to
            // DexAOPEntry and returns. For sFlag 1, 1 & 2 = 0, so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UserCommentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Anything thrown by the proxy check, by DexAOPEntry or by the body is rethrown with
            // its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast skips type checking, so checked exceptions pass out of run unwrapped.
        throw (T) thrown;
    }
}
