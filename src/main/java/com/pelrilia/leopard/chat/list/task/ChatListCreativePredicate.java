/*
 * Wraps a Function1 as a java.util.function.Predicate and hands each test to
 * ChatListCreativeManager.invokeSendFilter together with that function. The constructor stores the
 * function and test reads it, unless the static quickRedirect hook takes either call through
 * PatchProxy.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ChatListCreativePredicate implements Predicate {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Function given at construction; if the constructor is redirected, the assignment is skipped
     * and the field stays null.
     */
    public Function1 mapper;

    public ChatListCreativePredicate(Function1 function1) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{function1});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mapper = function1;
    }

    @Override
    public final boolean test(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // A supported redirect returns its answer boxed, so it is cast to Boolean and unboxed
            // here.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The tested object and the mapper are passed on unchanged, and invokeSendFilter alone
        // decides the boolean result.
        return ChatListCreativeManager.invokeSendFilter(this.mapper, obj);
    }
}
