/*
 * Captures a MainChatListComponent and a String so that MainChatListComponent.dispatchEditFlashApp
 * can be called later from Runnable.run. run checks for a hot patch under key "3". It then
 * forwards this object to DexAOPEntry when sFlag & 2 is non-zero, or else calls
 * __run_stub_private. __run_stub reaches the same body after its own key "1" check, and the body
 * applies key "2" before the call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MainChatListComponent;

public final class DispatchEditFlashAppRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainChatListComponent component;
    /**
     * Passed unchanged as the second argument to dispatchEditFlashApp. Nothing here checks it, so
     * a null string arrives there as null.
     */
    public String message;

    public DispatchEditFlashAppRunnable(MainChatListComponent mainChatListComponent, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the patch. If it returns a ConstructorCode,
            // afterSuper runs on this instance and neither field below is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainChatListComponent, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = mainChatListComponent;
        this.message = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatListComponent.dispatchEditFlashApp(component, message);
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
            // Route through the AOP proxy when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 6 gives 6 & 2 = 2, so the proxy receives the class and this
                // instance and the direct call is skipped. sFlag 4 gives 0 and falls through.
                DexAOPEntry.java_lang_Runnable_run_proxy(DispatchEditFlashAppRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The Throwable is rethrown as is, even a checked one, through the generic cast in
            // rethrow$. The outer throw only satisfies the compiler.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
