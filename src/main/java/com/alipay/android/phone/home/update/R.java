package com.alipay.android.phone.home.update;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int confirm_button = 0x33060106;
        public static final int default_button_container = 0x33060109;
        public static final int smart_button_container = 0x3306015c;
        public static final int update_btn_close = 0x3306017b;
        public static final int update_guide_caption = 0x3306017c;
        public static final int update_guide_icon = 0x3306017d;
        public static final int update_guide_icon_container = 0x3306017e;
        public static final int update_guide_item_container = 0x3306017f;
        public static final int update_guide_overlay_container = 0x33060180;
        public static final int update_guide_secondary_caption = 0x33060181;
        public static final int update_guide_secondary_icon = 0x33060182;
        public static final int update_guide_secondary_subtitle = 0x33060183;
        public static final int update_guide_subtitle = 0x33060184;
    }
}
