package com.alipay.android.phone.wallet.stock_api.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public final class R {
    public static ChangeQuickRedirect patchRedirect;

    public R() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
    public static final class color {
        public static ChangeQuickRedirect patchRedirect;
        public static final int af_theme_color = 1897988096;
        public static final int jn_common_alipay_blue = 1897988097;
        public static final int jn_common_text_dark_color = 1897988098;
        public static final int jn_common_text_disable_color;
        public static final int jn_common_text_light_color = 1897988100;
        public static final int jn_common_transparent_color = 1897988101;
        public static final int jn_common_white_color;
        public static final int night_theme_color;

        static {
            jn_common_text_disable_color = 1897988099;
            jn_common_white_color = 1897988102;
            night_theme_color = 1897988103;
        }

        public color() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
    public static final class drawable {
        public static final int af_white_round_rect = 1898053632;
        public static final int alert_close = 1898053633;
        public static ChangeQuickRedirect patchRedirect;
        public static final int jn_common_net_error_refresh_sel = 1898053634;

        public drawable() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
    public static final class id {
        public static final int af_alert_2_close;
        public static final int af_alert_2_content;
        public static final int af_alert_2_image;
        public static final int af_alert_2_seperator = 1898119171;
        public static final int af_alert_2_title;
        public static final int af_alert_buttons;
        public static final int af_alert_content;
        public static final int af_alert_negative;
        public static final int af_alert_positive;
        public static final int af_alert_split;
        public static final int af_alert_title;
        public static final int af_module_error;
        public static final int af_module_loading;
        public static final int af_module_loading_container;
        public static final int af_module_loading_indicator;
        public static final int af_module_loading_text;
        public static ChangeQuickRedirect patchRedirect;
        public static final int hint;

        static {
            af_alert_2_close = 1898119168;
            af_alert_2_content = 1898119169;
            af_alert_2_image = 1898119170;
            af_alert_2_title = 1898119172;
            af_alert_buttons = 1898119173;
            af_alert_content = 1898119174;
            af_alert_negative = 1898119175;
            af_alert_positive = 1898119176;
            af_alert_split = 1898119177;
            af_alert_title = 1898119178;
            af_module_error = 1898119179;
            af_module_loading = 1898119180;
            af_module_loading_container = 1898119181;
            af_module_loading_indicator = 1898119182;
            af_module_loading_text = 1898119183;
            hint = 1898119184;
        }

        public id() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
    public static final class layout {
        public static final int af_alert_dialog;
        public static final int af_alert_with_image;
        public static ChangeQuickRedirect patchRedirect;
        public static final int af_module_loading_view;

        static {
            af_alert_dialog = 1898184704;
            af_alert_with_image = 1898184705;
            af_module_loading_view = 1898184706;
        }

        public layout() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
    public static final class style {
        public static final int AFAlertDialog;
        public static ChangeQuickRedirect patchRedirect;

        static {
            AFAlertDialog = 1898250240;
        }

        public style() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                }
            }
        }
    }
}
