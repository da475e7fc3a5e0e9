/*
 * Wraps an int type with value-based equality: two instances are equal exactly when their types
 * match, hashCode comes from the int so equal instances hash alike, and toString prints the type.
 * The constructor and each method first defer to the static redirect hook. The type field is
 * public and mutable, so it must not change while an instance sits in a hash-based collection, or
 * lookups there will miss it.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class TextGrouping {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    /**
     * If the hook handles construction, type keeps its default of 0.
     */
    public TextGrouping(int type) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{Integer.valueOf(type)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectController, "1", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this == obj) {
            return true;
        }
        // Anything that is not a TextGrouping, null included, compares unequal, since instanceof
        // is false for null.
        if (!(obj instanceof TextGrouping) || this.type != ((TextGrouping) obj).type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "2", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Integer.hashCode returns the int itself, e.g. type 3 hashes to 3.
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // E.g. type 2 prints TextGrouping(type=2).
        return "TextGrouping(type=" + this.type + ")";
    }
}
