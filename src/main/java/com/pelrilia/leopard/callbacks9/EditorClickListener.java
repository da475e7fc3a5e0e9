/*
 * Forwards a click on a view, together with the stored editor, to LensEditorComponent.submitInput.
 * Dispatch has three layers. onClick hands the event and this listener to DexAOPEntry.
 * __onClick_stub is the entry point declared by the stub interface the class also implements.
 * __onClick_stub_private makes the actual call. Each layer first asks PatchProxy, under its own
 * id, whether an installed patchRedirect handles it, and returns early if so.
 */
package com.pelrilia.leopard.callbacks9;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class EditorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public LensEditorComponent editor;

    public EditorClickListener(LensEditorComponent editor) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editor});
            if (code != null) {
                code.afterSuper(this);
                // Construction handled by the redirect skips the editor assignment below.
                return;
            }
        }

        this.editor = editor;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Only __onClick_stub calls this method, so id 2 lets a redirect replace just the final
        // forward while id 1 covers the layer above.
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            LensEditorComponent.submitInput(editor, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            this.__onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditorClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked or unchecked, whatever the redirect or the DexAOPEntry call throws leaves
            // onClick with its original type.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
