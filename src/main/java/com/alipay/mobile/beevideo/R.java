package com.alipay.mobile.beevideo;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public final class R {
    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class array {
        public static int enhance_options = 0x6e610000;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class color {
        public static int thin_progress_thumb = 0x6e630000;
        public static int watermark_border_text = 0x6e630001;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class dimen {
        public static int exclusive_watermark_height = 0x6e640000;
        public static int exclusive_watermark_width = 0x6e640001;
        public static int register_num_textsize = 0x6e640002;
        public static int watermark_height = 0x6e640003;
        public static int watermark_margin_right = 0x6e640004;
        public static int watermark_margin_top = 0x6e640005;
        public static int watermark_width = 0x6e640006;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class drawable {
        public static int exclusive_water_mark = 0x6e650000;
        public static int ic_play_error = 0x6e650004;
        public static int ic_refresh = 0x6e650005;
        public static int ic_stream_video_shadow = 0x6e650007;
        public static int ic_stream_video_shadow2 = 0x6e650008;
        public static int ic_tab3_default_watermark = 0x6e650009;
        public static int ic_video_back = 0x6e65000a;
        public static int ic_video_brightness = 0x6e65000b;
        public static int ic_video_gotofull = 0x6e65000c;
        public static int ic_video_gotonormal = 0x6e65000d;
        public static int ic_video_mute = 0x6e65000e;
        public static int ic_video_pause = 0x6e65000f;
        public static int ic_video_play = 0x6e650010;
        public static int ic_video_top_shadow = 0x6e650011;
        public static int ic_video_unmute = 0x6e650012;
        public static int ic_video_volume = 0x6e650013;
        public static int play_water_mark = 0x6e65001e;
        public static int video_bottom_seekbar_progress = 0x6e650021;
        public static int video_center_gesture = 0x6e650022;
        public static int video_debug_panel_round_button = 0x6e650023;
        public static int video_diff_btn_corner = 0x6e650024;
        public static int video_diff_corner = 0x6e650025;
        public static int video_mobile_prompt_btn = 0x6e650026;
        public static int video_pause = 0x6e650027;
        public static int video_play = 0x6e650028;
        public static int video_progress = 0x6e650029;
        public static int video_round_corner = 0x6e65002a;
        public static int video_round_corner_pressed = 0x6e65002b;
        public static int video_round_corner_selector = 0x6e65002c;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class id {
        public static int bee_player_view = 0x6e660000;
        public static int btn_close_panel = 0x6e660001;
        public static int btn_collapse = 0x6e660002;
        public static int btn_copy_all = 0x6e660003;
        public static int btn_copy_src = 0x6e660004;
        public static int btn_enhance_compare = 0x6e660005;
        public static int btn_enhance_left = 0x6e660006;
        public static int btn_enhance_name = 0x6e660007;
        public static int btn_enhance_right = 0x6e660008;
        public static int btn_expand = 0x6e660009;
        public static int btn_h5_report = 0x6e66000a;
        public static int btn_source = 0x6e66000b;
        public static int btn_source_compare = 0x6e66000c;
        public static int btn_use_collection = 0x6e66000d;
        public static int fl_bee_player_view_container = 0x6e660010;
        public static int fl_container = 0x6e660011;
        public static int fl_play_plugins_container = 0x6e660012;
        public static int fl_play_view_container = 0x6e660013;
        public static int fl_player_container = 0x6e660014;
        public static int fl_surfaceview_container = 0x6e660016;
        public static int fl_surfaceviewcontainer = 0x6e660017;
        public static int holder_id = 0x6e66001b;
        public static int iv_background_img = 0x6e66001d;
        public static int iv_bottom_mute_btn = 0x6e66001e;
        public static int iv_bottom_play_btn = 0x6e66001f;
        public static int iv_center_play_btn = 0x6e660020;
        public static int iv_cover_image = 0x6e660022;
        public static int iv_cover_play = 0x6e660023;
        public static int iv_cover_poster = 0x6e660024;
        public static int iv_full_screen_btn = 0x6e660025;
        public static int iv_mute_btn = 0x6e660026;
        public static int iv_place_holder = 0x6e660028;
        public static int iv_prompt = 0x6e660029;
        public static int iv_screenshot = 0x6e66002a;
        public static int iv_stopped_cover = 0x6e66002b;
        public static int iv_top_back_btn = 0x6e66002c;
        public static int iv_top_finish_play = 0x6e66002d;
        public static int iv_watermark = 0x6e66002e;
        public static int left_better = 0x6e66002f;
        public static int license_num = 0x6e660030;
        public static int ll_continue_play = 0x6e660031;
        public static int ll_control_bar = 0x6e660032;
        public static int ll_definition_container = 0x6e660033;
        public static int ll_error_hint = 0x6e660034;
        public static int ll_hint_text = 0x6e660035;
        public static int ll_operation = 0x6e660036;
        public static int ll_operation1 = 0x6e660037;
        public static int ll_right_controller = 0x6e660038;
        public static int ll_speed_container = 0x6e660039;
        public static int ll_watermark_container = 0x6e66003a;
        public static int pb_buffering = 0x6e66003b;
        public static int pb_loading = 0x6e66003c;
        public static int push_btn_close_panel = 0x6e66003d;
        public static int push_btn_collapse = 0x6e66003e;
        public static int push_btn_copy_all = 0x6e66003f;
        public static int push_btn_copy_src = 0x6e660040;
        public static int push_btn_expand = 0x6e660041;
        public static int push_iv_screenshot = 0x6e660042;
        public static int push_ll_operation = 0x6e660043;
        public static int push_tv_debug_info = 0x6e660044;
        public static int right_better = 0x6e660045;
        public static int rl_activity_container = 0x6e660046;
        public static int rl_container = 0x6e660047;
        public static int rl_cover_poster = 0x6e660048;
        public static int rl_player_downgrade = 0x6e660049;
        public static int rl_player_poster = 0x6e66004a;
        public static int rl_time_progress = 0x6e66004b;
        public static int rl_volume_brightness = 0x6e66004c;
        public static int rl_watermark = 0x6e66004d;
        public static int same = 0x6e66004e;
        public static int sb_line_seekbar = 0x6e660050;
        public static int sb_progress = 0x6e660051;
        public static int sb_progress_control = 0x6e660052;
        public static int spinner_left = 0x6e660053;
        public static int spinner_right = 0x6e660054;
        public static int tex_view = 0x6e660055;
        public static int top_btns = 0x6e660056;
        public static int tv_adjust_speed = 0x6e660057;
        public static int tv_collection_desc = 0x6e660058;
        public static int tv_collection_name = 0x6e660059;
        public static int tv_debug_info = 0x6e66005a;
        public static int tv_decoder_hint = 0x6e66005b;
        public static int tv_error_hint = 0x6e66005c;
        public static int tv_mobile_network_hint = 0x6e66005d;
        public static int tv_prompt = 0x6e66005e;
        public static int tv_retry_hint = 0x6e66005f;
        public static int tv_switch_hint = 0x6e660060;
        public static int tv_time_progress = 0x6e660061;
        public static int tv_video_definition = 0x6e660062;
        public static int tv_video_duration = 0x6e660063;
        public static int tv_video_played_time = 0x6e660064;
        public static int video_pager = 0x6e660065;
        public static int water_mark = 0x6e660066;
        public static int youku_num = 0x6e660067;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class layout {
        public static int activity_debug_video_compare = 0x6e670000;
        public static int activity_player_diff = 0x6e670001;
        public static int activity_video_diff = 0x6e670002;
        public static int activity_youku_player_test = 0x6e670003;
        public static int layout_adjust_play_speed_view = 0x6e670004;
        public static int layout_bee_player_downgrade_view = 0x6e670005;
        public static int layout_bee_player_wrapper = 0x6e670009;
        public static int layout_bee_video_player_view = 0x6e67000a;
        public static int layout_buffering_view = 0x6e67000b;
        public static int layout_center_gesture_prompt = 0x6e67000c;
        public static int layout_center_toolbar = 0x6e67000d;
        public static int layout_close_btn_view = 0x6e67000e;
        public static int layout_loading_dialog = 0x6e67000f;
        public static int layout_mf_live_player_view = 0x6e670010;
        public static int layout_mf_live_surfaceview = 0x6e670011;
        public static int layout_mobilenet_prompt = 0x6e670012;
        public static int layout_network_hint = 0x6e670013;
        public static int layout_place_holder = 0x6e670014;
        public static int layout_player_activity = 0x6e670015;
        public static int layout_player_debug_panel = 0x6e670016;
        public static int layout_player_empty_pulgin = 0x6e670017;
        public static int layout_player_err_hint = 0x6e670018;
        public static int layout_player_hwdec_hint = 0x6e670019;
        public static int layout_player_poster = 0x6e67001a;
        public static int layout_player_slice_seekbar = 0x6e67001b;
        public static int layout_player_stopped_cover = 0x6e67001c;
        public static int layout_player_tab3_watermark = 0x6e67001d;
        public static int layout_player_toolbar = 0x6e67001e;
        public static int layout_player_watermark = 0x6e67001f;
        public static int layout_player_watermark_container = 0x6e670020;
        public static int layout_pusher_debug_panel = 0x6e670021;
        public static int layout_switch_definition_hint = 0x6e670022;
        public static int layout_switch_definition_view = 0x6e670023;
        public static int layout_top_toolbar_view = 0x6e670024;
        public static int layout_video_collection_frag = 0x6e670025;
        public static int layout_video_item_view = 0x6e670026;
        public static int layout_youku_player_surfaceview = 0x6e670027;
        public static int layout_youku_player_view = 0x6e670028;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class string {
        public static int app_name = 0x6e680000;
        public static int str_brightness = 0x6e680001;
        public static int str_continue_play = 0x6e680002;
        public static int str_failed_by_downgrade = 0x6e680003;
        public static int str_failed_network_error = 0x6e680004;
        public static int str_failed_other_reason = 0x6e680005;
        public static int str_retry = 0x6e680006;
        public static int str_start_play_video = 0x6e680007;
        public static int str_stop_play_video = 0x6e680008;
        public static int str_using_mobile_network = 0x6e680009;
        public static int str_using_mobile_network_with_size = 0x6e68000a;
        public static int str_using_mobile_network_without_size = 0x6e68000b;
        public static int str_video = 0x6e68000c;
        public static int str_video_thumb = 0x6e68000d;
        public static int str_volume = 0x6e68000e;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static final class style {
        public static int AppBaseTheme = 0x6e690000;
        public static int AppTheme = 0x6e690001;
        public static int MyDialog = 0x6e690002;
        public static int edit_button_style = 0x6e690003;
        public static int sty_video_progress_seek = 0x6e690005;
        public static int sty_video_slice_seek = 0x6e690006;
    }
}
