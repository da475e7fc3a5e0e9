/*
 * Global focus listener for a view tree. It passes the previously and newly focused views, with
 * its stored LensEditorComponent, to LensEditorComponent.onGlobalFocusChange. If an installed
 * patchRedirect reports the call handled under id 1, the forward is skipped.
 */
package com.pelrilia.leopard.callbacks9;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class EditorGlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public LensEditorComponent editor;

    public EditorGlobalFocusListener(LensEditorComponent editor) {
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
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // argument values in [0..1], their types in [2..3], return type in [4]
            Object[] args = new Object[5];
            args[0] = oldFocus;
            args[2] = View.class;
            args[1] = newFocus;
            // Both slots hold the same declared type, so the order of the values in slots 0 and 1
            // is what tells the two views apart.
            args[3] = View.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Both views are passed on as received, with no null checks, so any null handling belongs
        // to onGlobalFocusChange.
        LensEditorComponent.onGlobalFocusChange(editor, oldFocus, newFocus);
    }
}
