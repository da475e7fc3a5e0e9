/*
 * Sends a click on the AI editor input layout to one of two static handlers on that layout. The
 * integer mode, fixed when the listener is built, picks the handler: 0 submits and any other value
 * records a dice click. onClick does not call the handler itself; it passes the class, the
 * listener and the view to the DexAOPEntry click proxy. Within this class the handler body is
 * reached only through __onClick_stub. Every entry point first offers the call to the patch
 * redirect and returns early if the patch reports it handled.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorInputLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Click listener of {@link AigcEditorInputLayout}; the mode selects which handler of the layout runs.
 */
public final class AigcInputClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Patch hook shared by all instances. While it is null, every method runs its own body.
     * Otherwise each entry point asks PatchProxy first and returns as soon as the result reports
     * the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;
    public final AigcEditorInputLayout layout;

    /**
     * When a patch returns ConstructorCode, both final fields come from its field values instead
     * of the arguments: index 0 is mode and index 1 is layout. afterSuper then runs before the
     * constructor returns.
     */
    public AigcInputClickListener(AigcEditorInputLayout layout, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (AigcEditorInputLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = layout;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Only exactly 0 submits. For example, mode 1 and mode -1 both go to trackDiceClick.
        if (mode != 0) {
            AigcEditorInputLayout.trackDiceClick(layout);
        } else {
            AigcEditorInputLayout.submit(layout);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Only the proxy is invoked here. The handler runs only if something calls
            // __onClick_stub, which then goes through the private stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AigcInputClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable, checked or unchecked, without wrapping it. The unchecked cast to the
     * type parameter lets callers write throw rethrow$(t), so the original exception reaches the
     * caller unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
