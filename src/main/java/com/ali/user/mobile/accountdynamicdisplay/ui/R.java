package com.ali.user.mobile.accountdynamicdisplay.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", Product = ":android-phone-wallet-ADDisplayFoundation", Level = "product", ExportJarName = "unknown")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    public R() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", Product = ":android-phone-wallet-ADDisplayFoundation", Level = "product", ExportJarName = "unknown")
    public static final class dimen {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int card_divider_height = 994115584;
        public static final int card_first_section_top = 994115585;

        public dimen() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", Product = ":android-phone-wallet-ADDisplayFoundation", Level = "product", ExportJarName = "unknown")
    public static final class id {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int error_view = 994181120;
        public static final int feedback_icon = 994181121;
        public static final int feedback_text = 994181122;
        public static final int flex_single_view = 994181123;
        public static final int naviBar = 994181124;
        public static final int root_view = 994181125;
        public static final int title_bar = 994181126;

        public id() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", Product = ":android-phone-wallet-ADDisplayFoundation", Level = "product", ExportJarName = "unknown")
    public static final class layout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int activity_universal_guide = 994246656;

        public layout() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", Product = ":android-phone-wallet-ADDisplayFoundation", Level = "product", ExportJarName = "unknown")
    public static final class string {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int retry = 994312192;

        public string() {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
