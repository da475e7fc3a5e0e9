/*
 * Listens for a PopupWindow being dismissed and reacts by calling
 * ContextMenuPlugin.sendHtmlContentOffFocus with the bridge context and params captured at
 * construction. Nothing is returned, so that call is the only effect unless a patch intercepts it.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

public final class ContextMenuDismissListener implements PopupWindow.OnDismissListener {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both values are read only when onDismiss fires, not when the listener is built.
     */
    public BridgeContext bridgeContext;
    public JSONObject params;

    public ContextMenuDismissListener(BridgeContext bridgeContext, JSONObject params) {
        ChangeQuickRedirect changeQuickRedirect = ContextMenuDismissListener.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{bridgeContext, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bridgeContext = bridgeContext;
        this.params = params;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ChangeQuickRedirect changeQuickRedirect = ContextMenuDismissListener.changeQuickRedirect;
        // A supported patch result ends onDismiss early, so sendHtmlContentOffFocus is skipped for
        // that dismissal.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        // Runs each time Android dismisses the popup this listener is registered on, passing the
        // same captured pair every time.
        ContextMenuPlugin.sendHtmlContentOffFocus(this.bridgeContext, this.params);
    }
}
