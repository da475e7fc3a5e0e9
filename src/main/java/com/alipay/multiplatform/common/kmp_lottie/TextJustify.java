/*
 * Wraps a byte type with equality, hashing and printing based only on that byte, plus a static
 * helper that compares two raw bytes the same way equals compares wrapped ones. The constructor
 * and each method check the static redirect hook before running their own code. The type field is
 * public and mutable, so changing it changes the results of equals and hashCode.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class TextJustify {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte type;

    @Override
    public final boolean equals(Object obj) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectController, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this == obj) {
            return true;
        }
        // Any non-TextJustify argument, null included, is unequal; otherwise only the bytes
        // decide.
        if (!(obj instanceof TextJustify) || this.type != ((TextJustify) obj).type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "3", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Byte.hashCode returns the byte widened to int, so negative types hash negatively, e.g.
        // -1 gives -1.
        return Byte.hashCode(this.type);
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectController, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The int cast prints the signed decimal value, e.g. a type of 0x80 prints
        // TextJustify(type=-128).
        return "TextJustify(type=" + ((int) this.type) + ")";
    }

    /**
     * Compares raw bytes without creating wrappers; when no hook intervenes, isEqual(a, b) matches
     * new TextJustify(a).equals(new TextJustify(b)).
     */
    public static final boolean isEqual(byte b, byte b2) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            // The method is static, so null goes to the hook as the instance; the array holds both
            // bytes, their byte types and the boolean return type.
            Object[] args = new Object[5];
            args[0] = Byte.valueOf(b);
            args[2] = byte.class;
            args[1] = Byte.valueOf(b2);
            args[3] = byte.class;
            args[4] = boolean.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, null, redirectController, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return b == b2;
    }

    /**
     * If the hook handles construction, type keeps its default of 0.
     */
    public TextJustify(byte b) {
        ChangeQuickRedirect redirectController = changeQuickRedirect;
        if (redirectController != null) {
            ConstructorCode code = PatchProxy.proxy(redirectController, "0", new Object[]{Byte.valueOf(b)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.type = b;
    }
}
