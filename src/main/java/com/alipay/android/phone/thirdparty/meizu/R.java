package com.alipay.android.phone.thirdparty.meizu;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class R {
    public static ChangeQuickRedirect changeRedirect;

    public R() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static final class string {
        public static ChangeQuickRedirect changeRedirect;
        public static int security_public_key = 2131230910;

        public string() {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
