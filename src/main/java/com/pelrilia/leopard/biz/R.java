package com.pelrilia.leopard.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public final class R {

    public static ChangeQuickRedirect changeQuickRedirect;

    public R() {
        if (changeQuickRedirect != null) {
            ConstructorCode asConstructor = PatchProxy.proxy(changeQuickRedirect, "0");
            if (asConstructor != null) {
                asConstructor.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    public static final class anim {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int aigc_slide_in_bottom = 1193476096;
        public static int aigc_slide_out_bottom = 1193476097;
        public static int biz_anim_search_enter = 1193476098;
        public static int flash_app_my_creation_fullscreen_enter = 1193476099;
        public static int flash_app_my_creation_fullscreen_exit = 1193476100;
        public static int slide_in_bottom = 1193476101;
        public static int slide_out_bottom = 1193476102;
        public static int slide_out_bottom_none = 1193476103;
        public static int slide_stay = 1193476104;

        public anim() {
            if (changeQuickRedirect != null) {
                ConstructorCode asConstructor = PatchProxy.proxy(changeQuickRedirect, "0");
                if (asConstructor != null) {
                    asConstructor.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    public static final class attr {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int aspectRatio = 1193541632;
        public static int autoClose = 1193541633;
        public static int bgColor = 1193541634;
        public static int bg_color = 1193541635;
        public static int bg_radius = 1193541636;
        public static int blur_color = 1193541637;
        public static int blur_radius = 1193541638;
        public static int borderWidth = 1193541639;
        public static int bottomLeftRadius = 1193541640;
        public static int bottomRightRadius = 1193541641;
        public static int clipMargin = 1193541642;
        public static int content_favorite_add_image_color = 1193541643;
        public static int content_favorite_image_height = 1193541644;
        public static int content_favorite_image_width = 1193541645;
        public static int content_favorite_lottie_height = 1193541646;
        public static int content_favorite_lottie_width = 1193541647;
        public static int content_favorite_remove_image_color = 1193541648;
        public static int cornerRadius = 1193541649;
        public static int corners_radius = 1193541650;
        public static int corners_radius_left_bottom = 1193541651;
        public static int corners_radius_left_top = 1193541652;
        public static int corners_radius_right_bottom = 1193541653;
        public static int corners_radius_right_top = 1193541654;
        public static int designer = 1193541655;
        public static int disable_solid_color = 1193541656;
        public static int dislike_image_color = 1193541657;
        public static int horizontalSpace = 1193541658;
        public static int image_height = 1193541659;
        public static int image_width = 1193541660;
        public static int layout_srlBackgroundColor = 1193541661;
        public static int layout_srlSpinnerStyle = 1193541662;
        public static int lottie_add_favorite = 1193541663;
        public static int lottie_content_favorite_add_dark = 1193541664;
        public static int lottie_content_favorite_add_light = 1193541665;
        public static int lottie_content_favorite_remove_dark = 1193541666;
        public static int lottie_content_favorite_remove_light = 1193541667;
        public static int lottie_dislike_dark = 1193541668;
        public static int lottie_dislike_light = 1193541669;
        public static int lottie_height = 1193541670;
        public static int lottie_like_dark = 1193541671;
        public static int lottie_like_light = 1193541672;
        public static int lottie_remove_favorite = 1193541673;
        public static int lottie_width = 1193541674;
        public static int maxHintLineRatio = 1193541675;
        public static int maxLineHeightRatio = 1193541676;
        public static int mhPrimaryColor = 1193541677;
        public static int mhScrollableWhenRefreshing = 1193541678;
        public static int mhShadowColor = 1193541679;
        public static int mhShadowRadius = 1193541680;
        public static int mhShowBezierWave = 1193541681;
        public static int overlayShadowAlpha = 1193541682;
        public static int overlayShadowColor = 1193541683;
        public static int preview = 1193541684;
        public static int ratingIsSupportDrag = 1193541685;
        public static int ratingMinSelectedCount = 1193541686;
        public static int ratingNotSelectImg = 1193541687;
        public static int ratingPadding = 1193541688;
        public static int ratingSelectedImg = 1193541689;
        public static int ratingSelectedScore = 1193541690;
        public static int ratingStep = 1193541691;
        public static int ratingTotalScore = 1193541692;
        public static int solid_color = 1193541693;
        public static int srlAccentColor = 1193541694;
        public static int srlClassicsSpinnerStyle = 1193541695;
        public static int srlDisableContentWhenLoading = 1193541696;
        public static int srlDisableContentWhenRefresh = 1193541697;
        public static int srlDragRate = 1193541698;
        public static int srlDrawableArrow = 1193541699;
        public static int srlDrawableArrowSize = 1193541700;
        public static int srlDrawableMarginRight = 1193541701;
        public static int srlDrawableProgress = 1193541702;
        public static int srlDrawableProgressSize = 1193541703;
        public static int srlDrawableSize = 1193541704;
        public static int srlEnableAutoLoadMore = 1193541705;
        public static int srlEnableClipFooterWhenFixedBehind = 1193541706;
        public static int srlEnableClipHeaderWhenFixedBehind = 1193541707;
        public static int srlEnableFooterFollowWhenLoadFinished = 1193541708;
        public static int srlEnableFooterFollowWhenNoMoreData = 1193541709;
        public static int srlEnableFooterTranslationContent = 1193541710;
        public static int srlEnableHeaderTranslationContent = 1193541711;
        public static int srlEnableHorizontalDrag = 1193541712;
        public static int srlEnableLoadMore = 1193541713;
        public static int srlEnableLoadMoreWhenContentNotFull = 1193541714;
        public static int srlEnableNestedScrolling = 1193541715;
        public static int srlEnableOverScrollBounce = 1193541716;
        public static int srlEnableOverScrollDrag = 1193541717;
        public static int srlEnablePreviewInEditMode = 1193541718;
        public static int srlEnablePureScrollMode = 1193541719;
        public static int srlEnableRefresh = 1193541720;
        public static int srlEnableScrollContentWhenLoaded = 1193541721;
        public static int srlEnableScrollContentWhenRefreshed = 1193541722;
        public static int srlFinishDuration = 1193541723;
        public static int srlFixedFooterViewId = 1193541724;
        public static int srlFixedHeaderViewId = 1193541725;
        public static int srlFooterHeight = 1193541726;
        public static int srlFooterInsetStart = 1193541727;
        public static int srlFooterMaxDragRate = 1193541728;
        public static int srlFooterTranslationViewId = 1193541729;
        public static int srlFooterTriggerRate = 1193541730;
        public static int srlHeaderHeight = 1193541731;
        public static int srlHeaderInsetStart = 1193541732;
        public static int srlHeaderMaxDragRate = 1193541733;
        public static int srlHeaderTranslationViewId = 1193541734;
        public static int srlHeaderTriggerRate = 1193541735;
        public static int srlPrimaryColor = 1193541736;
        public static int srlReboundDuration = 1193541737;
        public static int srlScrollableWhenRefreshing = 1193541738;
        public static int srlShadowColor = 1193541739;
        public static int srlShadowRadius = 1193541740;
        public static int srlShowBezierWave = 1193541741;
        public static int srlStyle = 1193541742;
        public static int srlTextFailed = 1193541743;
        public static int srlTextFinish = 1193541744;
        public static int srlTextLoading = 1193541745;
        public static int srlTextNothing = 1193541746;
        public static int srlTextPulling = 1193541747;
        public static int srlTextRefreshing = 1193541748;
        public static int srlTextRelease = 1193541749;
        public static int srlTextSecondary = 1193541750;
        public static int srlTextSizeTime = 1193541751;
        public static int srlTextSizeTitle = 1193541752;
        public static int srlTextUpdate = 1193541753;
        public static int strokeColor = 1193541754;
        public static int strokeWidth = 1193541755;
        public static int stroke_color = 1193541756;
        public static int stroke_width = 1193541757;
        public static int topLeftRadius = 1193541758;
        public static int topRightRadius = 1193541759;
        public static int verticalSpace = 1193541760;
        public static int windowShape = 1193541761;

        public attr() {
            if (changeQuickRedirect != null) {
                ConstructorCode asConstructor = PatchProxy.proxy(changeQuickRedirect, "0");
                if (asConstructor != null) {
                    asConstructor.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    public static final class color {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int aigc_settings_card_bg = 1193345024;
        public static int aigc_settings_card_stroke = 1193345033;
        public static int aigc_settings_handle_bar = 1193345039;
        public static int aigc_settings_icon_ratio_selected = 1193345046;
        public static int aigc_settings_icon_ratio_unselected = 1193345047;
        public static int aigc_settings_icon_stroke_selected = 1193345070;
        public static int aigc_settings_icon_stroke_unselected = 1193345114;
        public static int aigc_settings_overlay = 1193345115;
        public static int aigc_settings_panel_bg = 1193345116;
        public static int aigc_settings_seekbar_active = 1193345117;
        public static int aigc_settings_seekbar_track = 1193345118;
        public static int biz_app_input_action_icon = 1193345119;
        public static int black_0C0C10 = 1193345120;
        public static int black_0E1F38 = 1193345121;
        public static int black_113060 = 1193345122;
        public static int black_131314 = 1193345123;
        public static int black_191A1C = 1193345124;
        public static int black_1A1A1A = 1193345125;
        public static int black_232327 = 1193345126;
        public static int black_525252 = 1193345127;
        public static int black_60 = 1193345128;
        public static int black_C7CBEC = 1193345129;
        public static int black_test = 1193345130;
        public static int blue_1677FF = 1193345131;
        public static int blue_1A3C6B = 1193345132;
        public static int blue_2B66C2 = 1193345133;
        public static int blue_BFCAFF = 1193345134;
        public static int color_avatar_description = 1193345135;
        public static int color_avatar_stoker_color = 1193345136;
        public static int color_bg_cards = 1193345112;
        public static int color_bg_chat_ai_loading = 1193345137;
        public static int color_bg_chat_status_text = 1193345138;
        public static int color_bg_dialog = 1193345028;
        public static int color_bg_loading = 1193345034;
        public static int color_bg_menu = 1193345036;
        public static int color_bg_pre_dialog = 1193345031;
        public static int color_bg_pre_tertiary = 1193345032;
        public static int color_bg_primary = 1193345025;
        public static int color_bg_pull_down = 1193345029;
        public static int color_bg_query = 1193345030;
        public static int color_bg_quoted = 1193345035;
        public static int color_bg_secondary = 1193345026;
        public static int color_bg_sheet = 1193345037;
        public static int color_bg_sheet_cards = 1193345113;
        public static int color_bg_tertiary = 1193345027;
        public static int color_bg_toast = 1193345038;
        public static int color_bg_toast2 = 1193345111;
        public static int color_bg_user_input_fill = 1193345139;
        public static int color_bg_user_input_solid = 1193345140;
        public static int color_black = 1193345141;
        public static int color_black1 = 1193345079;
        public static int color_black2 = 1193345080;
        public static int color_black3 = 1193345081;
        public static int color_black4 = 1193345082;
        public static int color_black5 = 1193345083;
        public static int color_blue1 = 1193345105;
        public static int color_blue2 = 1193345106;
        public static int color_blue3 = 1193345107;
        public static int color_blue_hover = 1193345108;
        public static int color_blue_press = 1193345109;
        public static int color_border_hard = 1193345069;
        public static int color_border_light = 1193345068;
        public static int color_border_open = 1193345071;
        public static int color_button_important = 1193345041;
        public static int color_button_primary = 1193345042;
        public static int color_button_switch = 1193345043;
        public static int color_button_top = 1193345040;
        public static int color_capsule_bground_color = 1193345142;
        public static int color_capsule_subtitle_color = 1193345143;
        public static int color_capsule_text_color = 1193345144;
        public static int color_chat_share_bottom_mask = 1193345145;
        public static int color_content_text = 1193345146;
        public static int color_cot_shine_complete = 1193345147;
        public static int color_flash_comment_delete_color = 1193345148;
        public static int color_gray1 = 1193345084;
        public static int color_green = 1193345090;
        public static int color_green2 = 1193345091;
        public static int color_green3 = 1193345092;
        public static int color_green_hover = 1193345093;
        public static int color_green_press = 1193345094;
        public static int color_hello_text_color = 1193345149;
        public static int color_hint = 1193345150;
        public static int color_icon_caption = 1193345062;
        public static int color_icon_disable = 1193345063;
        public static int color_icon_open = 1193345064;
        public static int color_icon_point = 1193345065;
        public static int color_icon_primary = 1193345059;
        public static int color_icon_secondary = 1193345060;
        public static int color_icon_tertiary = 1193345061;
        public static int color_input_dp_text_color = 1193345151;
        public static int color_line_hard = 1193345066;
        public static int color_line_light = 1193345067;
        public static int color_link = 1193345056;
        public static int color_link_hover = 1193345057;
        public static int color_link_press = 1193345058;
        public static int color_orange = 1193345152;
        public static int color_orange1 = 1193345095;
        public static int color_orange2 = 1193345096;
        public static int color_orange3 = 1193345097;
        public static int color_orange_hover = 1193345098;
        public static int color_orange_press = 1193345099;
        public static int color_overlay = 1193345044;
        public static int color_overlay_blur = 1193345045;
        public static int color_purple = 1193345085;
        public static int color_purple2 = 1193345086;
        public static int color_purple3 = 1193345087;
        public static int color_purple4 = 1193345110;
        public static int color_purple_hover = 1193345088;
        public static int color_purple_press = 1193345089;
        public static int color_query_stop_retry = 1193345153;
        public static int color_query_stop_retry_bg = 1193345154;
        public static int color_query_stop_retry_text_color = 1193345155;
        public static int color_query_think_text_color = 1193345156;
        public static int color_red1 = 1193345100;
        public static int color_red2 = 1193345101;
        public static int color_red3 = 1193345102;
        public static int color_red_hover = 1193345103;
        public static int color_red_press = 1193345104;
        public static int color_shadow1 = 1193345072;
        public static int color_shadow2 = 1193345073;
        public static int color_share_line = 1193345157;
        public static int color_text_body = 1193345049;
        public static int color_text_brand = 1193345055;
        public static int color_text_caption = 1193345052;
        public static int color_text_deep = 1193345054;
        public static int color_text_description = 1193345051;
        public static int color_text_disable = 1193345053;
        public static int color_text_primary = 1193345048;
        public static int color_text_secondary = 1193345050;
        public static int color_think_print_text_color = 1193345158;
        public static int color_think_ref_text_color = 1193345159;
        public static int color_think_status_complete = 1193345160;
        public static int color_think_status_thinking = 1193345161;
        public static int color_transparent = 1193345162;
        public static int color_white = 1193345163;
        public static int color_white1 = 1193345074;
        public static int color_white2 = 1193345075;
        public static int color_white3 = 1193345076;
        public static int color_white4 = 1193345077;
        public static int color_white5 = 1193345078;
        public static int color_white90 = 1193345164;
        public static int color_white_reverse = 1193345165;
        public static int cursor_9797FCF = 1193345166;
        public static int default_print_text_color = 1193345167;
        public static int emerald_eyes_alert_dialog_button_text_color = 1193345168;
        public static int emerald_eyes_alert_dialog_container_divider_color = 1193345169;
        public static int gray_1AD8D8FF = 1193345170;
        public static int gray_222224 = 1193345171;
        public static int gray_242426 = 1193345172;
        public static int gray_282A2F = 1193345173;
        public static int gray_303136 = 1193345174;
        public static int gray_34353A = 1193345175;
        public static int gray_3E3E41 = 1193345176;
        public static int gray_414147 = 1193345177;
        public static int gray_46484E = 1193345178;
        public static int gray_73757A = 1193345179;
        public static int gray_9B9CA0 = 1193345180;
        public static int gray_A9AAAC = 1193345181;
        public static int gray_d8d8d8 = 1193345182;
        public static int home_create_all_photos_text = 1193345183;
        public static int photo_select_creative_hint_bg = 1193345184;
        public static int photo_select_creative_image_count_bg = 1193345185;
        public static int post_collection_cover_1_stroke = 1193345186;
        public static int post_collection_cover_2_stroke = 1193345187;
        public static int promotion_banner_bg = 1193345188;
        public static int promotion_banner_btn_bg = 1193345189;
        public static int promotion_banner_btn_text = 1193345190;
        public static int promotion_banner_close_tint = 1193345191;
        public static int promotion_banner_text = 1193345192;
        public static int promotion_dialog_dashed_border = 1193345193;
        public static int promotion_dialog_highlight = 1193345194;
        public static int push_auth_bottomsheet_handle = 1193345195;
        public static int push_auth_float_bar_card_bg = 1193345196;
        public static int push_auth_float_bar_card_border = 1193345197;
        public static int push_auth_float_bar_shadow = 1193345198;
        public static int push_auth_float_button_bg = 1193345199;
        public static int push_auth_float_button_text = 1193345200;
        public static int push_auth_float_close_bg = 1193345201;
        public static int push_auth_float_icon_tint = 1193345202;
        public static int push_auth_float_text_primary = 1193345203;
        public static int push_auth_float_text_secondary = 1193345204;
        public static int red_FF0000F = 1193345205;
        public static int red_FF4D4F = 1193345206;
        public static int selector_flash_app_my_creation_complete_text = 1193345207;
        public static int share_clipboard_dialog_bg = 1193345208;
        public static int share_clipboard_dialog_close_tint = 1193345209;
        public static int share_clipboard_dialog_content_text = 1193345210;
        public static int share_clipboard_dialog_dash_border = 1193345211;
        public static int share_clipboard_dialog_feedback_text = 1193345212;
        public static int share_clipboard_dialog_handle = 1193345213;
        public static int share_clipboard_dialog_primary_button_bg = 1193345214;
        public static int share_clipboard_dialog_primary_button_text = 1193345215;
        public static int share_clipboard_dialog_quote_end = 1193345216;
        public static int share_clipboard_dialog_quote_start = 1193345217;
        public static int share_clipboard_dialog_subtitle_text = 1193345218;
        public static int share_clipboard_dialog_title_text = 1193345219;
        public static int share_clipboard_flash_card_bg = 1193345220;
        public static int share_clipboard_flash_card_container_bg = 1193345221;
        public static int share_clipboard_flash_card_container_stroke = 1193345222;
        public static int white = 1193345223;
        public static int white_80FFFFFF = 1193345224;
        public static int white_B3FFFFFF = 1193345225;
        public static int white_D1D4ED = 1193345226;
        public static int white_FFFFFF = 1193345227;
        public static int white_alpha_10 = 1193345228;
        public static int white_alpha_20 = 1193345229;
        public static int white_alpha_30 = 1193345230;
        public static int white_alpha_5 = 1193345231;
        public static int white_alpha_60 = 1193345232;
        public static int white_alpha_70 = 1193345233;
        public static int white_alpha_80 = 1193345234;
        public static int white_tanicon = 1193345235;

        public color() {
            if (changeQuickRedirect != null) {
                ConstructorCode asConstructor = PatchProxy.proxy(changeQuickRedirect, "0");
                if (asConstructor != null) {
                    asConstructor.afterSuper(this);
                }
            }
        }
    }

}
