package com.alipay.android.phone.home;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int v10_home_category_griditem_without_name_height = 0x3304012c;
        public static final int v10_home_category_gridviewItem_big_font_size = 0x3304012d;
        public static final int v10_home_category_gridviewItem_big_iconHeight_withoutName = 0x3304012e;
        public static final int v10_home_category_gridviewItem_big_padding = 0x3304012f;
        public static final int v10_home_category_gridviewItem_big_top_margin = 0x33040130;
        public static final int v10_home_seniors_category_gridviewItem_icon_with_border_right_margin = 0x33040131;
        public static final int v10_home_seniors_category_gridviewItem_icon_with_border_top_margin = 0x33040132;
        public static final int v10_home_seniors_category_gridviewItem_icon_with_border_width = 0x33040133;
        public static final int v10_home_category_gridviewItem_big_margin = 0x33040122;
        public static final int v10_home_category_gridviewItem_big_selector_height = 0x33040123;
        public static final int v10_home_category_gridviewItem_big_selector_top_margin = 0x33040124;
    }
    public static final class id {
        public static final int grid_icon = 0x33060185;
        public static final int add_status_icon_v2 = 0x330600e4;
        public static final int add_status_v2 = 0x330600e5;
        public static final int title_view_v2 = 0x3306016d;
    }
    public static final class string {
        public static final int alipay_home_addlabel_start = 0x330800cf;
        public static final int alipay_home_has_add = 0x330800d0;
        public static final int alipay_home_to_add = 0x330800d2;
    }
}
