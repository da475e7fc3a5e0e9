/*
 * Click listener that forwards a chip click to CreativeRecommendBinder.bindChipClick$lambda$0 with
 * the spec, text and position captured at construction, plus the clicked View. Unless the patch
 * hook takes the call, onClick hands the click to the DexAOP click proxy and does not test any
 * flag first. __onClick_stub and its private body carry the direct path to the binder.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.CreativeRecommendBinder;

public final class CreativeRecommendClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static patch hook shared by all instances. While it is null, every method runs its normal
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int position;
    public CreativeRecommendBinder.Spec spec;
    public String text;

    /**
     * position is boxed with Integer.valueOf to fit the hook's Object array. If a ConstructorCode
     * comes back, the fields are left unassigned, so spec and text are null and position is 0.
     */
    public CreativeRecommendClickListener(CreativeRecommendBinder.Spec spec, String text, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{spec, text, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.spec = spec;
        this.text = text;
        this.position = position;
    }

    /**
     * Direct body: after its own hook check it calls bindChipClick$lambda$0 with the field values
     * current at click time.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        CreativeRecommendBinder.bindChipClick$lambda$0(this.spec, this.text, this.position, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // There is no sFlag test here, so every click the hook does not take goes to the
            // proxy, which receives the listener class, this listener and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeRecommendClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged through an erased generic cast, letting checked exceptions
     * leave onClick unwrapped. It never returns; the return type only permits the throw expression
     * at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
