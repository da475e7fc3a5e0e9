package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AntuserComposeDefaults {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Composition local whose default value comes from the factory lambda
    public static final x.b1.h2 defaultLocal = x.b1.x_2.d(null, new DefaultValueFactory(2), 1, null);
}
