package com.alipay.android.phone.product_mbox_home_api.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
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

    @MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
    public static final class color {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int alipay_blue_black = 1405157376;
        public static int text_color_morecard_text_bg_color = 1405157377;
        public static int text_color_morecard_text_color = 1405157378;

        public color() {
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

    @MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
    public static final class dimen {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int atomic_card_ke_three_priceDesc_marginLeft = 1405222912;
        public static int message_box_text_size = 1405222913;
        public static int message_box_text_tag_padding = 1405222914;

        public dimen() {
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

    @MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
    public static final class drawable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int circle_red_point = 1405288448;
        public static int msg_box_tag_round_blue = 1405288449;

        public drawable() {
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

    @MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
    public static final class id {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int card_body = 1405353984;
        public static int card_header_icon = 1405353985;
        public static int card_header_title = 1405353986;
        public static int msg_tag_view_same_line = 1405353987;
        public static int msg_tag_view_same_line_container = 1405353988;
        public static int tag_marentLottie = 1405353989;
        public static int tag_mediaimage = 1405353990;
        public static int tag_msg_text = 1405353991;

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

    @MpaasClassInfo(BundleName = "android-phone-product_mbox_home_api", ExportJarName = "unknown", Level = "product", Product = "消息盒子首页入口")
    public static final class layout {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static int layout_message_basecard = 1405419520;
        public static int layout_msg_tag_view = 1405419521;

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
}
