package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AntUserLocalHolder {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Built once when the class loads and shared by every reader of localAntUser.
     */
    public static final x.b1.h2 localAntUser = x.b1.x_2.d(null, new IndexedResourceSupplier(3), 1, null);
}
