/*
 * Wraps a Kotlin Function1 as a java.util.function.Predicate, so code that expects a Predicate can
 * use it. test passes the wrapped function and the tested value to
 * ChatHistoryComponent.testFilterPredicate. PatchProxy may intercept both construction and test
 * when the static quickRedirect is set.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryPredicate2 implements Predicate {
    public static ChangeQuickRedirect quickRedirect;
    public Function1 function;

    public ChatHistoryPredicate2(final Function1 function) {
        ChangeQuickRedirect changeQuickRedirect = ChatHistoryPredicate2.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { function });
            if (poseProxy != null) {
                // After a redirected construction, function is never assigned and stays null.
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.function = function;
    }
    
    @Override
    public final boolean test(final Object o) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryPredicate2.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, (Object)this, quickRedirect, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                // The redirect's result is unboxed, so it has to be a Boolean here.
                return (boolean)proxy.result;
            }
        }
        // Because the Predicate is raw, o arrives untyped and is passed on unchanged.
        return ChatHistoryComponent.testFilterPredicate(this.function, o);
    }

}
