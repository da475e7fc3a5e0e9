/*
 * Wraps one call to MainChatSyncOptionImpl.updateItemMeta, with a LuiItem and its text, so that
 * the call can be posted as a Runnable. run first lets an installed ChangeQuickRedirect take over.
 * It then either hands the task to DexAOPEntry or calls __run_stub_private directly, while
 * __run_stub is a second entry that leads into the same private body. Both fields are set once in
 * the constructor and are read only when the task runs.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.MainChatSyncOptionImpl;
import com.pelrilia.leopard.chat.lui.api.LuiItem;

public final class SyncItemTextTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LuiItem item;
    public String fullText;

    /**
     * When the patch proxy returns constructor code, afterSuper finishes construction and the
     * method returns early, so item and fullText stay null and updateItemMeta later receives
     * nulls.
     */
    public SyncItemTextTask(LuiItem item, String fullText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, fullText});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.fullText = fullText;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatSyncOptionImpl.updateItemMeta(this.item, this.fullText);
    }

    @Override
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
            // Bit value 2 of sFlag picks the proxy path. With sFlag 3, 3 & 2 is 2, so the task
            // goes to DexAOPEntry; with sFlag 1 the result is 0 and the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SyncItemTextTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
