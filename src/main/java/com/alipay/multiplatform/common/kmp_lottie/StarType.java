/*
 * Wraps a single byte as a value object. equals compares the class and the byte, hashCode uses
 * Byte.hashCode, and toString prints the byte as a signed number. Each method first offers the
 * call to the static redirect and returns the redirect's result when it is supported.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class StarType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte type;

    public StarType(byte type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Byte.valueOf(type)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
    }

    @Override
    public final boolean equals(Object object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(object, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Any argument that is not a StarType is unequal, null included; two instances holding the
        // same byte are equal and therefore hash alike below.
        if (!(object instanceof StarType) || this.type != ((StarType) object).type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Byte.hashCode yields the byte's int value, so type -1 hashes to -1, consistent with
        // equals.
        return Byte.hashCode(this.type);
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The byte prints as a signed number; for example, (byte) 200 shows as StarType(type=-56).
        return "StarType(type=" + ((int) this.type) + ")";
    }
}
