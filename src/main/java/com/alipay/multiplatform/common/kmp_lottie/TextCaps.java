/*
 * Wraps a text caps type code in a byte so instances compare, hash and print by it, e.g.
 * TextCaps(type=0). Each method and the constructor first let the static redirectTarget hook
 * return a PatchProxy result when it reports the call supported.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class TextCaps
{
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and mutable; reassigning it changes equals and hashCode, so leave it unchanged while
     * an instance is stored in a hash collection.
     */
    public byte type;
    
    @Override
    public final boolean equals(final Object o) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, this, $change, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        // Null and other classes are unequal; otherwise only the type bytes decide, matching
        // hashCode.
        return o instanceof TextCaps && this.type == ((TextCaps)o).type;
    }
    
    @Override
    public final int hashCode() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "2", int.class);
            if (proxy.isSupported) {
                return (int)proxy.result;
            }
        }
        return Byte.hashCode(this.type);
    }
    
    @Override
    public final String toString() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "3", String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        return "TextCaps(type=" + this.type + ')';
    }
    
    public TextCaps(final byte type) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            // A non-null constructor code runs afterSuper and returns before type is assigned.
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Byte.valueOf(type) });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
    }
}
