package com.alipay.android.phone.home.titlebar;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int ant_titannum_size_level_1 = 0x330400d6;
        public static final int atom_od_city_left = 0x330400d8;
        public static final int ats_home_sub_title = 0x330400d9;
        public static final int f_titlebar_box_height = 0x330400e3;
        public static final int mainpage_title_bar_text_size = 0x33040114;
        public static final int mainpage_title_bar_text_size_address_adjust = 0x33040115;
        public static final int search_icon_size = 0x3304011e;
    }
    public static final class drawable {
        public static final int add_icon_animation_audio = 0x330500ae;
        public static final int add_icon_animation_lbs = 0x330500af;
    }
    public static final class id {
        public static final int add_btn = 0x330600e0;
        public static final int badge = 0x330600fc;
        public static final int f_title_bar_icon_container = 0x3306010e;
        public static final int f_titlebar_badge_keeper = 0x3306010f;
        public static final int home_title_search_lottie = 0x33060125;
        public static final int layout_city_mine_right_item = 0x33060139;
        public static final int layout_city_mine_tab = 0x3306013a;
        public static final int layout_city_mine_weather = 0x3306013b;
        public static final int search_icon = 0x33060154;
        public static final int search_icon_hint = 0x33060155;
        public static final int search_tag = 0x33060156;
        public static final int search_text = 0x33060157;
        public static final int title_menu_anim = 0x3306016c;
        public static final int tl_citysel = 0x3306016e;
        public static final int tl_left_container = 0x3306016f;
    }
    public static final class layout {
        public static final int ap_oproadme_titlebar_teenager = 0x33070035;
        public static final int home_drawer_lazy_layout = 0x3307003b;
        public static final int home_titlebar_right_menu = 0x3307003e;
        public static final int vw_search_tip = 0x3307004b;
    }
    public static final class string {
        public static final int alipay_home_title_menu_content_description = 0x330800d1;
        public static final int other_service = 0x330800e7;
    }
}
