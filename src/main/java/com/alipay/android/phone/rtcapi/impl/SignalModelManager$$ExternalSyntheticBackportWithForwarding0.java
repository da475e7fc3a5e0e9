/*
 * Performs an atomic compare-and-set on an AtomicReference, retrying while the stored value is
 * still the expected object so that a spurious failure does not end as false. A patch hook in the
 * static redirect field can answer the call first; otherwise the loop below decides.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.atomic.AtomicReference;

public final class SignalModelManager$$ExternalSyntheticBackportWithForwarding0 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true once update is stored, and false as soon as the reference holds an object other
     * than expected, compared by identity.
     */
    public static boolean compareAndSetReference(AtomicReference reference, Object expected, Object update) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            PatchProxyResult proxyResult =
                PatchProxy.proxy(
                    new Object[] { reference, expected, update, AtomicReference.class, Object.class,
                            Object.class, boolean.class }, null, redirect, "0");

            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        // retry while the current value still equals the expected one
        do {
            if (reference.compareAndSet(expected, update)) {
                return true;
            }
        } while (reference.get() == expected);
        return false;
    }

}
