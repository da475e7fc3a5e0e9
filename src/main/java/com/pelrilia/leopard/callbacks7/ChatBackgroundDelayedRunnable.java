/*
 * A Runnable that passes the index and ChatBackgroundComponent it was built with to
 * ChatBackgroundComponent.flushDeferredVideoInitAction. Each entry point first reads the static
 * changeQuickRedirect; when it is set and PatchProxy.proxy reports isSupported, that method
 * returns without doing its own work. run then either hands itself to
 * DexAOPEntry.java_lang_Runnable_run_proxy or calls __run_stub_private directly, depending on
 * DexAOPCenter.sFlag. __run_stub reaches the same private body.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent;

public final class ChatBackgroundDelayedRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public ChatBackgroundComponent background;

    /**
     * If the redirect returns a ConstructorCode, afterSuper(this) runs and the constructor returns
     * before either assignment. index then stays 0 and background stays null, and a later run
     * passes those defaults on.
     */
    public ChatBackgroundDelayedRunnable(int index, ChatBackgroundComponent background) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index), background});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.background = background;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatBackgroundComponent.flushDeferredVideoInitAction(index, background);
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
            // Only the bit of value 2 in sFlag is tested. When it is set, the DexAOPEntry call
            // replaces the direct body and run does nothing more afterwards. When it is clear, for
            // example with sFlag equal to 0, __run_stub_private runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChatBackgroundDelayedRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            // Any throwable from either path is thrown again as the same object through rethrow,
            // neither wrapped nor logged.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
