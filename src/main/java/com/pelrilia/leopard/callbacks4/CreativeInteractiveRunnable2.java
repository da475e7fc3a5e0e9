/*
 * Runs ChatListCreativeInteractiveViewDelegate.openGraffitiForEdit later, as a Runnable, with the
 * delegate and item captured at construction. Every member first reads the static
 * changeQuickRedirect hook and returns early when PatchProxy reports the call as supported. run
 * then either hands itself to DexAOPEntry's Runnable proxy or calls runStubPrivate directly,
 * depending on one bit of DexAOPCenter.sFlag. __run_stub, the method of the stub interface,
 * reaches runStubPrivate after only the hook check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

public final class CreativeInteractiveRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; while it is null, each member skips PatchProxy and runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeInteractiveViewDelegate delegate;
    public CreativeInteractiveItem item;

    public CreativeInteractiveRunnable2(ChatListCreativeInteractiveViewDelegate delegate, CreativeInteractiveItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Each member passes its own id to PatchProxy: "0" constructor, "1" __run_stub, "2"
            // runStubPrivate, "3" run.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, item});
            // A non-null ConstructorCode makes the constructor return after afterSuper, so
            // delegate and item stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.delegate = delegate;
            this.item = item;
    }


    private void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatListCreativeInteractiveViewDelegate.openGraffitiForEdit(delegate, item);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeInteractiveRunnable2.class, this);
                return;
            }
            runStubPrivate();
        } catch (Throwable throwable) {
            // Any Throwable from the hook, the proxy or the delegate leaves run as the same
            // object, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions are thrown unchanged while the
     * compiler sees none; the RuntimeException return type lets callers write throw sneakyThrow(t)
     * to end the branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
