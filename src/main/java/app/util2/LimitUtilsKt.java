/*
 * Clamps an int value and a width taken from a packed long constraint. coerceAtLeastOne and
 * coerceLimit both branch on the isZeroScribe flag and on isPriorityLevel, which matches
 * scribeLevel against three LayoutDefaults values. coerceLongLimit puts coerceLimit's result into
 * a new packed value.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.ranges.RangesKt___RangesKt;

import app.layout.NumberConversions;
import app.text.LayoutDefaults;
import app.units.ModifyContentSession;

public abstract class LimitUtilsKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 1 when isZeroScribe is false and scribeLevel is a priority level; otherwise list is
     * raised to at least 1, so 0 or -3 gives 1 and 5 gives 5.
     */
    public static final int coerceAtLeastOne(boolean isZeroScribe, int scribeLevel, int list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{isZeroScribe, scribeLevel, list, boolean.class, int.class, int.class, int.class}, null, redirect, "1");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (!isZeroScribe) {
            if (isPriorityLevel(scribeLevel)) {
                return 1;
            }
        }
        return RangesKt___RangesKt.coerceAtLeast(list, 1);
    }

    public static final int coerceLimit(long win7ResPath, boolean isZeroScribe, int scribeLevel, float list) {
        int MAX_VALUE;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{win7ResPath, isZeroScribe, scribeLevel, list, long.class, boolean.class, int.class, float.class, int.class}, null, redirect, "2");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Reads as (!isZeroScribe && !priority) || !hasBoundedWidth: the max width is the ceiling
        // only when the flag or a priority level applies and the width is bounded. Otherwise the
        // ceiling is Integer.MAX_VALUE.
        if (!isZeroScribe && !isPriorityLevel(scribeLevel) || !ModifyContentSession.hasBoundedWidth(win7ResPath)) {
            MAX_VALUE = Integer.MAX_VALUE;
        } else {
            MAX_VALUE = ModifyContentSession.getMaxWidth(win7ResPath);
        }
        // When the minimum equals the ceiling the result is fixed, so list is not converted.
        if (ModifyContentSession.getMinWidth(win7ResPath) == MAX_VALUE) {
            return MAX_VALUE;
        }
        // Example: min 0, ceiling 300 and a converted list of 412 give 300; Kotlin's coerceIn
        // throws IllegalArgumentException if the min width exceeds the ceiling.
        return RangesKt___RangesKt.coerceIn(NumberConversions.toInt(list), ModifyContentSession.getMinWidth(win7ResPath), MAX_VALUE);
    }

    public static final long coerceLongLimit(long token, boolean isZeroScribe, int scribeLevel, float start) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{token, isZeroScribe, scribeLevel, start, long.class, boolean.class, int.class, float.class, long.class}, null, redirect, "0");
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Passes 0, the clamped width, 0 and the token's max height to create, in that order.
        return ModifyContentSession.Companion.create(0, coerceLimit(token, isZeroScribe, scribeLevel, start), 0, ModifyContentSession.getMaxHeight(token));
    }

    public static final boolean isPriorityLevel(int scribeLevel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(scribeLevel), null, redirect, "3", int.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // True when scribeLevel matches the first, second or third LayoutDefaults value by isSame.
        LayoutDefaults.TextOverflow priorities = LayoutDefaults.Companion;
        if (LayoutDefaults.isSame(scribeLevel, priorities.getFirst()) || LayoutDefaults.isSame(scribeLevel, priorities.getThird()) || LayoutDefaults.isSame(scribeLevel, priorities.getSecond())) {
            return true;
        }
        return false;
    }
}
