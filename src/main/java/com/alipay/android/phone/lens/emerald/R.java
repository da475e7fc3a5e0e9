package com.alipay.android.phone.lens.emerald;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int emerald_eyes_fun_comics_shadow_color = 0x29a300cc;
        public static final int emerald_eyes_fun_comics_title_color = 0x29a300cd;
        public static final int emerald_eyes_get_green_nav_bar_color = 0x29a300ce;
    }
    public static final class dimen {
        // Ids given in session 8 for the popup and AMA input dialogs (no resource file yet).
        public static final int ama_keyboard_edit_view_line_height = 0x29a40249;
        public static final int ama_keyboard_edit_view_max_height = 0x29a4024a;
        public static final int ama_keyboard_edit_view_min_height = 0x29a4024b;
        public static final int camera_btn_switch_camera_size = 0x29a401ff;
        public static final int camera_line_margin_top = 0x29a40200;
        public static final int camera_view_real_margin = 0x29a40201;
        public static final int emerald_eyes_dimen_250 = 0x29a4020b;
        public static final int emerald_eyes_dimen_300 = 0x29a4020c;
        public static final int emerald_eyes_dimen_60 = 0x29a4020d;
        public static final int emerald_eyes_editor_bottom_tab_bar_height = 0x29a4020e;
        public static final int emerald_eyes_editor_filter_height = 0x29a4020f;
        public static final int emerald_eyes_editor_first_tip_size = 0x29a40210;
        public static final int emerald_eyes_editor_fun_container_adjust_bottom_offset = 0x29a40211;
        public static final int emerald_eyes_editor_fun_new_knowledge_margin_top_offset = 0x29a40212;
        public static final int emerald_eyes_editor_fun_preview_toprect_padding_bottom = 0x29a40213;
        public static final int emerald_eyes_editor_fun_preview_toprect_padding_left_right = 0x29a40214;
        public static final int emerald_eyes_editor_fun_preview_toprect_padding_top = 0x29a40215;
        public static final int emerald_eyes_editor_fun_sub_title_margin_left_right = 0x29a40216;
        public static final int emerald_eyes_editor_fun_sub_title_margin_top = 0x29a40217;
        public static final int emerald_eyes_editor_fun_sub_title_size = 0x29a40218;
        public static final int emerald_eyes_editor_fun_theater_gap = 0x29a40219;
        public static final int emerald_eyes_editor_fun_theater_item_view_tag_text_padding = 0x29a4021a;
        public static final int emerald_eyes_editor_fun_theater_widgetbounds_moveup = 0x29a4021b;
        public static final int emerald_eyes_editor_fun_title_margin_left_right = 0x29a4021c;
        public static final int emerald_eyes_editor_fun_title_max_height = 0x29a4021d;
        public static final int emerald_eyes_editor_gradient_height = 0x29a4021e;
        public static final int emerald_eyes_editor_navigation_bar_size = 0x29a40220;
        public static final int public_dimen_72 = 0x29a4023d;
    }
    public static final class drawable {
        public static final int alipay_lens_googleflower_flower = 0x29a502d8;
        public static final int emerald_eyes_audio_background = 0x29a502e0;
        public static final int emerald_eyes_editor_dialog_icon_cry = 0x29a502e1;
        public static final int emerald_eyes_editor_dialog_icon_sharp = 0x29a502e2;
        public static final int emerald_eyes_editor_toast_copy_success = 0x29a502e3;
        public static final int emerald_eyes_network_disconnected = 0x29a502e5;
        public static final int emerald_eyes_preview_gradient_mask = 0x29a502e6;
        public static final int emerald_eyes_translate_compare_close = 0x29a502ef;
        public static final int emerald_eyes_translate_copy_icon = 0x29a502f0;
        public static final int emerald_eyes_video_reconnecting = 0x29a502f1;
        public static final int icon_camera_cover = 0x29a502fd;
        public static final int icon_camera_cover_active = 0x29a502fe;
        public static final int icon_camera_torch_close = 0x29a502ff;
        public static final int icon_camera_torch_close_l = 0x29a50300;
        public static final int icon_camera_torch_open = 0x29a50301;
        public static final int icon_camera_torch_open_l = 0x29a50302;
        public static final int kb_lens_icon_blast_done = 0x29a50305;
        public static final int lens_emerald_eyes_ic_live_auto_detect_off = 0x29a50306;
        public static final int lens_emerald_eyes_ic_live_auto_detect_on = 0x29a50307;
        public static final int lens_emerald_eyes_ic_shade_off = 0x29a50308;
        public static final int lens_pos_card_camera_change = 0x29a50309;
        public static final int lens_pos_results_pre_selector = 0x29a5030a;
    }
    public static final class id {
        // Ids given in session 8 for the popup and AMA input dialogs (no resource file yet).
        public static final int ama_keyboard_layout = 0x29a60227;
        public static final int ama_keyboard_send = 0x29a60228;
        public static final int ama_keyboard_send_bg = 0x29a60229;
        public static final int ama_keyboard_send_icon = 0x29a6022a;
        public static final int background_details_image_view = 0x29a6022b;
        public static final int background_dialog_image_view = 0x29a6022c;
        public static final int edit_text = 0x29a6022d;
        public static final int emeraldpopup_bottom = 0x29a6022e;
        public static final int emeraldpopup_btn_tip = 0x29a6022f;
        public static final int emeraldpopup_button = 0x29a60230;
        public static final int emeraldpopup_closeview = 0x29a60231;
        public static final int emeraldpopup_default_wrap = 0x29a60232;
        public static final int emeraldpopup_instruction_wrap = 0x29a60233;
        public static final int emeraldpopup_pb = 0x29a60234;
        public static final int emeraldpopup_subtitle = 0x29a60235;
        public static final int emeraldpopup_subtitleimg = 0x29a60236;
        public static final int emeraldpopup_topicon = 0x29a60237;
        public static final int emeraldpopup_toptitle = 0x29a60238;
        public static final int first_suggest_list = 0x29a60239;
        public static final int gradient_view = 0x29a6023a;
        public static final int limit_view = 0x29a6023b;
        public static final int poupwin_content_middle_container = 0x29a6023c;
        public static final int poupwin_content_top_container = 0x29a6023d;
        public static final int second_suggest_list = 0x29a6023e;
        public static final int suggest_hint = 0x29a6023f;
        public static final int voice_hint_trending_searches = 0x29a60240;
        public static final int ee_ui_oversea_ama_container = 0x29a601ba;
        public static final int lens_emerald_eyes_biz_container = 0x29a601e8;
        public static final int lens_emerald_eyes_function_bottom_button = 0x29a601e9;
        public static final int lens_emerald_eyes_function_button = 0x29a601ea;
        public static final int lens_emerald_eyes_hidden_button = 0x29a601eb;
        public static final int lens_emerald_eyes_hidden_button_container = 0x29a601ec;
        public static final int smart_assistant_permission_image = 0x29a60206;
        public static final int smart_assistant_permission_popup_container = 0x29a60207;
    }
    public static final class layout {
        // Ids given in session 8 for the popup and AMA input dialogs (no resource file yet).
        public static final int layout_ama_input_dialog = 0x29a7007c;
        public static final int layout_emeraldeyes_popup = 0x29a7007d;
        public static final int emerald_eyes_audio_control_panel2 = 0x29a70065;
        public static final int emerald_eyes_filter_list_view_v2 = 0x29a70066;
        public static final int emerald_eyes_video_tips_layout = 0x29a70067;
        public static final int layout_emerald_eyes_audio_action_button_2 = 0x29a70075;
    }
    public static final class string {
        // Ids given in session 8 for the popup and AMA input dialogs (no resource file yet).
        public static final int ama_input_limit = 0x29a8016c;
        public static final int ama_keyboard_hint = 0x29a8016d;
        public static final int voice_hint = 0x29a8016e;
        public static final int capr_pick_capr_direct_text_uiresource = 0x29a8013e;
        public static final int emerald_eyes_ama_alert_risk_default_message = 0x29a8014d;
        public static final int emerald_eyes_ama_network_disconnected = 0x29a8014e;
        public static final int emerald_eyes_ama_tts_volume_warning = 0x29a8014f;
        public static final int emerald_eyes_desc_uiresource = 0x29a80150;
        public static final int emerald_eyes_editor_confirm_content = 0x29a80151;
        public static final int emerald_eyes_editor_confirm_left = 0x29a80152;
        public static final int emerald_eyes_editor_confirm_right = 0x29a80153;
        public static final int emerald_eyes_editor_confirm_title = 0x29a80154;
        public static final int emerald_eyes_editor_filter_failure_risk_tips_mars = 0x29a80156;
        public static final int emerald_eyes_editor_first_tip = 0x29a80157;
        public static final int emerald_eyes_hint_translate = 0x29a8015a;
        public static final int emerald_eyes_seismograph_data_limit = 0x29a8015b;
        public static final int emerald_eyes_seismograph_reconnecting = 0x29a8015c;
        public static final int lens_camera_switch_tooltip_default = 0x29a80163;
        public static final int lens_camera_switch_tooltip_imag = 0x29a80164;
        public static final int leopard_tts_volume_change_guide = 0x29a80167;
    }
    public static final class style {
        public static final int EmeraldEyesEditorAlertDialogSimple = 0x29a9000b;
        public static final int EmeraldEyesEditorAlertDialogSimple_AnimationTranslate = 0x29a9000c;
    }
}
