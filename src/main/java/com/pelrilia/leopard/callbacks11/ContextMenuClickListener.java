/*
 * Click listener that carries a ContextMenuPlugin, request params, a BridgeContext and a
 * PopupWindow, and passes them with the clicked view to plugin.onDeepInsightClicked. onClick does
 * not call that code itself: unless the changeQuickRedirect hook handles the click, it hands the
 * listener and view to DexAOPEntry's OnClickListener proxy. __onClick_stub, from the stub
 * interface, reaches the plugin through __onClick_stub_private.
 */
package com.pelrilia.leopard.callbacks11;

import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

public final class ContextMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public BridgeContext bridgeContext;
    public JSONObject params;
    public PopupWindow popupWindow;
    public ContextMenuPlugin plugin;
    
    public ContextMenuClickListener(ContextMenuPlugin plugin, JSONObject params, BridgeContext bridgeContext, PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, params, bridgeContext, popupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.params = params;
        this.bridgeContext = bridgeContext;
        this.popupWindow = popupWindow;
    }
    
    /**
     * Fields are read at click time, so any value reassigned after construction is what the plugin
     * receives, together with the view that was clicked.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        plugin.onDeepInsightClicked(params, bridgeContext, popupWindow, view);
    }
    
    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }
    
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, this has no DexAOPCenter.sFlag test: every click the hook
            // does not claim is routed through this proxy call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ContextMenuClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable from the hook or proxy, checked or not, leaves onClick unchanged
            // rather than wrapped, even though View.OnClickListener.onClick declares no checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
