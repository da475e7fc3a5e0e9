package com.alipay.android.phone.lens;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class anim {
        public static final int card_large_entry = 0x29a10018;
        public static final int card_large_s2t = 0x29a10019;
        public static final int card_large_t2s = 0x29a1001a;
    }
    public static final class color {
        public static final int fun_fact_share_content_star_text_color = 0x29a300cf;
        public static final int fun_fact_share_content_star_text_stroke_color = 0x29a300d0;
        public static final int mpl_shorthand_ui_kit_the_global_shadow = 0x29a300d1;
    }
    public static final class dimen {
        public static final int common_radius_12 = 0x29a40202;
        public static final int emerald_eyes_bottom_tab_width_default_group = 0x29a40209;
        public static final int emerald_eyes_bottom_tab_width_large_group = 0x29a4020a;
        public static final int emerald_eyes_filter_item_width_layout_2 = 0x29a4022a;
        public static final int emerald_eyes_filter_item_width_layout_3 = 0x29a4022b;
        public static final int emerald_eyes_filter_item_width_layout_4 = 0x29a4022c;
        public static final int fun_fact_share_content_star_shop_icon_size = 0x29a40232;
        public static final int fun_fact_share_content_star_text_size = 0x29a40233;
        public static final int fun_fact_share_content_star_text_stroke_width = 0x29a40234;
        public static final int large_card_container_height = 0x29a40235;
        public static final int large_card_corner_radius = 0x29a40236;
        public static final int large_card_left_width = 0x29a40237;
        public static final int large_card_right_width = 0x29a40238;
    }
    public static final class drawable {
        public static final int card_large_bg = 0x29a502d9;
        public static final int ee_fun_fact_editor_bottom_revert_icon0 = 0x29a502da;
        public static final int ee_fun_fact_editor_bottom_revert_icon1 = 0x29a502db;
        public static final int emerald_eyes_tab_aigc_default = 0x29a502e7;
        public static final int emerald_eyes_tab_aigc_latest = 0x29a502e8;
        public static final int emerald_eyes_tab_knowledge_default = 0x29a502e9;
        public static final int emerald_eyes_tab_knowledge_latest = 0x29a502ea;
        public static final int emerald_eyes_tab_text_default = 0x29a502eb;
        public static final int emerald_eyes_tab_text_latest = 0x29a502ec;
        public static final int emerald_eyes_tab_wow_default = 0x29a502ed;
        public static final int emerald_eyes_tab_wow_latest = 0x29a502ee;
        public static final int feedback_icon_network = 0x29a502f8;
        public static final int feedback_icon_traffic = 0x29a502f9;
        public static final int feedback_icon_weaknetwork = 0x29a502fa;
        public static final int fun_fact_default_icon = 0x29a502fb;
        public static final int fun_fact_star_bubble_bg = 0x29a502fc;
        public static final int imagination_preview_bottom_gradient = 0x29a50303;
        public static final int imagination_preview_top_gradient = 0x29a50304;
        public static final int u3_item_loading = 0x29a5030c;
    }
    public static final class id {
        public static final int ee_audio_card_a_anim_view = 0x29a601ae;
        public static final int ee_audio_card_a_iv = 0x29a601af;
        public static final int ee_audio_card_a_sv = 0x29a601b0;
        public static final int ee_audio_card_a_tv = 0x29a601b1;
        public static final int ee_audio_card_action_btn = 0x29a601b2;
        public static final int ee_audio_card_action_tv = 0x29a601b3;
        public static final int ee_audio_card_answer_group = 0x29a601b4;
        public static final int ee_audio_card_footer_group = 0x29a601b5;
        public static final int ee_audio_card_loading_view = 0x29a601b6;
        public static final int ee_audio_card_q_iv = 0x29a601b7;
        public static final int ee_audio_card_q_tv = 0x29a601b8;
        public static final int ee_audio_card_question_group = 0x29a601b9;
        public static final int emerald_eyes_shortcut_button = 0x29a601bb;
        public static final int favorite_label = 0x29a601ca;
        public static final int favorite_selected_overlay = 0x29a601cb;
        public static final int favorite_thumbnail = 0x29a601cc;
        public static final int fun_fact_editor_bottom_edit = 0x29a601cf;
        public static final int fun_fact_editor_bottom_edit_icon = 0x29a601d0;
        public static final int fun_fact_editor_bottom_edit_label = 0x29a601d1;
        public static final int fun_fact_editor_bottom_revert = 0x29a601d2;
        public static final int fun_fact_editor_bottom_revert_icon = 0x29a601d3;
        public static final int fun_fact_editor_bottom_revert_label = 0x29a601d4;
        public static final int hwa_lens_eyes_audio_panel_action_interrupt_container = 0x29a601d9;
        public static final int hwa_lens_eyes_audio_panel_action_listening_anim = 0x29a601da;
        public static final int hwa_lens_eyes_audio_panel_action_listening_container = 0x29a601db;
        public static final int hwa_lens_eyes_audio_panel_action_listening_icon = 0x29a601dc;
        public static final int hwa_lens_eyes_audio_panel_action_loading = 0x29a601dd;
        public static final int hwa_lens_eyes_audio_panel_action_state_container = 0x29a601de;
        public static final int hwa_lens_eyes_audio_panel_action_state_icon_frame = 0x29a601df;
        public static final int hwa_lens_eyes_audio_panel_action_state_message = 0x29a601e0;
        public static final int hwa_lens_eyes_audio_panel_action_state_status_icon = 0x29a601e1;
        public static final int hwa_lens_eyes_audio_panel_action_title = 0x29a601e2;
        public static final int iv_shortcut_close = 0x29a601e3;
        public static final int iv_shortcut_icon = 0x29a601e4;
        public static final int l_fun_fact_filter_editor_layout = 0x29a601e7;
        public static final int rl_bottom_tab_layout = 0x29a601fd;
        public static final int rl_shortcut_layout = 0x29a60201;
        public static final int rv_filter_list = 0x29a60203;
        public static final int tv_shortcut_title = 0x29a60222;
    }
    public static final class layout {
        public static final int emerald_recycler_item_favorite = 0x29a70068;
        public static final int emerald_recycler_item_history_empty = 0x29a70069;
        public static final int emerald_recycler_item_history_footer = 0x29a7006a;
        public static final int emerald_recycler_item_section_v2 = 0x29a7006b;
        public static final int emerald_recycler_item_space = 0x29a7006c;
        public static final int u3_recycler_item_dialog_chat_footer_load = 0x29a70078;
        public static final int u3_recycler_item_dialog_chat_fullscreen_loading = 0x29a70079;
    }
    public static final class string {
        public static final int HWALENS_ERROR_BAD_NETWORK = 0x29a80124;
        public static final int HWALENS_ERROR_CONTENT_MISSING = 0x29a80125;
        public static final int HWALENS_ERROR_LIMIT_TRAFFIC = 0x29a80126;
        public static final int HWALENS_ERROR_MICROPHONE_ERROR = 0x29a80127;
        public static final int HWALENS_ERROR_NO_NETWORK_SUGGESTION = 0x29a80128;
        public static final int HWALENS_ERROR_NO_VOICE_SUGGESTION_OPEN = 0x29a80129;
        public static final int HWALENS_ERROR_NO_VOICE_SUGGESTION_PREFIX = 0x29a8012a;
        public static final int HWALENS_INTERRUPT_TIP = 0x29a8012b;
        public static final int HWALENS_INTERRUPT_TIP_SINGLE = 0x29a8012c;
        public static final int HWALENS_SPEECH_NO_SPEECH = 0x29a8012d;
        public static final int HWALENS_SPEECH_RECOGNIZE_PREPARE = 0x29a8012e;
        public static final int HWALENS_SPEECH_RECOGNIZE_REACH_TIME_LIMIT = 0x29a8012f;
        public static final int HWALENS_SPEECH_RECOGNIZE_START_ERROR = 0x29a80130;
        public static final int emerald_add_shortcuts_title = 0x29a80141;
        public static final int emerald_andcomegood_tips = 0x29a80142;
        public static final int imagination_rec_button_duration = 0x29a80162;
        public static final int scanner_emerald_filter_fun_fact_deselect_all = 0x29a80169;
        public static final int scanner_emerald_filter_fun_fact_revert = 0x29a8016a;
    }
}
