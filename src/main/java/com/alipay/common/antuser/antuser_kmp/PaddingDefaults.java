/*
 * Builds two padding constants once, at class load. Both come from the values 16, 16, 0 and 0,
 * each passed through x.o3.h.g before x.u0.i.g, so they hold the same values.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class PaddingDefaults {
    public static ChangeQuickRedirect changeRedirect;
    public static final x.u0.h bodyPadding;
    public static final x.u0.h contentPadding;

    static {
        float f = 16;
        float g = x.o3.h.g(f);
        float g2 = x.o3.h.g(f);
        float f2 = 0;
        contentPadding = x.u0.i.g(g, g2, x.o3.h.g(f2), x.o3.h.g(f2));
        bodyPadding = x.u0.i.g(x.o3.h.g(f), x.o3.h.g(f), x.o3.h.g(f2), x.o3.h.g(f2));
    }
}
