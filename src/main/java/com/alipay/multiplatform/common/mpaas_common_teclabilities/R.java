package com.alipay.multiplatform.common.mpaas_common_teclabilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public R() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static final class string {
        public static int h5_add_contact_create = 2131230805;
        public static int h5_add_contact_update = 2131230806;
        public static int h5_add_contact_wechat = 2131230807;
        public static int long_string_error = 2131230845;
        public static int not_get_value = 2131230861;
        public static ChangeQuickRedirect changeQuickRedirect;

        public string() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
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
