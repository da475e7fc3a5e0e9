/*
 * Orders objects by the duration they report as KeyframeInfo, smallest first, after giving the
 * static redirect hook the chance to answer. Both arguments are cast to KeyframeInfo, so any other
 * type throws ClassCastException.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FloatValueComparator implements Comparator<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object obj, Object obj2) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            // The hook gets both arguments, their parameter types and the int return type in one
            // array; the slots are filled out of order but end up as listed in positions 0 to 4.
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = int.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirectController, "0");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The float durations are boxed and compared through Float.compareTo, so NaN sorts after
        // every number and -0.0 before 0.0; e.g. durations 2.5 and 1.0 give a positive result.
        return ComparisonsKt.compareValues(((KeyframeInfo) obj).getDuration(), ((KeyframeInfo) obj2).getDuration());
    }
}
