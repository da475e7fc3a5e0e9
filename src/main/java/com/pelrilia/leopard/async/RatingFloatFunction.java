/*
 * Turns a rating value into a call of RatingDialog.onRatingChanged with a stored dialog and
 * ShapeTextView, as a Kotlin one-argument function whose result is returned as is. The constructor
 * and invoke may each be taken over by PatchProxy when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.RatingDialog;
import com.pelrilia.leopard.view.ShapeTextView;

import kotlin.jvm.functions.Function1;

public final class RatingFloatFunction implements Function1 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public RatingDialog dialog;
    public ShapeTextView textView;

    public RatingFloatFunction(RatingDialog dialog, ShapeTextView textView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments go to the proxy in constructor order, dialog then textView.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, textView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 must be a Float or null; a Double or Integer throws ClassCastException here instead
        // of being converted, and null reaches onRatingChanged as null.
        Float rating = (Float) p1;
        return RatingDialog.onRatingChanged(this.dialog, this.textView, rating);
    }
}
