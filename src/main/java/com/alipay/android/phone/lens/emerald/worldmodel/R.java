package com.alipay.android.phone.lens.emerald.worldmodel;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int util_white_90p = 0x29a300d2;
    }
    public static final class dimen {
        public static final int dimen_wm_joystick_diameter = 0x29a40203;
        public static final int dimen_wm_joystick_margin_left = 0x29a40204;
        public static final int world_model_joystick_arrow_height = 0x29a40241;
        public static final int world_model_joystick_arrow_orbit = 0x29a40242;
        public static final int world_model_joystick_arrow_width = 0x29a40243;
        public static final int world_model_joystick_base_size = 0x29a40244;
        public static final int world_model_joystick_knob_height = 0x29a40245;
        public static final int world_model_joystick_knob_width = 0x29a40246;
        public static final int world_model_joystick_thumb_size = 0x29a40247;
        public static final int world_model_joystick_view_height = 0x29a40248;
    }
    public static final class drawable {
        public static final int emerald_world_model_end = 0x29a502f4;
        public static final int emerald_world_model_end_epic = 0x29a502f5;
        public static final int emerald_world_model_sound_off = 0x29a502f6;
        public static final int emerald_world_model_sound_on = 0x29a502f7;
        public static final int world_model_join_this_equipment = 0x29a5030d;
        public static final int world_model_join_this_equipment_active = 0x29a5030e;
        public static final int world_model_joystick_arrow = 0x29a5030f;
        public static final int world_model_joystick_base = 0x29a50310;
        public static final int world_model_joystick_knob = 0x29a50311;
    }
    public static final class id {
        public static final int closeView = 0x29a601aa;
        public static final int countDownContainer = 0x29a601ab;
        public static final int countDownText = 0x29a601ac;
        public static final int endContainer = 0x29a601c1;
        public static final int endDescView = 0x29a601c2;
        public static final int endExitView = 0x29a601c3;
        public static final int endImageView = 0x29a601c4;
        public static final int endRetryView = 0x29a601c5;
        public static final int eventToastContainer = 0x29a601c6;
        public static final int eventView1 = 0x29a601c7;
        public static final int eventView2 = 0x29a601c8;
        public static final int eventView3 = 0x29a601c9;
        public static final int guideAnimView = 0x29a601d7;
        public static final int guideContainer = 0x29a601d8;
        public static final int joystickDirectionView = 0x29a601e6;
        public static final int loadingIconView = 0x29a601f0;
        public static final int overlayContainer = 0x29a601f4;
        public static final int perspectiveTouchView = 0x29a601f5;
        public static final int renderContainer = 0x29a601fb;
        public static final int renderPlaceholder = 0x29a601fc;
        public static final int soundIconView = 0x29a60208;
        public static final int soundView = 0x29a60209;
        public static final int startContainer = 0x29a6020a;
        public static final int startText = 0x29a6020b;
    }
    public static final class layout {
        public static final int fragment_world_model = 0x29a7006e;
    }
    public static final class string {
        public static final int emerald_world_model_end_desc = 0x29a8015d;
        public static final int emerald_world_model_end_desc2 = 0x29a8015e;
        public static final int emerald_world_model_end_desc_epic = 0x29a8015f;
        public static final int emerald_world_model_preparing = 0x29a80160;
        public static final int emerald_world_model_preparing_portrait = 0x29a80161;
        public static final int world_model_join_this_equipment = 0x29a8016b;
    }
}
