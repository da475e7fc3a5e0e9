package com.alipay.mobile.ui;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int composite_icon_margin = 0x330400db;
        public static final int composite_icon_size = 0x330400dc;
        public static final int grid_icon_margin = 0x330400ed;
        public static final int grid_icon_margin_speald = 0x330400ee;
        public static final int grid_icon_margin_speald_old_v2 = 0x330400ef;
        public static final int grid_icon_min_height_speald = 0x330400f1;
        public static final int grid_icon_min_height_speald_old_v2 = 0x330400f2;
        public static final int grid_icon_size = 0x330400f3;
        public static final int grid_icon_size_speald = 0x330400f4;
        public static final int grid_icon_text_spacing = 0x330400f5;
        public static final int grid_icon_text_spacing_speald = 0x330400f6;
        public static final int grid_item_min_height = 0x330400f7;
        public static final int grid_more_bubble_text_size = 0x330400ff;
    }
    public static final class id {
        public static final int app_icon = 0x330600ee;
        public static final int iv_arrow = 0x33060133;
        public static final int performance_sdk_monitor_key = 0x33060146;
        public static final int title = 0x33060168;
        public static final int txt_app_selling_point = 0x3306017a;
    }
    public static final class layout {
        public static final int home_app_selling_point_item_layout = 0x33070038;
    }
    public static final class string {
        public static final int limit_time = 0x330800e0;
    }
}
