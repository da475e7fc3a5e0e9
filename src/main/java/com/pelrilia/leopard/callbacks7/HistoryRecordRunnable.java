/*
 * Captures a user id, conversation id, message id and ChatHistoryComponent. When run, it passes
 * all four, in that order, to ChatHistoryComponent$queryHistoryChatRecord$2.handleHistoryRecord.
 * run first lets a PatchProxy hook under key "3" take over. If none does and DexAOPCenter.sFlag
 * has the bit of value 2, it delegates to DexAOPEntry.java_lang_Runnable_run_proxy and returns;
 * otherwise it runs __run_stub_private directly. The three strings share a type, so swapping them
 * at the constructor call would still compile and pass the wrong ids along.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatRecord$2;

public final class HistoryRecordRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public String userId;
    public String conversationId;
    public String messageId;
    public ChatHistoryComponent chatComponent;

    public HistoryRecordRunnable(String userId, String conversationId, String messageId, ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Arguments reach the hook in parameter order. A returned ConstructorCode leaves all
            // four fields null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{userId, conversationId, messageId, chatHistoryComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.userId = userId;
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.chatComponent = chatHistoryComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Runs only when no patch claims key "2". The fields are read at this point, not at
            // construction.
            ChatHistoryComponent$queryHistoryChatRecord$2.handleHistoryRecord(this.userId, this.conversationId, this.messageId, this.chatComponent);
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
                // sFlag 2 or 3 has the bit and delegates; 0 or 1 runs the body below.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HistoryRecordRunnable.class, this);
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
        throw (T) thrown;
    }
}
