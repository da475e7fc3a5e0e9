package com.alipay.android.phone.home.addtohome.guide;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int add_home_guide_check = 0x330400cc;
        public static final int add_home_guide_description = 0x330400cd;
        public static final int addtohome_icon_bottom_margin = 0x330400d2;
        public static final int addtohome_icon_size = 0x330400d3;
        public static final int addtohome_item_top_margin = 0x330400d4;
        public static final int addtohome_name_top_margin = 0x330400d5;
        public static final int app_icon_margin_top = 0x330400d7;
        public static final int dynamic_ivew_size = 0x330400e2;
        public static final int floatball_icon_size = 0x330400e4;
        public static final int grid_default_item_width = 0x330400ec;
        public static final int icon_container_min_height = 0x3304010d;
        public static final int icon_size = 0x3304010f;
    }
    public static final class drawable {
        public static final int default_top = 0x330500b4;
        public static final int ic_checked = 0x330500bd;
        public static final int ic_unchecked = 0x330500be;
    }
    public static final class id {
        public static final int app_icon = 0x330600ee;
        public static final int app_list = 0x330600f0;
        public static final int app_name = 0x330600f1;
        public static final int button_layout = 0x33060100;
        public static final int button_no_prompt = 0x33060101;
        public static final int description = 0x3306010a;
        public static final int first_image = 0x33060110;
        public static final int guide_hand_image = 0x33060113;
        public static final int guide_title = 0x33060114;
        public static final int header_image = 0x33060117;
        public static final int hint_text_view = 0x33060119;
        public static final int icon_container = 0x33060127;
        public static final int mantle_recyclerview = 0x33060141;
        public static final int next_btn = 0x33060144;
        public static final int second_image = 0x33060159;
        public static final int target_app_layout = 0x33060161;
        public static final int third_image = 0x33060162;
        public static final int tip = 0x33060163;
        public static final int tip_layout = 0x33060167;
        public static final int top_app_icon = 0x33060171;
    }
    public static final class layout {
        public static final int addtohome_dialog_item = 0x33070033;
        public static final int home_widget_native_add_to_home_guide_pop_view = 0x3307003f;
        public static final int mantle_guide_layout = 0x33070045;
    }
    public static final class plurals {
        public static final int it_will_be_added_to_my_apps = 0x330a0000;
    }
    public static final class string {
        public static final int add_to_home_guide_description = 0x330800cc;
        public static final int add_to_home_guide_tip = 0x330800cd;
        public static final int add_to_home_guide_title = 0x330800ce;
    }
}
