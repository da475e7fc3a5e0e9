/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate. test hands the
 * wrapped function and the tested element to CommentListComponent.testPredicate and returns its
 * boolean. The patch hook can answer in place of that call.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class CommentListFilterPredicate implements Predicate {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The function whose verdict testPredicate turns into the boolean; it stays null if a patch
     * took over construction.
     */
    public Function1 function;

    public CommentListFilterPredicate(Function1 function) {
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

    @Override
    public final boolean test(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The tested element goes to PatchProxy together with this, and a supported result is
            // cast to Boolean and unboxed.
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The function is passed first and the element second.
        return CommentListComponent.testPredicate(function, o);
    }

}
