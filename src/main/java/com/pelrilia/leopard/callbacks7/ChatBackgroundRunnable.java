/*
 * Task that, when run, calls ChatBackgroundComponent.access$hideMaskAction with the component and
 * view captured at construction. run first checks the hot-patch redirect. Depending on one bit of
 * DexAOPCenter.sFlag, it then either hands itself to DexAOPEntry or calls __run_stub_private
 * directly. __run_stub is the stub-interface entry and also ends in __run_stub_private. Each layer
 * makes its own patch check, so a patch can replace the work at any of them.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent;

public final class ChatBackgroundRunnable implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatBackgroundComponent component;
    /**
     * View handed to hideMaskAction together with component. Both stay null when a patch handles
     * construction.
     */
    public View view;

    public ChatBackgroundRunnable(ChatBackgroundComponent chatBackgroundComponent, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper replaces the field assignments
            // below.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatBackgroundComponent, view});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = chatBackgroundComponent;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            ChatBackgroundComponent.access$hideMaskAction(this.component, this.view);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP proxy when Runnable interception is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatBackgroundRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so a checked throwable leaves without being declared. The return
     * type exists only so callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
