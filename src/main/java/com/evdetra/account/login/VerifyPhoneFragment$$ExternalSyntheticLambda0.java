/*
 * Adapts a VerifyPhoneFragment to androidx's OnApplyWindowInsetsListener. Each insets callback is
 * forwarded, together with the held fragment, to the static
 * VerifyPhoneFragment.handleWindowInsetsLambda, and its return value becomes the insets handed
 * back to the view. When the static patchRedirect is set, PatchProxy may take over the constructor
 * body or the callback.
 */
package com.evdetra.account.login;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class VerifyPhoneFragment$$ExternalSyntheticLambda0 implements
        OnApplyWindowInsetsListener {
    /**
     * Fragment the insets are applied to; it is passed as the first argument to the static
     * handler.
     */
    public VerifyPhoneFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public VerifyPhoneFragment$$ExternalSyntheticLambda0(VerifyPhoneFragment fragment) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            // With a patch supplying ConstructorCode, the assignment below is skipped and
            // construction is left to afterSuper.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The patch call takes the arguments, then their declared types, then the return type
            // in one array: view, insets, View.class, WindowInsetsCompat.class,
            // WindowInsetsCompat.class. The slots are filled out of order but end in that layout.
            Object[] patchArgs = new Object[5];
            patchArgs[0] = view;
            patchArgs[2] = View.class;
            patchArgs[1] = windowInsetsCompat;
            patchArgs[3] = WindowInsetsCompat.class;
            patchArgs[4] = WindowInsetsCompat.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(patchArgs, this, redirect, "1");
            if (proxyResult.isSupported) {
                return (WindowInsetsCompat) proxyResult.result;
            }
        }
        return VerifyPhoneFragment.handleWindowInsetsLambda(this.fragment, view, windowInsetsCompat);
    }
}
