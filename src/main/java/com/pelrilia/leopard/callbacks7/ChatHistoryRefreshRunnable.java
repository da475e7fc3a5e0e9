/*
 * Packages a ChatHistoryComponent as a Runnable whose body passes it to
 * ChatHistoryComponent$queryHistoryChatRecord$2.refreshHistory. run follows this path. A patch
 * claiming key "3" ends it. Otherwise, when DexAOPCenter.sFlag has the bit of value 2,
 * DexAOPEntry.java_lang_Runnable_run_proxy receives this class and instance and run returns.
 * Otherwise __run_stub_private runs at once. __run_stub, which the Runnable_run__stub interface
 * requires, reaches the same body behind patch key "1".
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatRecord$2;

public final class ChatHistoryRefreshRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent chatComponent;

    public ChatHistoryRefreshRunnable(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatHistoryComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Skipped when a ConstructorCode is returned, which leaves chatComponent null for the
        // later refresh call.
        this.chatComponent = chatHistoryComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch claiming key "2" replaces the refresh on both the run route and the __run_stub
        // route.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            ChatHistoryComponent$queryHistoryChatRecord$2.refreshHistory(this.chatComponent);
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
                // For example, sFlag 6 (binary 110) has the bit and takes the proxy route; sFlag 5
                // (binary 101) does not.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ChatHistoryRefreshRunnable.class, this);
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
        // T is erased, so the cast is unchecked and the caught object is thrown as it is, whether
        // or not it is a checked exception.
        throw (T) thrown;
    }
}
