/*
 * Focus listener that forwards each focus change, with the view and the stored component, to
 * PublishImagerPreviewComponent.onEditTextFocusChange. A patch in redirectTarget can intercept the
 * constructor under key "0" and the callback under key "1".
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

public final class ImagerPreviewFocusListener implements View.OnFocusChangeListener {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishImagerPreviewComponent component;

    public ImagerPreviewFocusListener(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // When the patch completes construction, component is not assigned and stays null
                // unless the patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[5];
            // Final layout: the view at 0, the boxed hasFocus at 1, View.class at 2, boolean.class
            // at 3, and void.class at 4 as the return type.
            args[0] = view;
            args[2] = View.class;
            args[1] = hasFocus;
            args[3] = boolean.class;
            args[4] = void.class;
            // Only the supported flag is read, because the callback returns nothing.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        PublishImagerPreviewComponent.onEditTextFocusChange(this.component, view, hasFocus);
    }
}
