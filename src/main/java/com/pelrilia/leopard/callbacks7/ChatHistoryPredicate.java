/*
 * A java.util.function.Predicate that answers each test by calling
 * ChatHistoryComponent.testMapFilterPredicate with the Function1 captured at construction and the
 * element being tested. This lets a Kotlin function value stand where a Java Predicate is
 * required. The usual changeQuickRedirect check comes first.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 filter;

    public ChatHistoryPredicate(Function1 filter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{filter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.filter = filter;
    }

    @Override
    public final boolean test(Object p) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(p, this, redirect, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                // The redirect's result is unboxed from Boolean, so a null result at this point
                // throws NullPointerException.
                return (Boolean) proxy.result;
            }
        }
        return ChatHistoryComponent.testMapFilterPredicate(filter, p);
    }
}
