/*
 * A stateless Comparator that orders EnvelopeEvent objects by passing each pair to
 * MultiSegmentEnvelope.compareEvents. One instance can serve any number of sorts, since it keeps
 * nothing between calls.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.EnvelopeEvent;
import com.pelrilia.leopard.chat.oscillator.MultiSegmentEnvelope;

import java.util.Comparator;

public final class EnvelopeEventComparator implements Comparator {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnvelopeEventComparator() {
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
    public final int compare(Object left, Object right) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments, their types, then the return type
            Object[] proxyArgs = new Object[]{left, right, Object.class, Object.class, int.class};
            // The two arguments, their two Object types and the int return type are packed
            // together in this one array for the proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, "1");
            if (proxyResult.isSupported) {
                // The patched result must be a non-null Integer, or the cast or the unboxing
                // throws.
                return ((Integer)proxyResult.result).intValue();
            }
        }
        // Sorting a list that holds anything other than EnvelopeEvent fails here with
        // ClassCastException.
        return MultiSegmentEnvelope.compareEvents((EnvelopeEvent)left, (EnvelopeEvent)right);
    }
}
