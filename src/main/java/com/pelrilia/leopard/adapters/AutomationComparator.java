/*
 * Wraps a two-argument Kotlin function as a java.util.Comparator so it can be passed to sorting
 * APIs. compare hands the stored function and both elements to
 * BufferSourcePlayer.invokeComparator. The function is set once in the constructor and read on
 * every comparison.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.BufferSourcePlayer;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class AutomationComparator implements Comparator {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No null check is made here, so a null function reaches invokeComparator unchanged.
     */
    public Function2 merger;

    public AutomationComparator(Function2 merger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{merger});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.merger = merger;
    }

    @Override
    public final int compare(Object before, Object after) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments, their types, then the return type
            Object[] proxyArgs = new Object[]{before, after, Object.class, Object.class, int.class};
            // Both arguments, their two Object types and the int return type travel together in
            // this one array.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, "1");
            if (proxyResult.isSupported) {
                // The result arrives boxed, and a null result would throw NullPointerException
                // when unboxed here.
                return ((Integer)proxyResult.result).intValue();
            }
        }
        return BufferSourcePlayer.invokeComparator(this.merger, before, after);
    }
}
