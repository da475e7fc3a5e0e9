package com.alipay.android.phone.home.homegrid.viewholder;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int home_appiconV2_height_wh = 0x33040101;
        public static final int home_appiconV2_wh = 0x33040102;
        public static final int home_appicon_height_wh = 0x33040103;
        public static final int home_appicon_wh = 0x33040104;
        public static final int icon_margin = 0x3304010e;
        public static final int lottie_margin = 0x33040113;
        public static final int v2_icon_margin = 0x33040129;
        public static final int v2_lottie_margin = 0x3304012a;
    }
    public static final class id {
        public static final int home_item_icon = 0x3306011d;
        public static final int home_item_title = 0x3306011e;
    }
}
