/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate. test passes the stored function
 * and the tested element to ChatListCreativeManager.invokeImageFilter and returns its boolean. Any
 * Function1 can be stored, for example a ChatListCreativeManagerFunction instance.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class ChatListCreativeManagerPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 function;

    public ChatListCreativeManagerPredicate(Function1 function1) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The function is kept as given and is read on every test call.
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch is asked for a boolean result. Because that result is unboxed on return, a
            // supported patch must yield a non-null Boolean, or a NullPointerException follows.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return ChatListCreativeManager.invokeImageFilter(this.function, obj);
    }
}
