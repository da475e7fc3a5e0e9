/*
 * Holds a FlashAppPlugin, a View, a BridgeCallback, a BridgeContext, text, url, title and params,
 * and when run passes all eight, in that order, to FlashAppPlugin.showErrorToastOnView. run() is
 * the Runnable entry: after the changeQuickRedirect check it either gives itself to DexAOPEntry
 * when the bit with value 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private directly.
 * __run_stub, from the stub interface, also ends in __run_stub_private, so the plugin call is
 * written once.
 */
package com.pelrilia.leopard.callbacks11;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

public final class FlashAppTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public BridgeCallback callback;
    public BridgeContext bridgeContext;
    public String text;
    public String url;
    public FlashAppPlugin plugin;
    public JSONObject params;
    public String title;
    public View view;
    
    /**
     * The constructor parameters, the PatchProxy Object[] and the static call all use the same
     * order (plugin, view, callback, bridgeContext, text, url, title, params); keep them aligned
     * when adding or removing one.
     */
    public FlashAppTask(FlashAppPlugin plugin, View view, BridgeCallback callback, BridgeContext bridgeContext, String text, String url, String title, JSONObject params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, view, callback, bridgeContext, text, url, title, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.view = view;
        this.callback = callback;
        this.bridgeContext = bridgeContext;
        this.text = text;
        this.url = url;
        this.title = title;
        this.params = params;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The plugin is passed as an argument to a static method rather than being the receiver.
        FlashAppPlugin.showErrorToastOnView(plugin, view, callback, bridgeContext, text, url, title, params);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever the hook, proxy or plugin throws, checked or not, leaves run() as the same
            // object, even though Runnable.run declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
