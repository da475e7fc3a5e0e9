package com.alipay.android.phone.wallet.xiaomiservice.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class id {
        public static final int button = 2131099648;
        public static ChangeQuickRedirect changeQuickRedirect;

        public id() {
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class layout {
        public static final int main = 2130837504;
        public static ChangeQuickRedirect changeQuickRedirect;

        public layout() {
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class string {
        public static final int app_name = 2130968586;
        public static final int xiaomi_update_sdk_bytes_unit = 2130968576;
        public static final int xiaomi_update_sdk_connect_download_manager_fail = 2130968577;
        public static final int xiaomi_update_sdk_dialog_message = 2130968578;
        public static final int xiaomi_update_sdk_dialog_message_diff = 2130968579;
        public static final int xiaomi_update_sdk_dialog_title = 2130968580;
        public static final int xiaomi_update_sdk_external_storage_unavailable = 2130968581;
        public static final int xiaomi_update_sdk_kilobytes_unit = 2130968582;
        public static final int xiaomi_update_sdk_megabytes_unit = 2130968583;
        public static final int xiaomi_update_sdk_update_dialog_cancel = 2130968584;
        public static final int xiaomi_update_sdk_update_dialog_ok = 2130968585;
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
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

    @MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class xml {
        public static final int xiaomi_update_sdk_file_paths = 2130903040;
        public static ChangeQuickRedirect changeQuickRedirect;

        public xml() {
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
}
