/*
 * Turns a Kotlin Function1 into a java.util.function.Predicate for stream or collection APIs. test
 * passes the stored function and each element to AudioContext2Manager.invokeOscillatorFilter and
 * returns its boolean. The function is captured once at construction.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate
        implements Predicate {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every test call, and passed on without a null check.
     */
    public Function1 mapper;

    public FilterPredicate(Function1 mapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{mapper});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mapper = mapper;
    }

    @Override
    public final boolean test(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult =
                    PatchProxy.proxy(it, this, redirect, "1", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                // A null result would throw NullPointerException when it is unboxed.
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        return AudioContext2Manager.invokeOscillatorFilter(this.mapper, it);
    }
}
