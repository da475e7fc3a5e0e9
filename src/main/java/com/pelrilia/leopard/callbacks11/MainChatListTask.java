/*
 * Runnable that holds a list and a MainChatPlugin and defers
 * MainChatPlugin.runShowReferencePanel(items, plugin) until it runs. run() consults the
 * changeQuickRedirect hook, then either forwards itself to DexAOPEntry when the bit with value 2
 * of DexAOPCenter.sFlag is set or calls __run_stub_private directly; __run_stub, the stub
 * interface's entry, reaches the same method.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MainChatPlugin;

import java.util.List;

public final class MainChatListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * A raw List kept by reference as passed; any change made to it before run is what the panel
     * call sees.
     */
    public List items;
    public MainChatPlugin plugin;
    
    /**
     * Arguments arrive as (items, plugin) and are passed to the static call in that same order.
     */
    public MainChatListTask(List items, MainChatPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, plugin});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.plugin = plugin;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatPlugin.runShowReferencePanel(items, plugin);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MainChatListTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows unchanged, so an exception from runShowReferencePanel surfaces as itself on
            // whichever thread runs the task.
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
