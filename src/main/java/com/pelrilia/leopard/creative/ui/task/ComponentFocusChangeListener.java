/*
 * Forwards focus changes to PromptEditorComponent.onInputFocusChangeProxy with the component
 * passed to the constructor. When the static changeQuickRedirect hook is set and PatchProxy marks
 * the call as supported, the method returns early. Unlike the click listeners, this callback has
 * no DexAOP path and calls the component directly.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class ComponentFocusChangeListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PromptEditorComponent component;

    public ComponentFocusChangeListener(PromptEditorComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a ConstructorCode comes back, afterSuper runs instead and the component field
            // stays unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their parameter types, then the return type.
            Object[] os = new Object[5];
            // The slots are filled out of order, but the layout is fixed: index 1 holds hasFocus
            // boxed, index 3 holds boolean.class and index 4 holds void.class.
            os[0] = view;
            os[2] = View.class;
            os[1] = hasFocus;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        PromptEditorComponent.onInputFocusChangeProxy(component, view, hasFocus);
    }
}
