package com.pelrilia.android.leopard.bizext;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class anim {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int slide_in_bottom = 1765867520;
        public static int slide_out_bottom = 1765867521;
        public static int slide_stay = 1765867522;

        public anim() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class attr {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int cornerRadius = 1765933056;
        public static int corners_radius = 1765933057;
        public static int corners_radius_left_bottom = 1765933058;
        public static int corners_radius_left_top = 1765933059;
        public static int corners_radius_right_bottom = 1765933060;
        public static int corners_radius_right_top = 1765933061;
        public static int solid_color = 1765933068;
        public static int stroke_color = 1765933069;
        public static int stroke_width = 1765933070;
        public static int topRightRadius = 1765933071;

        public attr() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class color {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int color_bg_primary = 1765998592;
        public static int color_bg_sheet = 1765998593;
        public static int color_bg_toast = 1765998618;
        public static int color_black = 1765998594;
        public static int color_button_top = 1765998595;
        public static int color_icon_caption = 1765998596;
        public static int color_line_light = 1765998597;
        public static int color_overlay_blur = 1765998598;
        public static int color_purple4 = 1765998599;
        public static int color_text_body = 1765998600;
        public static int color_text_caption = 1765998601;
        public static int color_text_deep = 1765998602;
        public static int color_text_description = 1765998603;
        public static int color_text_primary = 1765998604;
        public static int color_text_secondary = 1765998619;
        public static int color_transparent = 1765998605;
        public static int color_white1 = 1765998620;
        public static int color_white90 = 1765998606;
        public static int white = 1765998607;

        public color() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class dimen {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int dp_1 = 1766064128;
        public static int dp_10 = 1766064129;
        public static int dp_104 = 1766064130;
        public static int dp_11 = 1766064131;
        public static int dp_12 = 1766064132;
        public static int dp_13 = 1766064133;
        public static int dp_138 = 1766064134;
        public static int dp_14 = 1766064135;
        public static int dp_15 = 1766064136;
        public static int dp_16 = 1766064137;
        public static int dp_17 = 1766064138;
        public static int dp_18 = 1766064139;
        public static int dp_19 = 1766064140;
        public static int dp_20 = 1766064141;
        public static int dp_22 = 1766064142;
        public static int dp_24 = 1766064143;
        public static int dp_28 = 1766064144;
        public static int dp_29 = 1766064145;
        public static int dp_3 = 1766064146;
        public static int dp_30 = 1766064147;
        public static int dp_32 = 1766064148;
        public static int dp_34 = 1766064149;
        public static int dp_4 = 1766064150;
        public static int dp_40 = 1766064151;
        public static int dp_42 = 1766064152;
        public static int dp_44 = 1766064153;
        public static int dp_45 = 1766064154;
        public static int dp_48 = 1766064163;
        public static int dp_49 = 1766064155;
        public static int dp_5 = 1766064156;
        public static int dp_50 = 1766064157;
        public static int dp_54 = 1766064158;
        public static int dp_6 = 1766064159;
        public static int dp_7 = 1766064160;
        public static int dp_75 = 1766064161;
        public static int dp_8 = 1766064162;

        public dimen() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class drawable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int app_share_footer_logo = 1766129664;
        public static int app_share_header_logo = 1766129665;
        public static int bg_edit_cover_btn = 1766129666;
        public static int bg_screenshot_preview_border = 1766129710;
        public static int bg_share_guide_card = 1766129667;
        public static int bg_share_image_mask = 1766129668;
        public static int biz_share_panel_bg_gradient = 1766129669;
        public static int ic_share_selected = 1766129672;
        public static int ic_share_unselect = 1766129673;
        public static int icon_default_header = 1766129674;
        public static int icon_green_select = 1766129675;
        public static int icon_link_copied_dingtalk = 1766129712;
        public static int icon_link_copied_feishu = 1766129713;
        public static int icon_link_copied_flag = 1766129676;
        public static int icon_link_copied_wechat = 1766129677;
        public static int icon_link_copied_weibo = 1766129714;
        public static int icon_link_copied_xhs = 1766129678;
        public static int icon_link_copied_xianyu = 1766129715;
        public static int icon_progress_image_loading = 1766129679;
        public static int icon_qrcode_logo = 1766129680;
        public static int icon_red_fail = 1766129681;
        public static int icon_share_action_qr_bottom = 1766129682;
        public static int icon_share_close = 1766129683;
        public static int icon_share_dislike = 1766129684;
        public static int icon_share_feedback = 1766129685;
        public static int icon_share_image = 1766129686;
        public static int icon_share_image_default_first = 1766129687;
        public static int icon_share_image_default_last = 1766129688;
        public static int icon_share_link_round = 1766129689;
        public static int icon_share_more = 1766129690;
        public static int icon_share_panel_activity_s2 = 1766129691;
        public static int icon_share_qq = 1766129692;
        public static int icon_share_qq_zone = 1766129693;
        public static int icon_share_qrcode_download = 1766129694;
        public static int icon_share_qrcode_download_btn = 1766129695;
        public static int icon_share_qrcode_step_arrow = 1766129696;
        public static int icon_share_qrcode_step_download = 1766129697;
        public static int icon_share_qrcode_step_like = 1766129698;
        public static int icon_share_qrcode_step_scan = 1766129699;
        public static int icon_share_qrcode_title_s2 = 1766129700;
        public static int icon_share_round_bg = 1766129701;
        public static int icon_share_save_img = 1766129702;
        public static int icon_share_symbol_left = 1766129703;
        public static int icon_share_symbol_right = 1766129704;
        public static int icon_share_symbol_wechat_left = 1766129705;
        public static int icon_share_symbol_wechat_right = 1766129706;
        public static int icon_share_symbol_xhs_left = 1766129707;
        public static int icon_share_symbol_xhs_right = 1766129708;
        public static int progress_animation = 1766129709;

        public drawable() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class id {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int btn_action = 1766195200;
        public static int btn_edit_cover = 1766195201;
        public static int cover_cropper = 1766195204;
        public static int custom_toast_container = 1766195331;
        public static int fl_list_container = 1766195208;
        public static int fl_panel_container = 1766195209;
        public static int fl_qrcode = 1766195210;
        public static int fl_root = 1766195211;
        public static int fl_screenshot_share_qr_container = 1766195212;
        public static int fl_section_container = 1766195213;
        public static int fl_section_mask = 1766195214;
        public static int fl_share_container = 1766195215;
        public static int fl_share_qrcode = 1766195216;
        public static int fl_share_qrcode_s2 = 1766195217;
        public static int fl_share_qrcode_save_s2 = 1766195218;
        public static int fl_share_top_container = 1766195219;
        public static int fl_title_container = 1766195220;
        public static int fl_viewpager_container = 1766195221;
        public static int hsv_screenshot_share_content = 1766195222;
        public static int hsv_share_container = 1766195223;
        public static int hsv_share_first_row = 1766195224;
        public static int iv_avatar = 1766195225;
        public static int iv_channel_icon = 1766195226;
        public static int iv_close = 1766195227;
        public static int iv_cover = 1766195228;
        public static int iv_icon = 1766195229;
        public static int iv_left_guide = 1766195230;
        public static int iv_logo = 1766195231;
        public static int iv_panel_mask = 1766195232;
        public static int iv_qrcode = 1766195233;
        public static int iv_qrcode_download_s2 = 1766195234;
        public static int iv_qrcode_title_s2 = 1766195235;
        public static int iv_qrcode_title_save_s2 = 1766195236;
        public static int iv_radio_btn = 1766195237;
        public static int iv_right_guide = 1766195238;
        public static int iv_screenshot_preview = 1766195239;
        public static int iv_screenshot_share_close = 1766195240;
        public static int iv_screenshot_share_image_preview = 1766195241;
        public static int iv_screenshot_share_logo = 1766195242;
        public static int iv_screenshot_share_mask = 1766195332;
        public static int iv_screenshot_share_qr_code = 1766195243;
        public static int iv_share_bg = 1766195244;
        public static int iv_share_bottom_close = 1766195245;
        public static int iv_share_bottom_pic = 1766195246;
        public static int iv_share_close = 1766195247;
        public static int iv_share_image = 1766195248;
        public static int iv_share_qr_bottom = 1766195249;
        public static int iv_share_qrcode = 1766195250;
        public static int iv_share_qrcode_s2 = 1766195251;
        public static int iv_share_qrcode_save_s2 = 1766195252;
        public static int line = 1766195333;
        public static int ll_action = 1766195253;
        public static int ll_guide_container = 1766195254;
        public static int ll_left_guide = 1766195255;
        public static int ll_right_guide = 1766195256;
        public static int ll_screenshot_share_channel_container = 1766195257;
        public static int ll_screenshot_share_content = 1766195258;
        public static int ll_share_bottom = 1766195259;
        public static int ll_share_container = 1766195260;
        public static int ll_share_first_row = 1766195261;
        public static int ll_share_qrcode_steps_s2 = 1766195262;
        public static int ll_share_qrcode_steps_save_s2 = 1766195263;
        public static int ll_share_second_row = 1766195264;
        public static int pb_qrcode_loading = 1766195270;
        public static int pb_qrcode_loading_s2 = 1766195271;
        public static int rl_header = 1766195272;
        public static int rl_screenshot_share_bottom = 1766195273;
        public static int rl_screenshot_share_header = 1766195274;
        public static int rl_screenshot_share_sheet = 1766195275;
        public static int rl_share_bottom_content = 1766195276;
        public static int rl_share_bottom_root = 1766195277;
        public static int rl_share_content = 1766195278;
        public static int rl_share_header = 1766195279;
        public static int rl_share_qrcode_card_s2 = 1766195280;
        public static int rl_share_sheet = 1766195281;
        public static int sv_share_bottom_content = 1766195283;
        public static int toast_icon = 1766195336;
        public static int toast_text = 1766195337;
        public static int tv_activity_share_title = 1766195284;
        public static int tv_app_name = 1766195338;
        public static int tv_app_name_v2 = 1766195285;
        public static int tv_chat_response_root = 1766195286;
        public static int tv_date = 1766195287;
        public static int tv_download_qrcode = 1766195288;
        public static int tv_edit_cover_cancel = 1766195289;
        public static int tv_edit_cover_confirm = 1766195290;
        public static int tv_hint = 1766195291;
        public static int tv_label = 1766195292;
        public static int tv_left_guide_hint = 1766195293;
        public static int tv_link_copied_name = 1766195294;
        public static int tv_nickname = 1766195295;
        public static int tv_post_desc = 1766195296;
        public static int tv_qrcode_post_title_s2 = 1766195297;
        public static int tv_qrcode_post_title_save_s2 = 1766195298;
        public static int tv_qrcode_retry = 1766195299;
        public static int tv_qrcode_retry_s2 = 1766195300;
        public static int tv_right_guide_hint = 1766195301;
        public static int tv_screenshot_share_ai_stamp = 1766195302;
        public static int tv_screenshot_share_title = 1766195303;
        public static int tv_share_bottom_title = 1766195304;
        public static int tv_share_qr_title = 1766195305;
        public static int tv_title = 1766195306;
        public static int v_dialog_bottom = 1766195307;
        public static int v_mask_overlay = 1766195308;
        public static int v_screenshot_share_bottom = 1766195309;
        public static int v_share_bottom_pic_space = 1766195310;
        public static int v_status_bar_holder = 1766195311;

        public id() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class layout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int biz_activity_chat_share = 1766260736;
        public static int biz_activity_edit_cover = 1766260737;
        public static int biz_activity_share_image = 1766260738;
        public static int biz_bizext_custom_toast = 1766260758;
        public static int biz_chat_share_bottom = 1766260739;
        public static int biz_cmp_select_title = 1766260740;
        public static int biz_cmp_share_panel = 1766260741;
        public static int biz_cmp_share_viewpager = 1766260742;
        public static int biz_dialog_screenshot_share = 1766260743;
        public static int biz_item_chat_share = 1766260744;
        public static int biz_share_item = 1766260745;
        public static int biz_share_link_copied_panel = 1766260746;
        public static int biz_share_panel_multi_row = 1766260747;
        public static int biz_share_panel_qrcode_card_s2 = 1766260748;
        public static int biz_view_share_image_type6 = 1766260749;
        public static int bizext_view_screenshot_share_flashapp_image = 1766260756;
        public static int bizext_view_screenshot_share_post_image = 1766260750;
        public static int layout_act_top = 1766260751;
        public static int layout_share_action_qr = 1766260752;
        public static int layout_share_action_qr_s2 = 1766260753;

        public layout() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class string {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int alert_permission_gallery_guide = 1766391808;
        public static int alert_permission_gallery_title = 1766391809;
        public static int app_name = 1766391810;
        public static int app_wall_share = 1766391812;
        public static int screenshot_share_channel_dingtalk = 1766391825;
        public static int screenshot_share_channel_feishu = 1766391826;
        public static int screenshot_share_channel_more = 1766391827;
        public static int screenshot_share_channel_qq = 1766391828;
        public static int screenshot_share_channel_qq_zone = 1766391829;
        public static int screenshot_share_channel_wechat = 1766391830;
        public static int screenshot_share_channel_weibo = 1766391831;
        public static int screenshot_share_channel_xhs = 1766391832;
        public static int screenshot_share_channel_xianyu = 1766391833;
        public static int screenshot_share_copy_clipboard_failed = 1766391850;
        public static int screenshot_share_copy_link = 1766391834;
        public static int screenshot_share_failed = 1766391835;
        public static int screenshot_share_go_format = 1766391836;
        public static int screenshot_share_image_save_denied = 1766391837;
        public static int screenshot_share_image_saved = 1766391838;
        public static int screenshot_share_link_copied = 1766391839;
        public static int screenshot_share_link_loading = 1766391840;
        public static int screenshot_share_qq_not_installed = 1766391841;
        public static int screenshot_share_scan_qr_code_hint = 1766391842;
        public static int screenshot_share_success = 1766391843;
        public static int share_clipboard_preview_image_desc = 1766391844;

        public string() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class style {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int BottomDialogAnimation = 1766457344;
        public static int zxing_CaptureTheme = 1766457345;

        public style() {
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "unknown", Level = "product", Product = "默认业务")
    public static final class styleable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int[] RoundImageView = {1765933056};
        public static int RoundImageView_cornerRadius = 0;
        public static int[] ShapeRelativeLayout = {1765933057, 1765933058, 1765933059, 1765933060, 1765933061, 1765933068, 1765933069, 1765933070};
        public static int ShapeRelativeLayout_corners_radius = 0;
        public static int ShapeRelativeLayout_corners_radius_left_bottom = 1;
        public static int ShapeRelativeLayout_corners_radius_left_top = 2;
        public static int ShapeRelativeLayout_corners_radius_right_bottom = 3;
        public static int ShapeRelativeLayout_corners_radius_right_top = 4;
        public static int ShapeRelativeLayout_solid_color = 5;
        public static int ShapeRelativeLayout_stroke_color = 6;
        public static int ShapeRelativeLayout_stroke_width = 7;

        public styleable() {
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

    public R() {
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
