package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DimensionConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float ButtonHeight = x.o3.h.g(49);
    public static final float InputHeight = x.o3.h.g(55);
    public static final float IconSize = x.o3.h.g(31);

    static {
        // Called only at class load; its return value is discarded.
        x.o3.h.g(38);
    }
}
