/*
 * A stateless comparator that reads only Pair.second. First elements never affect the order, so
 * pairs with equal seconds compare as 0 and keep their relative order under a stable sort.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Comparator;

import android.util.Pair;

/**
 * Orders Pair items ascending by their value, which must be a Long.
 */
public final class LongFieldComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = int.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "0");
            if (result.isSupported) {
                // The redirect's result is unboxed here, so it must be a non-null Integer.
                return (Integer) result.result;
            }
        }
        Pair sortEntry = (Pair) obj;
        Pair sortEntry2 = (Pair) obj2;
        // static read triggers class initialization
        int none = BaseFunFactContainer.NONE;
        // A null second throws NullPointerException. Example: seconds 5L and 9L give a negative
        // result, which puts the first pair before the second.
        return ((Long) sortEntry.second).compareTo((Long) sortEntry2.second);
    }
}
