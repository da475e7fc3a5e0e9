/*
 * Routes focus changes of a View to InputPanelComponent.bindInputPanelView, along with the stored
 * panel and the new focus state. A non-null static patchRedirect can take over the call under key
 * "1". The constructor can be taken over under key "0".
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelFocusChangeListener2 implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * If the redirect returns a ConstructorCode, afterSuper(this) replaces the body and panel
     * stays unassigned.
     */
    public InputPanelFocusChangeListener2(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        // The array lists the arguments, with hasFocus boxed, then their types, then Void.TYPE as
        // the return type. Key "1" is used because onFocusChange is this listener's only
        // redirectable method.
        if (patchRedirect2 == null || !PatchProxy.proxy(new Object[]{view, Boolean.valueOf(hasFocus), View.class, Boolean.TYPE, Void.TYPE}, this, patchRedirect2, "1").isSupported) {
            InputPanelComponent.bindInputPanelView(this.panel, view, hasFocus);
        }
    }
}
