/*
 * A zero-argument Kotlin function whose invoke returns what ImageUploadPanelView.removeImageItem
 * yields for the panel and item view captured at construction. invoke first consults PatchProxy
 * with index "1". A supported result supplies the return value instead, and the removal is
 * skipped.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;
import com.pelrilia.leopard.chat.input.widget.InputUploadImageItemView;

import kotlin.jvm.functions.Function0;

public final class PanelItemFunction implements Function0 {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;

    /**
     * Both fields are left unassigned by the constructor when a patch's ConstructorCode takes
     * over.
     */
    public ImageUploadPanelView panel;
    public InputUploadImageItemView itemView;

    public PanelItemFunction(ImageUploadPanelView panel, InputUploadImageItemView itemView) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel, itemView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.panel = panel;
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

        // The arguments go in the same order as the constructor took them: panel first, then item
        // view.
        return ImageUploadPanelView.removeImageItem(panel, itemView);
    }
}
