package com.alipay.android.phone.lens.emerald.profile;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int profile_header_tab_indicator_height = 0x29a4023a;
        public static final int profile_header_tab_indicator_top_margin = 0x29a4023b;
        public static final int profile_header_tab_indicator_width = 0x29a4023c;
    }
    public static final class drawable {
        public static final int profile_resident_favorite_indicator = 0x29a5030b;
    }
    public static final class id {
        public static final int profile_recycler_view_item_viewpager_creation = 0x29a601f7;
        public static final int profile_recycler_view_item_viewpager_favorite = 0x29a601f8;
        public static final int profile_recycler_view_item_viewpager_history = 0x29a601f9;
        public static final int trip_profile_cancel_button = 0x29a60212;
        public static final int trip_profile_nested_creation = 0x29a60213;
        public static final int trip_profile_nested_favorite = 0x29a60214;
        public static final int trip_profile_nested_fl_view_pager = 0x29a60215;
        public static final int trip_profile_nested_history = 0x29a60216;
        public static final int trip_profile_nested_tab_container = 0x29a60217;
        public static final int trip_profile_nested_tab_item_creation = 0x29a60218;
        public static final int trip_profile_nested_tab_item_first = 0x29a60219;
        public static final int trip_profile_nested_tab_item_second = 0x29a6021a;
        public static final int trip_profile_operate_button = 0x29a6021b;
        public static final int trip_profile_tab_avatar = 0x29a6021c;
        public static final int trip_profile_tab_title = 0x29a6021d;
    }
    public static final class layout {
        public static final int profile_recycler_view_item_nested = 0x29a70077;
    }
}
