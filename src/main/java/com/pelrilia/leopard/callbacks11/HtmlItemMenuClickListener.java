/*
 * Click listener for an HTML item's menu entry. It holds the plugin, a LinearLayout container, the
 * popup, the bridge context and the HtmlItem, and on click passes them with the clicked view to
 * ContextMenuPlugin.onImageShareClicked. onClick gives this listener to the DexAOPEntry proxy, and
 * __onClick_stub, from the stub interface, calls __onClick_stub_private, which makes the plugin
 * call. Each step first consults the static redirect and skips its body when the proxy reports
 * support.
 */
package com.pelrilia.leopard.callbacks11;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;

public final class HtmlItemMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub{
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public ContextMenuPlugin plugin;
    public PopupWindow popupWindow;
    public BridgeContext bridgeContext;
    /**
     * The item the menu acts on; it is read on each click, not copied, so later changes to the
     * field affect the next click.
     */
    public HtmlItem item;


    /**
     * When construction is intercepted, every field stays null, and the click body would then fail
     * on the null plugin.
     */
    public HtmlItemMenuClickListener(ContextMenuPlugin plugin, LinearLayout container, PopupWindow popupWindow, BridgeContext bridgeContext, HtmlItem htmlItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{plugin, container, popupWindow, bridgeContext, htmlItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.container = container;
        this.popupWindow = popupWindow;
        this.bridgeContext = bridgeContext;
        this.item = htmlItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs unless a redirect is set and PatchProxy reports this call as supported.
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            // The argument order (container, popup, bridge context, item, view) must match
            // onImageShareClicked's parameters, which differs from the constructor's order.
            this.plugin.onImageShareClicked(this.container, this.popupWindow, this.bridgeContext, this.item, view);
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
                // onClick never reaches the plugin directly; it passes its own class and this
                // listener to the DexAOPEntry proxy.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HtmlItemMenuClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike leave onClick as they are, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions need no throws
        // clause; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
