/*
 * Runnable that holds a text string and a Message and, when run, calls
 * MainChatPlugin.runSendMessage(text, message). run() checks the changeQuickRedirect hook, then
 * either passes itself to DexAOPEntry when the bit with value 2 of DexAOPCenter.sFlag is set or
 * calls __run_stub_private; __run_stub reaches that same method, which is where the send call
 * lives.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MainChatPlugin;
import com.pelrilia.leopard.chat.conversation.message.Message;

public final class MainChatMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public Message message;
    public String text;
    
    /**
     * Text comes before the message both here and in runSendMessage, and the PatchProxy Object[]
     * uses the same order.
     */
    public MainChatMessageTask(String text, Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.message = message;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatPlugin.runSendMessage(text, message);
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
            // The flag is read at run time, not at construction; for example sFlag = 2 routes to
            // DexAOPEntry and sFlag = 0 runs the send directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MainChatMessageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Exceptions keep their own type instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
