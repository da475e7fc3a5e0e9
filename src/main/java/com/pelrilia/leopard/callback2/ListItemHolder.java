/*
 * Click listener that forwards each clicked View, together with the captured InputPanelComponent,
 * to InputPanelComponent.onInputPanelViewClicked. Unless redirected, onClick hands the listener
 * and view to DexAOPEntry with no sFlag check. __onClick_stub, the stub-interface entry, calls
 * onClickStubPrivate directly. While the static redirectTarget is non-null, each method first
 * offers the call to PatchProxy under its own key and passes the view along with this.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class ListItemHolder implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by every listener; null means no method is redirected.
     */
    public static ChangeQuickRedirect redirectTarget;
    public InputPanelComponent inputPanel;

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        InputPanelComponent.onInputPanelViewClicked(this.inputPanel, view);
    }

    public ListItemHolder(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves inputPanel null unless the proxy's code sets it.
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Within this class, onClickStubPrivate is reached only from here.
        onClickStubPrivate(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter.sFlag test guards this call, so onClick never calls
            // onClickStubPrivate itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ListItemHolder.class, this, view);
        } catch (Throwable throwable) {
            // The same throwable escapes onClick; the catch adds nothing but this rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
