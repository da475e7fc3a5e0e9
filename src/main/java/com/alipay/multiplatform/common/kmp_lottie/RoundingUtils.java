/*
 * Rounds a double to a given number of decimal places using a lazily built map of scale factors.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.math.MathKt;

public abstract class RoundingUtils
{
    public static ChangeQuickRedirect redirectTarget;
    public static final Lazy decimalScales;
    
    public static final double roundToPlaces(final double value, final int places) {
        final ChangeQuickRedirect $change = RoundingUtils.redirectTarget;
        if ($change != null) {
            final Object[] args = new Object[5];
            args[0] = value;
            args[2] = double.class;
            args[1] = places;
            args[3] = int.class;
            args[4] = double.class;
            final PatchProxyResult proxy = PatchProxy.proxy(args, null, $change, "1");
            if (proxy.isSupported) {
                return (double)proxy.result;
            }
        }
        // Zero or negative places round to a whole number, e.g. 2.6 gives 3.0; roundToLong throws
        // for NaN.
        if (places <= 0) {
            return MathKt.roundToLong(value);
        }
        final Double scale = (Double) ((Map) RoundingUtils.decimalScales.getValue()).get(places - 1);
        // The scale is looked up under places - 1; with a scale s the value becomes
        // roundToInt(value * s) / s, so s = 100 turns 1.236 into 1.24, and a missing entry returns
        // value unchanged.
        return (scale != null) ? (MathKt.roundToInt(value * scale) / scale) : value;
    }
    
    static {
        decimalScales = LazyKt.lazy(new IndexedLambda(23));
    }
}
