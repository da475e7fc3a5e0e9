/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate. test hands the stored
 * function and the tested object to FeedPostDetailContentComponent.applyPredicate and returns that
 * boolean. A non-null patch redirect can take over construction and test before either does its
 * own work.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The function this predicate forwards to. It stays null when the patch path ends construction
     * early, unless the patch assigns it.
     */
    public Function1 predicateFunction;

    public FeedPostDetailPredicate(Function1 predicateFunction) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{predicateFunction});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.predicateFunction = predicateFunction;
    }

    @Override
    public boolean test(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The patch is queried with boolean.class as the return type. A supported result must
            // be a non-null Boolean because it is unboxed on the next lines.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return FeedPostDetailContentComponent.applyPredicate(this.predicateFunction, obj);
    }
}
