package com.alipay.android.phone.home.usual;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int af_arrowdown_dark = 0x330500b0;
        public static final int af_btn_icon_default = 0x330500b1;
        public static final int af_sdk_arrowdown = 0x330500b2;
    }
    public static final class id {
        public static final int app_icon = 0x330600ee;
        public static final int app_title = 0x330600f7;
        public static final int arrow = 0x330600f8;
        public static final int close_scene_container = 0x33060105;
        public static final int container_scene_card = 0x33060107;
        public static final int enter_btn = 0x3306010d;
        public static final int indicator = 0x3306012c;
        public static final int layout_body = 0x33060138;
        public static final int scene_card_root = 0x33060153;
        public static final int tag_container = 0x3306015f;
        public static final int title = 0x33060168;
    }
    public static final class layout {
        public static final int af_sdk_layout_scene_card = 0x33070034;
        public static final int usual_grid_item = 0x33070048;
        public static final int usual_grid_item_big = 0x33070049;
        public static final int usual_header_item = 0x3307004a;
    }
}
