/*
 * Lets a view forward window insets to one LensFragment. When registered as the view's
 * OnApplyWindowInsetsListener, each dispatch passes the view and insets, with the stored fragment,
 * to the static LensFragment.onApplyWindowInsets, and the insets it returns become the listener's
 * result.
 */
package com.pelrilia.leopard.callbacks8;

import android.view.View;
import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.LensFragment;

final public class LensFragmentInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    final public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds both arguments at 0 and 1, their parameter types at 2 and 3, and the
            // WindowInsets return type at 4. The out-of-order writes still fill every slot.
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = insets;
            os[3] = WindowInsets.class;
            os[4] = WindowInsets.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                // A supported result must be a WindowInsets or this cast throws.
                return (WindowInsets) result.result;
            }
        }
        return LensFragment.onApplyWindowInsets(this.fragment, v, insets);
    }

    public LensFragmentInsetsListener(LensFragment lensFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When patched construction runs, the fragment below is never assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LensFragment fragment;
}
