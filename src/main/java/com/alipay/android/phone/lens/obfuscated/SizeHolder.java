/*
 * Holds a scale factor, a width and a height in mutable public fields, with no checks on their
 * values.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SizeHolder {
    public static ChangeQuickRedirect redirectTarget;
    public int height;
    public int width;
    public float scale;
    public SizeHolder(float scale, int width, int height) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(scale), Integer.valueOf(width), Integer.valueOf(height)});
            if (code != null) {
                // On the redirect path the assignments are skipped. The fields then keep 0 and
                // 0.0f unless the ConstructorCode sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}
