package com.alipay.android.phone.wallet.manufacturebiz.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public final class R {
    public static ChangeQuickRedirect quickRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class drawable {
        public static final int minor_icon = 1864433664;
        public static final int teenager_icon = 1864433665;
        public static ChangeQuickRedirect quickRedirect;

        public drawable() {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class id {
        public static final int cancel;
        public static final int cancel_im = 1864499201;
        public static final int card_view;
        public static final int jump_tip_button;
        public static final int minor_icon = 1864499204;
        public static final int subtitle = 1864499205;
        public static final int teenager_cancel;
        public static final int teenager_cancel_im;
        public static final int teenager_card_view;
        public static final int teenager_icon = 1864499209;
        public static final int teenager_jump_tip_button;
        public static final int teenager_skin_cancel;
        public static final int teenager_skin_cancel_im;
        public static final int teenager_skin_card_view;
        public static final int teenager_skin_subtitle = 1864499214;
        public static final int teenager_skin_title;
        public static final int teenager_subtitle;
        public static final int teenager_title;
        public static final int title = 1864499218;
        public static ChangeQuickRedirect quickRedirect;

        // Assigned at class init so these values are not inlined as constants
        static {
            cancel = 1864499200;
            card_view = 1864499202;
            jump_tip_button = 1864499203;
            teenager_cancel = 1864499206;
            teenager_cancel_im = 1864499207;
            teenager_card_view = 1864499208;
            teenager_jump_tip_button = 1864499210;
            teenager_skin_cancel = 1864499211;
            teenager_skin_cancel_im = 1864499212;
            teenager_skin_card_view = 1864499213;
            teenager_skin_title = 1864499215;
            teenager_subtitle = 1864499216;
            teenager_title = 1864499217;
        }

        public id() {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class layout {
        public static final int hometab_bottom_teenager_skintip_view;
        public static final int hometab_bottom_teenager_tip_view;
        public static final int hometab_bottom_tip_view;
        public static ChangeQuickRedirect quickRedirect;

        static {
            hometab_bottom_teenager_skintip_view = 1864564736;
            hometab_bottom_teenager_tip_view = 1864564737;
            hometab_bottom_tip_view = 1864564738;
        }

        public layout() {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class string {
        public static final int hometab_bottom_tip_jump = 1864630272;
        public static final int hometab_bottom_tip_subtitle = 1864630273;
        public static final int hometab_bottom_tip_title = 1864630274;
        public static final int hometab_teenager_bootom_skintip_subtitle = 1864630275;
        public static final int hometab_teenager_bottom_skintip_title = 1864630276;
        public static final int hometab_teenager_bottom_tip_jump = 1864630277;
        public static final int hometab_teenager_bottom_tip_subtitle = 1864630278;
        public static final int hometab_teenager_bottom_tip_title = 1864630279;
        public static ChangeQuickRedirect quickRedirect;

        public string() {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
    public static final class style {
        public static final int TransparentNoAnimationTheme = 1864695808;
        public static ChangeQuickRedirect quickRedirect;

        public style() {
            ChangeQuickRedirect redirect = quickRedirect;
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
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
