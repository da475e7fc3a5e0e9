/*
 * Wraps a matte mode code in a byte so instances compare, hash and print by that byte, e.g.
 * MatteMode(mode=2). A static helper compares two raw codes without wrapping them, and every
 * method first lets the static redirectTarget hook supply a PatchProxy result when the call is
 * supported.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class MatteMode
{
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and mutable; changing it alters equals and hashCode of an instance that is already a
     * key in a hash collection.
     */
    public byte mode;
    
    @Override
    public final boolean equals(final Object o) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, this, $change, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        // Only the mode byte decides; null and other classes compare unequal.
        return o instanceof MatteMode && this.mode == ((MatteMode)o).mode;
    }
    
    @Override
    public final int hashCode() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "3", int.class);
            if (proxy.isSupported) {
                return (int)proxy.result;
            }
        }
        return Byte.hashCode(this.mode);
    }
    
    @Override
    public final String toString() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "4", String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        return "MatteMode(mode=" + this.mode + ')';
    }
    
    public static final boolean equalModes(final byte first, final byte second) {
        final ChangeQuickRedirect $change = MatteMode.redirectTarget;
        if ($change != null) {
            // The two bytes fill slots 0 and 1, their types slots 2 and 3 and the boolean return
            // type slot 4.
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
        // Plain byte comparison, so equalModes(a, b) matches new MatteMode(a).equals(new
        // MatteMode(b)) when no hook intervenes.
        return first == second;
    }
    
    public MatteMode(final byte mode) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            // If the hook returns constructor code, afterSuper runs and the constructor exits
            // before assigning mode.
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Byte.valueOf(mode) });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
    }
}
