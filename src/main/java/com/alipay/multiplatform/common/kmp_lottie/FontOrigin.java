/*
 * Holds a font-origin type code as a byte and converts raw codes to FontOriginType. Instances
 * compare, hash and print by that byte, and each method first lets the static redirectTarget hook
 * supply a result through PatchProxy when the call is supported.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FontOrigin
{
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and mutable; reassigning it changes equals and hashCode for an instance already
     * stored in a hash collection.
     */
    public byte type;

    public final static FontOriginType fromType(final byte b) {
        final ChangeQuickRedirect $change = FontOrigin.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(Byte.valueOf(b), null, $change, "1", Byte.TYPE, FontOriginType.class);
            if (proxy.isSupported) {
                return (FontOriginType) proxy.result;
            }
        }
        // Maps 0 to Local, 1 to CssUrl, 2 to ScriptUrl and 3 to FontUrl; any other byte, such as 4
        // or -1, becomes Unknown rather than throwing.
        return (b == 0) ? FontOriginType.Local : ((b == 1) ? FontOriginType.CssUrl : ((b == 2) ? FontOriginType.ScriptUrl : ((b == 3) ? FontOriginType.FontUrl : FontOriginType.Unknown)));
    }
    
    @Override
    public final boolean equals(final Object o) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, this, $change, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        // Null and other types compare unequal, so this agrees with hashCode, which also depends
        // only on type.
        return o instanceof FontOrigin && this.type == ((FontOrigin)o).type;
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
        return Byte.hashCode(this.type);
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
        // Prints the raw byte, not the mapped FontOriginType, e.g. FontOrigin(type=1).
        return "FontOrigin(type=" + this.type + ')';
    }
    
    public FontOrigin(final byte type) {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final ConstructorCode code = PatchProxy.proxy($change, "0", new Object[] { Byte.valueOf(type) });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
    }
}
