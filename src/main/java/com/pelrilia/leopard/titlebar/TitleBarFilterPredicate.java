/*
 * Adapts a Kotlin Function1 to a raw java.util.function.Predicate, letting
 * FlashAppTitleBarLayout.dispatchPredicate decide each test with the stored function. A patch
 * installed on the static hook may answer a test first.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class TitleBarFilterPredicate implements Predicate {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if a patch takes over construction, since the assignment is then skipped.
     */
    public Function1 function;

    public TitleBarFilterPredicate(Function1 function) {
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
    public final boolean test(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                // The patch result is unboxed from Boolean, so a patch must return a non-null
                // Boolean or this line throws NullPointerException.
                return (Boolean) result.result;
            }
        }
        return FlashAppTitleBarLayout.dispatchPredicate(function, it);
    }
}
