/*
 * Turns a view click into a call to AigcCreativeActivity.r with the captured activity and the
 * clicked view. onClick first offers the call to the static patch redirect under id "3", then
 * hands the listener class, itself and the view to DexAOPEntry. __onClick_stub and its private
 * body check ids "1" and "2" in turn before reaching the activity. Any throwable raised along this
 * path leaves onClick as it was thrown, not wrapped.
 */
package com.pelrilia.leopard.aigc.actions;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

/**
 * Click handler that forwards clicks to AigcCreativeActivity through the AOP entry
 */
public final class AigcActivityClickHandler implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
    /**
     * Shared by every instance; while it is null, each method skips its patch check and runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

	public AigcCreativeActivity activity;
	public AigcActivityClickHandler(AigcCreativeActivity activity) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
			// A non-null constructor code takes over construction: afterSuper runs on this object
			// and the assignment below is skipped, leaving activity null.
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		this.activity = activity;
	}

    private final void __onClick_stub_private(View view)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch result that is not supported is ignored, so the click still reaches the
        // activity.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        AigcCreativeActivity.r(this.activity, view);
    }

    @Override
    public final void __onClick_stub(View view)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    /**
     * Click override
     * @param view the click view
     */
    @Override
    public final void onClick(View view)
    {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AigcActivityClickHandler.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable, even a checked one,
        // is thrown as is; the RuntimeException return type only lets callers write throw, and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
