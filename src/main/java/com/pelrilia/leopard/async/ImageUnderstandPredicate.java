/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate: test(obj) hands the
 * stored Function1 and the tested object to ImageUnderstandCallback.invokePredicate and returns
 * its boolean. An installed patch may answer instead.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.ImageUnderstandCallback;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ImageUnderstandPredicate implements Predicate {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the patch's constructor code runs, in which case invokePredicate receives
     * null.
     */
    public Function1 function;

    public ImageUnderstandPredicate(Function1 function) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                // The patch must return a non-null Boolean here; a null result would throw
                // NullPointerException on unboxing.
                return (Boolean) result.result;
            }
        }
        return ImageUnderstandCallback.invokePredicate(this.function, obj);
    }
}
