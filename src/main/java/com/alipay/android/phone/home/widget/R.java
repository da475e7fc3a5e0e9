package com.alipay.android.phone.home.widget;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int bridge_text_color = 0x33030000;
        public static final int white60 = 0x33030001;
    }
    public static final class dimen {
        public static final int add_replace_item_divider_size_old = 0x330400ce;
        public static final int add_to_home_tip_text_size = 0x330400cf;
        public static final int addhome_close_btn_height = 0x330400d0;
        public static final int addhome_close_btn_width = 0x330400d1;
        public static final int common_interval_betwee_item = 0x330400da;
        public static final int font_size_26 = 0x330400e8;
        public static final int global_size_208 = 0x330400ea;
        public static final int global_size_24 = 0x330400eb;
        public static final int home_check_agreement_tip_tv_size = 0x33040105;
        public static final int indicator_downarrow_size = 0x33040110;
        public static final int indicator_stroke_width = 0x33040111;
        public static final int indicator_width = 0x33040112;
        public static final int offset_t_12 = 0x33040117;
        public static final int offset_t_13 = 0x33040118;
        public static final int offset_t_34 = 0x33040119;
        public static final int pre_big_icon_app_name_gap = 0x3304011a;
        public static final int replace_dialog_padding = 0x3304011d;
    }
    public static final class drawable {
        public static final int gd_icon_add = 0x330500b5;
        public static final int head_view_title_arrow = 0x330500b8;
        public static final int home_menu_intelligent_icon = 0x330500bb;
        public static final int home_widget_app_entry_bg_grey = 0x330500bc;
        public static final int refresh_icon = 0x330500c0;
        public static final int replace_layout_left_default_bg = 0x330500c1;
    }
    public static final class id {
        public static final int addHomeAppImg = 0x330600d9;
        public static final int addHomeAppParent = 0x330600da;
        public static final int addHomeAppTitle8 = 0x330600db;
        public static final int addHomeContentLayout = 0x330600dc;
        public static final int addHomeDivider = 0x330600dd;
        public static final int addHomeRecyclerView = 0x330600de;
        public static final int addHomeRightEnterMore = 0x330600df;
        public static final int add_home_page_indicator = 0x330600e1;
        public static final int add_home_show_more_text = 0x330600e2;
        public static final int add_replace_title = 0x330600e3;
        public static final int add_to_home_arrow = 0x330600e6;
        public static final int app_icon = 0x330600ee;
        public static final int app_image_divider = 0x330600ef;
        public static final int app_name = 0x330600f1;
        public static final int auto_height_lottie = 0x330600f9;
        public static final int auto_icon = 0x330600fa;
        public static final int auto_width_lottie = 0x330600fb;
        public static final int bottom_container = 0x330600fd;
        public static final int btn_confirm = 0x330600ff;
        public static final int close_btn = 0x33060104;
        public static final int dialogTip21 = 0x3306010b;
        public static final int divider = 0x3306010c;
        public static final int fl_animation_container = 0x33060111;
        public static final int header = 0x33060116;
        public static final int hint_text = 0x33060118;
        public static final int home_add_replace_title_text = 0x3306011a;
        public static final int home_left_tip_layout = 0x3306011f;
        public static final int home_left_tip_text = 0x33060120;
        public static final int home_replcae_tip_text = 0x33060123;
        public static final int home_right_tip_text = 0x33060124;
        public static final int icon_page_next = 0x33060128;
        public static final int icon_page_prev = 0x33060129;
        public static final int image_container = 0x3306012a;
        public static final int iv_close = 0x33060134;
        public static final int iv_icon = 0x33060135;
        public static final int iv_tip = 0x33060137;
        public static final int left_app = 0x3306013c;
        public static final int left_item_container = 0x3306013d;
        public static final int left_item_layout = 0x3306013e;
        public static final int ll_refresh_view = 0x33060140;
        public static final int more_text = 0x33060142;
        public static final int page_indicator_container = 0x33060145;
        public static final int recomm_divider = 0x33060147;
        public static final int recomm_list = 0x33060148;
        public static final int replace_content_recycler_view = 0x33060149;
        public static final int replace_layout = 0x3306014a;
        public static final int right_app_tag_text = 0x3306014b;
        public static final int right_app_tag_text2 = 0x3306014c;
        public static final int right_item_layout = 0x3306014d;
        public static final int right_more_button = 0x3306014e;
        public static final int right_replace_button_text = 0x3306014f;
        public static final int rl_banner = 0x33060150;
        public static final int rv_app = 0x33060151;
        public static final int scan_button = 0x33060152;
        public static final int searchbar = 0x33060158;
        public static final int show_more_down = 0x3306015a;
        public static final int show_more_up = 0x3306015b;
        public static final int tip_arrow = 0x33060164;
        public static final int tip_container_layout = 0x33060165;
        public static final int tip_content_text = 0x33060166;
        public static final int title = 0x33060168;
        public static final int title_divider = 0x3306016b;
        public static final int top_card_layout = 0x33060172;
        public static final int tv_add_home = 0x33060173;
        public static final int tv_main_title = 0x33060174;
        public static final int tv_refresh_tip = 0x33060175;
        public static final int tv_refresh_title = 0x33060176;
        public static final int tv_sub_title = 0x33060177;
        public static final int tv_tip_text = 0x33060178;
        public static final int tv_title = 0x33060179;
    }
    public static final class layout {
        public static final int add_home_replace_layout_v5 = 0x33070032;
        public static final int font_page_app_suggestion_container = 0x33070036;
        public static final int h5_head_view_title = 0x33070037;
        public static final int home_auv2_refresh_header = 0x33070039;
        public static final int layout_addhome_from_private = 0x33070041;
        public static final int widget_add_home_replace_v4 = 0x3307004c;
    }
    public static final class string {
        public static final int HomeConfirmV4 = 0x330800bb;
        public static final int addHomeAppMoreOpen = 0x330800bc;
        public static final int addHomeTitle2V4 = 0x330800bd;
        public static final int addHomeTitle4 = 0x330800be;
        public static final int addToAllTip = 0x330800bf;
        public static final int addToHomeTip2 = 0x330800c0;
        public static final int addToHomeTipV2 = 0x330800c1;
        public static final int addToHomeTipV4 = 0x330800c2;
        public static final int add_home_replace_add_tip = 0x330800c3;
        public static final int add_home_replace_tip = 0x330800c4;
        public static final int add_home_replace_tip2 = 0x330800c5;
        public static final int add_recommend_replace_remove_tip = 0x330800c6;
        public static final int add_recommend_replace_tip = 0x330800c7;
        public static final int add_replace_title = 0x330800c8;
        public static final int add_replace_title_v2 = 0x330800c9;
        public static final int add_to_home_cancel_content = 0x330800ca;
        public static final int add_to_home_cancel_new = 0x330800cb;
        public static final int allCentDialogConfirmBtn = 0x330800d3;
        public static final int app_choose_colon = 0x330800d4;
        public static final int base_cancel = 0x330800d5;
        public static final int bbpay_cancel = 0x330800d6;
        public static final int home_add_desktop_content_new = 0x330800d8;
        public static final int home_menu_voicwidget = 0x330800da;
        public static final int home_top_suggetion2 = 0x330800de;
        public static final int home_who_more = 0x330800df;
        public static final int more = 0x330800e3;
        public static final int moreAppTitle = 0x330800e4;
        public static final int replace_old = 0x330800ea;
        public static final int share_to_fri_dialog_accept = 0x330800eb;
    }
}
