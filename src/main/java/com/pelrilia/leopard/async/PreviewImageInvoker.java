/*
 * Captures a PreviewImageLayout so that PreviewImageLayout.invokePreviewImage can run later as a
 * no-argument Kotlin function, and invoke returns whatever that call yields. The constructor and
 * invoke each let the static changeQuickRedirect, through PatchProxy, take over before running
 * their own body.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewImageInvoker implements Function0 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewLayout;

    public PreviewImageInvoker(PreviewImageLayout previewLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewLayout});
            if (code != null) {
                code.afterSuper(this);
                // After afterSuper, this return skips the assignment below, so this constructor
                // leaves previewLayout unset.
                return;
            }
        }
        this.previewLayout = previewLayout;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reads the field when invoke runs, so the layout captured at construction is the one
        // passed to invokePreviewImage.
        return PreviewImageLayout.invokePreviewImage(this.previewLayout);
    }
}
