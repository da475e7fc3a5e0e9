package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ComposeLocals2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads and shared by every reader, with a
     * ComposeResourceFactory(1) passed in.
     */
    public static final x.b1.h2 defaultState = x.b1.x_2.d(null, new ComposeResourceFactory(1), 1, null);
}
