/*
 * Turns a Kotlin Function1 into a java.util.function.Predicate whose test passes the stored
 * function and each element to AudioContext2Manager.invokeBufferSourceFilter. The instance holds
 * only that function, which is set in the constructor.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class MatchPredicate
        implements Predicate {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The function is handed unchanged to the manager on each test, with no null check here.
     */
    public Function1 mapper;

    public MatchPredicate(Function1 mapper) {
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
                return ((Boolean)proxyResult.result).booleanValue();
            }
        }
        // Elements are not cast here, so any type checking of the element is left to
        // invokeBufferSourceFilter.
        return AudioContext2Manager.invokeBufferSourceFilter(this.mapper, it);
    }
}
