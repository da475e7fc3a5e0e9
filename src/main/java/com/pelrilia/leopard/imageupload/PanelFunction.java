/*
 * A zero-argument Kotlin function whose invoke returns whatever
 * ImageUploadPanelView.runAllUploadsCheck yields for the panel captured at construction. invoke
 * first consults PatchProxy with index "1". A supported result supplies the return value instead,
 * and the panel call is skipped.
 */
package com.pelrilia.leopard.imageupload;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;

import kotlin.jvm.functions.Function0;

public final class PanelFunction implements Function0 {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;

    /**
     * Not assigned by the constructor when a patch's ConstructorCode takes over.
     */
    public ImageUploadPanelView panel;

    public PanelFunction(ImageUploadPanelView panel) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        if ($redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, $redirect, "1", Object.class);
            if (result.isSupported) {
                // The patch's value is returned as is, in place of the panel call's result.
                return result.result;
            }
        }

        return ImageUploadPanelView.runAllUploadsCheck(panel);
    }
}
