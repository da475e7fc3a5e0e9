/*
 * Runs the bind step for a user text message later, as a Runnable that calls
 * UserTextItemViewDelegate$onBindViewHolder$2.runPostedBind with the view holder and delegate
 * captured at construction. Each member first reads the static changeQuickRedirect hook and
 * returns early when PatchProxy reports support. run then either passes itself to DexAOPEntry's
 * Runnable proxy or calls runStubPrivate, depending on one bit of DexAOPCenter.sFlag. __run_stub,
 * from the stub interface, reaches runStubPrivate after only the hook check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate$onBindViewHolder$2;

public final class UserTextItemBindRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by every instance; while it is null, PatchProxy is never consulted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserTextItemViewDelegate.ViewHolder viewHolder;
    public UserTextItemViewDelegate delegate;

    public UserTextItemBindRunnable(UserTextItemViewDelegate.ViewHolder viewHolder, UserTextItemViewDelegate delegate) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor takes the holder before the delegate, and the hook sees them in that
            // order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, delegate});
            // A ConstructorCode return ends the constructor before the fields are set, so both
            // stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.delegate = delegate;
    }
    private void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The arguments keep the constructor's order, holder first and delegate second.
        UserTextItemViewDelegate$onBindViewHolder$2.runPostedBind(viewHolder, delegate);
    }
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UserTextItemBindRunnable.class, this);
                return;
            }
            runStubPrivate();
        } catch (Throwable throwable) {
            // The caught Throwable is rethrown as the same object, so callers of run see its
            // original type.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, letting a checked Throwable leave run, which declares none, without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
