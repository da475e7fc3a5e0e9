/*
 * Wraps a single byte as a value object, comparing and hashing instances by that byte and printing
 * them as BooleanInt(value=N). Every method first consults the static redirectTarget hook and,
 * when PatchProxy reports the call as supported, returns the proxy's result instead of running its
 * own body.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class BooleanInt
{
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and mutable, so an instance's hashCode changes if this is reassigned while it sits in
     * a hash-based collection.
     */
    public byte value;
    
    public static String describeValue(final byte b) {
        final ChangeQuickRedirect $change = BooleanInt.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(Byte.valueOf(b), null, $change, "2", Byte.TYPE, String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        // Static so toString and callers holding a bare byte share one format; for 3 this gives
        // BooleanInt(value=3).
        return "BooleanInt(value=" + b + ')';
    }
    
    @Override
    public final boolean equals(final Object o) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, this, $change, "3", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        // Any non-BooleanInt, including null, compares unequal; otherwise only the two bytes
        // decide.
        return o instanceof BooleanInt && this.value == ((BooleanInt)o).value;
    }
    
    @Override
    public final int hashCode() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "4", int.class);
            if (proxy.isSupported) {
                return (int)proxy.result;
            }
        }
        return Byte.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "5", String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        return describeValue(this.value);
    }
    
    public static final boolean equalValues(final byte first, final byte second) {
        final ChangeQuickRedirect $change = BooleanInt.redirectTarget;
        if ($change != null) {
            // Both byte arguments go in slots 0 and 1, their types in 2 and 3, and the boolean
            // return type in 4.
            final Object[] args = new Object[5];
            args[0] = first;
            args[2] = byte.class;
            args[1] = second;
            args[3] = byte.class;
            args[4] = boolean.class;
            final PatchProxyResult proxy = PatchProxy.proxy(args, null, $change, "1");
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        return first == second;
    }
    
    public BooleanInt(final byte value) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            // When the hook yields constructor code, afterSuper runs and this constructor returns
            // before its own assignment of value.
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Byte.valueOf(value) });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.value = value;
    }
}
