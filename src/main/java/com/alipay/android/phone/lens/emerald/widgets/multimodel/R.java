package com.alipay.android.phone.lens.emerald.widgets.multimodel;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int dp_20 = 0x29a4002b;
        public static final int reco_multi_emerald_content_height = 0x29a4023e;
        public static final int text_view_line_spacing = 0x29a4023f;
        public static final int textview_line_max_height = 0x29a40240;
    }
    public static final class drawable {
        public static final int emerald_audio_panel_action_status_disconnected = 0x29a502dc;
        public static final int emerald_audio_panel_action_status_limit_traffic = 0x29a502dd;
        public static final int emerald_audio_panel_action_status_muted = 0x29a502de;
    }
    public static final class id {
        public static final int alipay_emerald_eyes_audio_action_layout_frame_left = 0x29a601a1;
        public static final int alipay_emerald_eyes_audio_action_layout_help = 0x29a601a2;
        public static final int alipay_emerald_eyes_audio_action_layout_micro = 0x29a601a3;
        public static final int alipay_emerald_eyes_audio_action_layout_third = 0x29a601a4;
        public static final int alipay_emerald_eyes_audio_icon_ly_dots = 0x29a601a5;
        public static final int alipay_emerald_eyes_audio_icon_ly_icon = 0x29a601a6;
        public static final int answer_text_view = 0x29a601a8;
        public static final int debug_item = 0x29a601ad;
        public static final int listening_anim_view = 0x29a601ed;
        public static final int listening_layout = 0x29a601ee;
        public static final int loading_view = 0x29a601f1;
        public static final int multi_session_recyclerview = 0x29a601f3;
        public static final int question_text_view = 0x29a601fa;
        public static final int shrink_current_position_btn = 0x29a60205;
        public static final int status_icon = 0x29a6020c;
        public static final int status_layout = 0x29a6020d;
        public static final int status_text = 0x29a6020e;
        public static final int tracked_layout = 0x29a60211;
    }
    public static final class layout {
        public static final int item_multi_answer = 0x29a7006f;
        public static final int item_multi_question = 0x29a70070;
        public static final int widget_emerald_eyes_classic_dialog_v2 = 0x29a7007b;
    }
    public static final class string {
        public static final int audio_panel_action_content_missed = 0x29a80136;
        public static final int audio_panel_action_disconnected = 0x29a80137;
        public static final int audio_panel_action_limit_traffic = 0x29a80138;
        public static final int audio_panel_action_muted = 0x29a80139;
        public static final int audio_panel_action_no_audio_permission = 0x29a8013a;
        public static final int audio_panel_action_no_speech = 0x29a8013b;
        public static final int audio_panel_action_preparing = 0x29a8013c;
        public static final int audio_panel_action_reconnecting = 0x29a8013d;
    }
}
