/*
 * Holds two long-encoded styling values, background and paddingInnerArea, and computes equality,
 * hashing and text form field by field through x.v1.j0 helpers. Each method first offers the call
 * to $redirectTarget and returns its result when PatchProxy marks it supported.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ColorStyle {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Public and non-final, so changing either field after the object is stored as a hash key
     * changes its hashCode.
     */
    public long background;

    public long paddingInnerArea;

    public ColorStyle(long background, long paddingInnerArea) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the redirect supplies constructor code, the assignments below are skipped and
            // only afterSuper runs on the new object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(background), Long.valueOf(paddingInnerArea)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.background = background;
        this.paddingInnerArea = paddingInnerArea;
    }

    @Override
    public final boolean equals(Object other) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(other, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(other instanceof ColorStyle)) {
            return false;
        }
        ColorStyle colorStyle = (ColorStyle) other;
        // Both fields must match under x.v1.j0.s; the paddingInnerArea comparison runs only if
        // background already matched.
        return x.v1.j0.s(this.background, colorStyle.background) && x.v1.j0.s(this.paddingInnerArea, colorStyle.paddingInnerArea);
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Combines the two field hashes as first times 31 plus second: hashes of 2 and 3 give 2 *
        // 31 + 3 = 65, while swapping them gives 3 * 31 + 2 = 95, so field order matters.
        return (x.v1.j0.y(this.background) * 31) + x.v1.j0.y(this.paddingInnerArea);
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "ColorStyle(background=" + x.v1.j0.z(this.background) + ", paddingInnerArea=" + x.v1.j0.z(this.paddingInnerArea) + ")";
    }
}
