/*
 * A zero-argument Kotlin function whose invoke returns what ImageUploadPanelView.retryImageUpload
 * yields for the panel, text and item view captured at construction. invoke first consults
 * PatchProxy with index "1". A supported result supplies the return value instead, and the retry
 * is skipped.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;

import kotlin.jvm.functions.Function0;

public final class PanelItemTextFunction implements Function0 {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;
    /**
     * All three fields are left unassigned by the constructor when a patch's ConstructorCode takes
     * over.
     */
    public ImageUploadPanelView panel;
    public String text;
    public InputUploadImageItemView itemView;

    public PanelItemTextFunction(ImageUploadPanelView panel, String text, InputUploadImageItemView itemView) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel, text, itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.panel = panel;
        this.text = text;
        this.itemView = itemView;
    }

    @Override
    public final Object invoke() {
        if ($redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The text sits between panel and item view here, matching the constructor's parameter
        // order.
        return ImageUploadPanelView.retryImageUpload(panel, text, itemView);
    }
}
