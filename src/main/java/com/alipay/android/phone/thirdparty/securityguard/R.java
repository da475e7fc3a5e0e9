package com.alipay.android.phone.thirdparty.securityguard;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-thirdparty-securityguard", ExportJarName = "unknown", Level = "lib", Product = "Native框架")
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

    @MpaasClassInfo(BundleName = "android-phone-thirdparty-securityguard", ExportJarName = "unknown", Level = "lib", Product = "Native框架")
    public static final class attr {
        public static ChangeQuickRedirect changeRedirect;

        public attr() {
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

    @MpaasClassInfo(BundleName = "android-phone-thirdparty-securityguard", ExportJarName = "unknown", Level = "lib", Product = "Native框架")
    public static final class string {
        public static ChangeQuickRedirect changeRedirect;
        public static final int app_name = 2130903040;
        public static final int sg_app_store_not_exist = 2130903041;
        public static final int sg_app_store_select = 2130903042;
        public static final int sg_dialog_ok = 2130903043;
        public static final int sg_permission_failed = 2130903044;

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

    @MpaasClassInfo(BundleName = "android-phone-thirdparty-securityguard", ExportJarName = "unknown", Level = "lib", Product = "Native框架")
    public static final class xml {
        public static final int sg_apk_path = 2130837504;
        public static ChangeQuickRedirect changeRedirect;

        public xml() {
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
