/*
 * Binds a context-menu plugin with its web view, image view, popup helper, stream and bridge
 * contexts and three strings, then hands all of them plus the selected
 * SecondaryInteractionOptionItem to ContextMenuPlugin.onImageMenuItemSelected when invoked. The
 * constructor stores the nine values in public fields and invoke reads them at call time, so later
 * writes to those fields change what the handler receives. invoke returns whatever the plugin
 * method returns.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;
import com.pelrilia.leopard.chat.widget.CornerImageView;

import kotlin.jvm.functions.Function1;

public final class ContextMenuOptionInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ContextMenuPlugin plugin;
    public StreamWebView webView;
    public CornerImageView cornerImage;
    public SecondaryInteractionPopupHelper popupHelper;
    public StreamContext streamContext;
    /**
     * The three strings reach the handler by position in title, subtitle, content order, matching
     * the constructor's parameter order.
     */
    public String titleText;
    public String subtitleText;
    public String contentText;
    public BridgeContext bridgeContext;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a SecondaryInteractionOptionItem or null, or the cast throws
        // ClassCastException; it is passed last, after the nine captured values.
        return ContextMenuPlugin.onImageMenuItemSelected(this.plugin, this.webView, this.cornerImage, this.popupHelper, this.streamContext, this.titleText, this.subtitleText, this.contentText, this.bridgeContext, (SecondaryInteractionOptionItem) obj);
    }

    public ContextMenuOptionInvoker(ContextMenuPlugin contextMenuPlugin, StreamWebView streamWebView, CornerImageView cornerImageView, SecondaryInteractionPopupHelper secondaryInteractionPopupHelper, StreamContext streamContext, String titleText, String subtitleText, String contentText, BridgeContext bridgeContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode skips all nine assignments, leaving every instance field
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{contextMenuPlugin, streamWebView, cornerImageView, secondaryInteractionPopupHelper, streamContext, titleText, subtitleText, contentText, bridgeContext});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Values are stored as given with no null checks, so nulls reach the handler unchanged.
        this.plugin = contextMenuPlugin;
        this.webView = streamWebView;
        this.cornerImage = cornerImageView;
        this.popupHelper = secondaryInteractionPopupHelper;
        this.streamContext = streamContext;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.bridgeContext = bridgeContext;
    }
}
