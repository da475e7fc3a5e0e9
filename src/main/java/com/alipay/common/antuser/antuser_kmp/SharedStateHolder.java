package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class SharedStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once at class load from ComposeResourceFactory index 3, the VerifyPanelDimens case.
     */
    public static final x.b1.h2 sharedState = x.b1.x_2.d(null, new ComposeResourceFactory(3), 1, null);
}
