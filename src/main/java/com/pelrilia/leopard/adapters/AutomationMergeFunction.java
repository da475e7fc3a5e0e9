/*
 * Exposes BufferSourcePlayer.compareAutomationTime as a stateless Kotlin Function2 over two
 * Automation values, returning its result as an Object. Because AutomationComparator takes a
 * Function2, an instance of this class can be wrapped in one to sort automations by time.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.Automation;
import com.pelrilia.leopard.chat.oscillator.BufferSourcePlayer;

import kotlin.jvm.functions.Function2;

public final class AutomationMergeFunction implements Function2 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutomationMergeFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object before, Object after) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments, their types, then the return type
            Object[] proxyArgs = new Object[]{before, after, Object.class, Object.class, Object.class};
            // The array carries both arguments, then their Object types, then the Object return
            // type, and a supported result replaces the call below.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Both casts must succeed, so passing any non-null value that is not an Automation throws
        // ClassCastException before the comparison runs.
        return BufferSourcePlayer.compareAutomationTime((Automation)before, (Automation)after);
    }
}
