/*
 * Runnable that holds only the multi-image adapter and, when run, passes it to
 * ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$onBindViewHolder$1.dispatchError. run()
 * checks the redirect and then either hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set or runs the private body. __run_stub leads to that same body.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MultiImageRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter;
    public MultiImageRefreshRunnable(final ChatListCreativeMultiImageViewDelegate.MultiImageAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends construction early, leaving adapter null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only the adapter is needed on this path; no holder or position is captured.
        ChatListCreativeMultiImageViewDelegate$MultiImageAdapter$onBindViewHolder$1.dispatchError(this.adapter);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 2 or 6 the masked bit is set and DexAOPEntry handles the run; with 0 or 4
            // the body below runs.
            if ((DexAOPCenter.sFlag & 2) != 0x0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageRefreshRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves as it is; the RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
