/*
 * Click listener that passes each click on to InputPanelComponent.onVoiceViewClicked, together
 * with the panel it was built with. onClick hands the click to DexAOPEntry's click proxy.
 * __onClick_stub, from the stub interface, calls __onClick_stub_private, which makes the panel
 * call. At each of these steps, if changeQuickRedirect is set and PatchProxy reports the call as
 * supported, the normal body is skipped.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelActionClickListener(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch redirect is installed and returns a ConstructorCode, afterSuper runs on
            // this object and the inputPanel assignment below is skipped on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // onVoiceViewClicked is static, so the captured panel is passed explicitly as its
            // first argument, followed by the clicked view.
            InputPanelComponent.onVoiceViewClicked(this.inputPanel, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // onClick never calls __onClick_stub_private itself. It passes this class and
                // instance to the DexAOP click proxy instead.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelActionClickListener.class, this, view);
            }
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing it through sneakyThrow lets checked exceptions
            // from the proxy leave onClick unchanged, even though onClick declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. The original throwable propagates as-is, and
        // the method never returns normally.
        throw (T) thrown;
    }
}
