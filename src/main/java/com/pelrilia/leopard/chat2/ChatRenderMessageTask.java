/*
 * A Runnable that, when it runs, calls GRPCChatViewRender.runOnComplete with the renderer and
 * message string it holds. run() first lets a patch take over. Then, if the DexAOPCenter flag bit
 * is set, it hands the task to DexAOPEntry and returns. Otherwise it runs the private body, which
 * a patch can also replace. __run_stub is the stub interface's entry and reaches the same body
 * after its own patch check.
 */
package com.pelrilia.leopard.chat2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender;

public final class ChatRenderMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GRPCChatViewRender renderer;
    /**
     * The message is passed on as is, with no check or copy made here.
     */
    public String message;

    public ChatRenderMessageTask(GRPCChatViewRender renderer, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{renderer, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each entry point has its own patch key, so a patch can replace the body alone without
        // touching run() or __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GRPCChatViewRender.runOnComplete(renderer, message);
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
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // On this path the private body is not called here, and whether it runs is up to
                // the proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatRenderMessageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, including a checked one, is thrown again unchanged, so callers see
            // the original exception and not a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares no checked
     * exceptions. This method never returns, and its RuntimeException return type exists only so
     * callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
