/*
 * Packages a ChatHistoryComponent as a Runnable whose body calls
 * ChatHistoryComponent.scrollListToTop on it. run chooses the path. If a patch claims key "3",
 * nothing else happens. If the bit of value 2 in DexAOPCenter.sFlag is set, run hands this class
 * and instance to DexAOPEntry.java_lang_Runnable_run_proxy. Otherwise __run_stub_private runs
 * directly. __run_stub reaches the same body behind its own patch key "1", and the body checks key
 * "2" before scrolling.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryNotifyRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When null, no patch check happens and each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent chatComponent;

    public ChatHistoryNotifyRunnable(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatHistoryComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.chatComponent = chatHistoryComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            ChatHistoryComponent.scrollListToTop(this.chatComponent);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // With sFlag 3 or 2 the bit is set and the proxy path is taken; with 1 or 0 it is
                // not, and the body runs below.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryNotifyRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and the caught object itself is thrown. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
