/*
 * Adapts ListComponent.runOnHistoryResult to a Kotlin one-argument function: invoke passes the
 * stored component and callback along with its argument cast to String, and returns whatever that
 * call returns. A non-null static changeQuickRedirect lets PatchProxy supply the result under id
 * "1" instead.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListComponentStringFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListComponent listComponent;
    /**
     * The Function0 is forwarded unchanged; this class never calls it.
     */
    public Function0 callback;

    public ListComponentStringFunction(ListComponent listComponent, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, callback});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supports id "1", its result.result is returned and runOnHistoryResult
            // is not called.
            PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the String cast unchanged, but an argument of any other type
        // throws ClassCastException before runOnHistoryResult is reached.
        return ListComponent.runOnHistoryResult(this.listComponent, this.callback, (String) arg);
    }
}
