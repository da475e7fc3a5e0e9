package com.pelrilia.android.leopard.extapi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "unknown", Level = "product", Product = "默认业务")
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class style {
        public static int zxing_CaptureTheme = 2131099648;
        public static ChangeQuickRedirect changeQuickRedirect;

        public style() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class string {
        public static int app_name = 2131034112;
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
