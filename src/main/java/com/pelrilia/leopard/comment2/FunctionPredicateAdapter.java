/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate. test hands the wrapped function and
 * the tested object to PostContentComponent.invokePredicate and returns its boolean, unless a
 * patch registered in the static changeQuickRedirect supplies the answer.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicateAdapter implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 function;

    public FunctionPredicateAdapter(Function1 function) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{function});
            // With construction code returned, afterSuper runs and function stays null.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                // The patch result is unboxed to the boolean return type, so it must be a non-null
                // Boolean.
                return (Boolean) proxy.result;
            }
        }
        // The object is passed uncast; any type checking is left to invokePredicate.
        return PostContentComponent.invokePredicate(this.function, obj);
    }
}
