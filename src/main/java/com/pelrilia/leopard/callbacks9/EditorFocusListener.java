/*
 * Focus-change listener that forwards each focus change of a view, with the flag and its stored
 * LensEditorComponent, to LensEditorComponent.onInputFocusChanged. An installed patchRedirect is
 * consulted first, and if it reports the call handled, the forward is skipped.
 */
package com.pelrilia.leopard.callbacks9;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class EditorFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public LensEditorComponent editor;

    public EditorFocusListener(LensEditorComponent editor) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.editor = editor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // argument values in [0..1], their types in [2..3], return type in [4]
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            // hasFocus is autoboxed to Boolean here, and its primitive type is recorded separately
            // in slot 3.
            args[1] = hasFocus;
            args[3] = boolean.class;
            args[4] = void.class;
            // There is no stub layer here, unlike the click and touch listeners: this one redirect
            // id covers the whole method.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LensEditorComponent.onInputFocusChanged(editor, view, hasFocus);
    }
}
