package com.alipay.android.phone.lens.emerald.aigc;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int color_4065CF = 0x29a300c2;
        public static final int color_40B8CC = 0x29a300c3;
        public static final int color_40B8CD = 0x29a300c4;
        public static final int color_4D8CAA = 0x29a300c5;
        public static final int color_4D94AE = 0x29a300c6;
        public static final int color_666666 = 0x29a300c7;
        public static final int emerald_eyes_color_black = 0x29a300c9;
    }
    public static final class dimen {
        public static final int aigc_editor_margin_10 = 0x29a401fa;
        public static final int aigc_editor_margin_54 = 0x29a401fb;
        public static final int aigc_editor_tab_layout_height = 0x29a401fc;
        public static final int aigc_text_editor_margin_bottom = 0x29a401fd;
        public static final int aigc_text_editor_tips_margin_bottom = 0x29a401fe;
        public static final int dp_35 = 0x29a40040;
        public static final int dp_40 = 0x29a40047;
        public static final int dp_6 = 0x29a40058;
        public static final int emerald_eyes_aigc_input_box_padding_bottom = 0x29a40207;
        public static final int emerald_eyes_aigc_input_panel_margin_bottom = 0x29a40208;
        public static final int emerald_eyes_editor_input_margin_bottom = 0x29a4021f;
        public static final int emerald_eyes_editor_tab_height = 0x29a40221;
        public static final int emerald_eyes_editor_tips_margin_bottom = 0x29a40222;
    }
    public static final class drawable {
        public static final int aigc_editor_bg = 0x29a502d7;
    }
    public static final class id {
        public static final int aigc_editor_progress_anim = 0x29a6019e;
        public static final int aigc_editor_progress_bar = 0x29a6019f;
        public static final int aigc_editor_progress_text = 0x29a601a0;
        public static final int check_agree = 0x29a601a9;
        public static final int iv_tab_icon = 0x29a601e5;
        public static final int rl_check_bg = 0x29a601fe;
        public static final int rl_confirm = 0x29a601ff;
        public static final int rl_reject = 0x29a60200;
        public static final int tv_agreement = 0x29a6021e;
        public static final int tv_aigc_input_tips = 0x29a6021f;
        public static final int tv_content = 0x29a60220;
        public static final int tv_label = 0x29a60221;
        public static final int tv_tips_text = 0x29a60223;
    }
    public static final class layout {
        public static final int ee_aigc_editor_input_layout_v2 = 0x29a70062;
        public static final int ee_aigc_editor_input_tips_layout_v2 = 0x29a70063;
        public static final int ee_aigc_editor_progress_layout_v2 = 0x29a70064;
        public static final int layout_aigc_editor_input = 0x29a70071;
        public static final int layout_aigc_editor_input_tips = 0x29a70072;
        public static final int layout_aigc_editor_progress = 0x29a70073;
        public static final int layout_aigc_item = 0x29a70074;
        public static final int view_user_agreement = 0x29a7007a;
    }
    public static final class mipmap {
        public static final int emerald_eyes_aigc_common_error = 0x29aa0000;
        public static final int emerald_eyes_aigc_over_limit = 0x29aa0001;
        public static final int emerald_eyes_aigc_overload_error = 0x29aa0002;
        public static final int emerald_eyes_aigc_pack_limit = 0x29aa0003;
    }
    public static final class string {
        public static final int aigc_error_msg_default = 0x29a80131;
        public static final int aigc_error_msg_fail = 0x29a80132;
        public static final int aigc_error_msg_network_disconnected = 0x29a80133;
        public static final int editor_input_hint_video_empty = 0x29a8013f;
        public static final int editor_input_text_out_of_limit = 0x29a80140;
        public static final int emerald_eyes_aigc_common_error = 0x29a80144;
        public static final int emerald_eyes_aigc_editor_progress_text_stage1_image = 0x29a80145;
        public static final int emerald_eyes_aigc_editor_progress_text_stage1_video = 0x29a80146;
        public static final int emerald_eyes_aigc_editor_progress_text_stage2_image = 0x29a80147;
        public static final int emerald_eyes_aigc_editor_progress_text_stage2_video = 0x29a80148;
        public static final int emerald_eyes_aigc_editor_progress_text_stage3_image = 0x29a80149;
        public static final int emerald_eyes_aigc_editor_progress_text_stage3_video = 0x29a8014a;
        public static final int emerald_eyes_aigc_network_error = 0x29a8014b;
        public static final int emerald_eyes_aigc_overload = 0x29a8014c;
        public static final int emerald_eyes_editor_dice_empty = 0x29a80155;
        public static final int emerald_eyes_editor_input_hint = 0x29a80158;
        public static final int emerald_eyes_editor_input_tips = 0x29a80159;
        public static final int render_video_data_empty = 0x29a80168;
    }
    public static final class style {
        public static final int DialogBottomToTopStyle = 0x29a9000a;
    }
}
