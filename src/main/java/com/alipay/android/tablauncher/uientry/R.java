package com.alipay.android.tablauncher.uientry;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public final class R
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public R()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class anim
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int translate_anim_left2right = 1157890048;
        public static final int translate_anim_right2left = 1157890049;

        public anim()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class attr
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int circlePageIndicatorStyle = 1157693460;
        public static final int fillColor = 1157693441;
        public static final int footerIndicatorHeight = 1157693451;
        public static final int footerIndicatorStyle = 1157693450;
        public static final int footerIndicatorUnderlinePadding = 1157693452;
        public static final int footerPadding = 1157693453;
        public static final int pi_centered = 1157693440;
        public static final int pi_clipPadding = 1157693447;
        public static final int pi_footerColor = 1157693448;
        public static final int pi_footerLineHeight = 1157693449;
        public static final int pi_orientation = 1157693442;
        public static final int pi_radius = 1157693443;
        public static final int pi_selectedBold = 1157693455;
        public static final int pi_selectedColor = 1157693454;
        public static final int pi_textColor = 1157693456;
        public static final int pi_textSize = 1157693457;
        public static final int pi_titlePadding = 1157693458;
        public static final int snap = 1157693444;
        public static final int strokeColor = 1157693445;
        public static final int strokeWidth = 1157693446;
        public static final int titlePageIndicatorStyle = 1157693461;
        public static final int topPadding = 1157693459;

        public attr()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class bool
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int default_circle_indicator_centered = 1158086656;
        public static final int default_circle_indicator_snap = 1158086657;
        public static final int default_title_indicator_selected_bold = 1158086658;

        public bool()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class color
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int default_circle_indicator_fill_color = 1158152192;
        public static final int default_circle_indicator_stroke_color = 1158152193;
        public static final int default_title_indicator_footer_color = 1158152194;
        public static final int default_title_indicator_selected_color = 1158152195;
        public static final int default_title_indicator_text_color = 1158152196;
        public static final int launcher_title_blue = 1158152197;
        public static final int night_tab_text_color = 1158152204;
        public static final int night_tab_text_color_v2 = 1158152205;
        public static final int night_tab_text_hl = 1158152198;
        public static final int night_tab_text_normal = 1158152199;
        public static final int tab_text_color = 1158152206;
        public static final int tab_text_color_v2 = 1158152207;
        public static final int tab_text_hl = 1158152200;
        public static final int tab_text_normal = 1158152201;
        public static final int transparent = 1158152202;
        public static final int yindao_black = 1158152203;

        public color()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class dimen
    {
		public static final int content_bottom_margin = 1158217728;
		public static final int content_seniors_bottom_margin = 1158217729;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int default_circle_indicator_radius = 1158217730;
        public static final int default_circle_indicator_stroke_width = 1158217731;
        public static final int default_title_indicator_clip_padding = 1158217732;
        public static final int default_title_indicator_footer_indicator_height = 1158217733;
        public static final int default_title_indicator_footer_indicator_underline_padding = 1158217734;
        public static final int default_title_indicator_footer_line_height = 1158217735;
        public static final int default_title_indicator_footer_padding = 1158217736;
        public static final int default_title_indicator_text_size = 1158217737;
        public static final int default_title_indicator_title_padding = 1158217738;
        public static final int default_title_indicator_top_padding = 1158217739;

		public static final int tab_badge_default_normal_margin_left = 1158217740;
		public static final int tab_badge_default_seniors_margin_left = 1158217741;
		public static final int tab_badge_point_normal_margin_left = 1158217742;
		public static final int tab_badge_point_seniors_margin_left = 1158217743;
		public static final int tab_badge_seniors_margin_top = 1158217744;
		public static final int tab_badge_text_normal_margin_left = 1158217745;
        public static final int tab_badge_text_normal_margin_left_new_style = 1158217746;
		public static final int tab_badge_text_seniors_margin_left = 1158217747;
        public static final int tab_badge_text_seniors_margin_left_new_style = 1158217748;

		public static final int tab_bar_effect_home_margin_bottom = 1158217749;
		public static final int tab_bar_effect_home_size = 1158217750;
		public static final int tab_bar_effect_life_margin_bottom = 1158217751;
		public static final int tab_bar_effect_margin_bottom = 1158217752;
		public static final int tab_bar_effect_size = 1158217753;
		public static final int tab_bar_home_selected_item_margin_bottom = 1158217754;
		public static final int tab_bar_item_margin_bottom = 1158217755;
		public static final int tab_bar_life_selected_item_margin_bottom = 1158217756;
		public static final int tab_bar_normal_bg_expansion_height = 1158217757;
		public static final int tab_bar_normal_bg_height = 1158217758;
		public static final int tab_bar_normal_height = 1158217759;
		public static final int tab_bar_normal_home_selected_size = 1158217760;
		public static final int tab_bar_normal_icon_font_size = 1158217761;
		public static final int tab_bar_normal_icon_margin_bottom = 1158217762;
		public static final int tab_bar_normal_life_selected_height = 1158217763;
		public static final int tab_bar_normal_life_selected_width = 1158217764;
		public static final int tab_bar_normal_text_size = 1158217765;
		public static final int tab_bar_seniors_height = 1158217766;
		public static final int tab_bar_seniors_home_selected_size = 1158217767;
		public static final int tab_bar_seniors_icon_font_size = 1158217768;
		public static final int tab_bar_seniors_icon_margin_bottom = 1158217769;
		public static final int tab_bar_seniors_life_selected_height = 1158217770;
		public static final int tab_bar_seniors_life_selected_width = 1158217771;
		public static final int tab_bar_seniors_margin_bottom = 1158217772;
		public static final int tab_bar_seniors_selected_margin_bottom = 1158217773;
		public static final int tab_bar_seniors_text_size = 1158217774;
		public static final int tab_bar_skin_home_selected_size = 1158217775;
		public static final int tab_bar_skin_icon_margin_bottom = 1158217776;
		public static final int tab_bar_skin_icon_size = 1158217777;
		public static final int tab_bar_skin_life_selected_size = 1158217778;
		public static final int tab_bar_widget_margin_top = 1158217779;

        public dimen()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class drawable
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int checkbox_disable = 1157758976;
        public static final int checkbox_focus = 1157758977;
        public static final int checkbox_normal_new = 1157758978;
        public static final int checkbox_press = 1157758979;
        public static final int checkbox_style = 1157758980;
        public static final int dark_tab_normal_intl = 1157758981;
        public static final int dot_loading_anim = 1157758982;
        public static final int loading_01 = 1157758983;
        public static final int loading_02 = 1157758984;
        public static final int loading_03 = 1157758985;
        public static final int tab_black_bg = 1157758986;
        public static final int tab_icon_home_arrow_recommend = 1157758987;
        public static final int tab_icon_home_arrow_recommend_en = 1157758988;
        public static final int tab_icon_home_bg = 1157758989;
        public static final int user_close_btn = 1157758990;
        public static final int window_corner_bg = 1157758991;

        public drawable()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class id
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int alipay_tab_flag = 1158283292;
        public static final int badge_info_key = 1158283264;
        public static final int badge_request_info_key = 1158283265;
        public static final int btn_user_tip_no = 1158283297;
        public static final int btn_user_tip_ok = 1158283298;
        public static final int cdp_img_view_stub = 1158283291;
        public static final int content_layout = 1158283276;
        public static final int custom_effect_view_stub = 1158283287;
        public static final int default_iv = 1158283279;
        public static final int framework_loading = 1158283284;
        public static final int horizontal = 1158283267;
        public static final int imageView = 1158283272;
        public static final int loading_layout = 1158283277;
        public static final int local_badge_info_key = 1158283266;
        public static final int net_error = 1158283294;
        public static final int none = 1158283269;
        public static final int progress_view = 1158283274;
        public static final int scheme_router_loading_layout = 1158283273;
        public static final int selected_fl = 1158283278;
        public static final int selected_iv = 1158283285;
        public static final int tab_bar_bg_iv = 1158283282;
        public static final int tab_bar_container_fl = 1158283281;
        public static final int tab_container = 1158283283;
        public static final int tab_description = 1158283289;
        public static final int tab_icon = 1158283288;
        public static final int tab_select_effect_view_stub = 1158283290;
        public static final int tab_status_bar_view = 1158283280;
        public static final int title_bar = 1158283275;
        public static final int titlebar = 1158283293;
        public static final int triangle = 1158283270;
        public static final int underline = 1158283271;
        public static final int user_btn = 1158283296;
        public static final int user_checkbox = 1158283299;
        public static final int user_layout = 1158283295;
        public static final int user_pop_btn = 1158283302;
        public static final int user_tip_checkbox = 1158283300;
        public static final int user_txt = 1158283301;
        public static final int vertical = 1158283268;
        public static final int wu_fu_effect_view_stub = 1158283286;

        public id()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class integer
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int default_circle_indicator_orientation = 1158348800;
        public static final int default_title_indicator_footer_indicator_style = 1158348801;

        public integer()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class layout
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int activity_front_page = 1157824512;
        public static final int full_screen_loading = 1157824513;
        public static final int h5_widget_group = 1157824514;
        public static final int home_tab_widget_item = 1157824515;
        public static final int launcher_tab = 1157824516;
        public static final int launcher_tab_loading = 1157824517;
        public static final int life_tab_widget_item = 1157824518;
        public static final int tab_cdp_image = 1157824519;
        public static final int tab_select_effect = 1157824520;
        public static final int tab_widget_item = 1157824521;
        public static final int throttle_flow_main = 1157824522;
        public static final int user_tip_alertdialog = 1157824523;
        public static final int user_tip_popupwindow = 1157824524;

        public layout()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class string
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int app_name = 1158414336;
        public static final int app_shortcut_name = 1158414337;
        public static final int cancel = 1158414338;
        public static final int click_to_return_top = 1158414339;
        public static final int confirm = 1158414340;
        public static final int detail = 1158414341;
        public static final int friend_description = 1158414342;
        public static final int hello = 1158414343;
        public static final int home_tab_name = 1158414344;
        public static final int install_shortcut_success = 1158414345;
        public static final int international_tab_name = 1158414346;
        public static final int label = 1158414347;
        public static final int life_tab_name = 1158414348;
        public static final int loading = 1158414349;
        public static final int message_tab_name = 1158414350;
        public static final int mine_tab_name = 1158414351;
        public static final int operators_user_tip_content = 1158414352;
        public static final int operators_user_tip_link = 1158414353;
        public static final int operators_user_tip_no = 1158414354;
        public static final int operators_user_tip_not_again = 1158414355;
        public static final int operators_user_tip_notification = 1158414356;
        public static final int operators_user_tip_ok = 1158414357;
        public static final int press_again_to_exit = 1158414358;
        public static final int shortcut_tips = 1158414359;
        public static final int tb_press_again_to_exit_new = 1158414360;
        public static final int try_again = 1158414361;
        public static final int voice_content = 1158414362;
        public static final int wealth_tab_name = 1158414363;

        public string()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class style
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int AppBaseTheme = 1158021121;
        public static final int AppTheme = 1158021122;
        public static final int Theme_PageIndicatorDefaults = 1158021123;
        public static final int Widget_CirclePageIndicator = 1158021124;
        public static final int Widget_TitlePageIndicator = 1158021125;
        public static final int dialog = 1158021126;
        public static final int dialog_activity = 1158021127;
        public static final int dialog_activity_for_share = 1158021128;
        public static final int tablauncher_theme = 1158021120;

        public style()
        {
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

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class styleable
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int[] CirclePageIndicator = { 1157693440, 1157693441, 1157693442, 1157693443, 1157693444, 1157693445, 1157693446 };
        public static final int CirclePageIndicator_fillColor = 1;
        public static final int CirclePageIndicator_pi_centered = 0;
        public static final int CirclePageIndicator_pi_orientation = 2;
        public static final int CirclePageIndicator_pi_radius = 3;
        public static final int CirclePageIndicator_snap = 4;
        public static final int CirclePageIndicator_strokeColor = 5;
        public static final int CirclePageIndicator_strokeWidth = 6;
        public static final int[] TitlePageIndicator = { 1157693447, 1157693448, 1157693449, 1157693450, 1157693451, 1157693452, 1157693453, 1157693454, 1157693455, 1157693456, 1157693457, 1157693458, 1157693459 };
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        public static final int TitlePageIndicator_footerPadding = 6;
        public static final int TitlePageIndicator_pi_clipPadding = 0;
        public static final int TitlePageIndicator_pi_footerColor = 1;
        public static final int TitlePageIndicator_pi_footerLineHeight = 2;
        public static final int TitlePageIndicator_pi_selectedBold = 8;
        public static final int TitlePageIndicator_pi_selectedColor = 7;
        public static final int TitlePageIndicator_pi_textColor = 9;
        public static final int TitlePageIndicator_pi_textSize = 10;
        public static final int TitlePageIndicator_pi_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] ViewPagerIndicator = { 1157693460, 1157693461 };
        public static final int ViewPagerIndicator_circlePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle = 1;

        public styleable()
        {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
    public static final class xml
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int shape = 1157955584;

        public xml()
        {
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
