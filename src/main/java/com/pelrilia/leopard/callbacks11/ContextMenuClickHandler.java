/*
 * Click listener that holds a context menu's state and, on each click, passes it with the clicked
 * view to ContextMenuPlugin.onContentCopyClicked. The constructor stores the plugin, the JSON
 * params, the bridge context, two anchor coordinates, two offsets, the popup and an extras map. A
 * click enters through onClick, which gives this listener to the DexAOPEntry proxy.
 * __onClick_stub, declared by the stub interface, calls __onClick_stub_private, which reads the
 * fields and forwards them. Before running its own body, every method consults the static
 * changeQuickRedirect through PatchProxy.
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

import java.util.HashMap;

public final class ContextMenuClickHandler implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub{
    /**
     * Static hook shared by all instances; while it is null, every method here runs its own body
     * unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ContextMenuPlugin plugin;
    public float anchorX;
    public float anchorY;
    public BridgeContext bridgeContext;
    public HashMap extras;
    public float offsetX;
    public float offsetY;
    public JSONObject params;
    public PopupWindow popupWindow;

    /**
     * Arguments are only stored, never checked, so a null plugin shows up as a
     * NullPointerException when the click body runs, not here.
     */
    public ContextMenuClickHandler(ContextMenuPlugin plugin, JSONObject params, BridgeContext bridgeContext, float anchorX, float anchorY, float offsetX, float offsetY, PopupWindow popupWindow, HashMap extras) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{plugin, params, bridgeContext, Float.valueOf(anchorX), Float.valueOf(anchorY), Float.valueOf(offsetX), Float.valueOf(offsetY), popupWindow, extras});
            // When the proxy returns constructor code, afterSuper runs on this object and the
            // constructor returns early, so every field keeps its default (null or 0.0f).
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.params = params;
        this.bridgeContext = bridgeContext;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.popupWindow = popupWindow;
        this.extras = extras;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs unless a redirect is installed and PatchProxy reports this call as
        // supported, in which case the plugin is never reached.
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            ContextMenuPlugin contextMenuPlugin = this.plugin;
            JSONObject params = this.params;
            BridgeContext bridgeContext = this.bridgeContext;
            float anchorX = this.anchorX;
            float anchorY = this.anchorY;
            float offsetX = this.offsetX;
            float offsetY = this.offsetY;
            PopupWindow popupWindow = this.popupWindow;
            HashMap extras = this.extras;
            // The nine stored values and the clicked view go to the plugin in this exact order.
            // The fields are public and mutable, so each click sends whatever they hold at that
            // moment.
            contextMenuPlugin.onContentCopyClicked(params, bridgeContext, anchorX, anchorY, offsetX, offsetY, popupWindow, extras, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                // onClick never calls __onClick_stub_private itself; it passes its own class and
                // this listener to the DexAOPEntry proxy.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ContextMenuClickHandler.class, this, view);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick as it is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
        // throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
