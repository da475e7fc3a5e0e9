package com.alipay.mobile.rome.pushservice.integration;

/** Resource ids of the push service bundle (package 0x52, src/main/res-52) that its code uses. */
public final class R {
    public static final class anim {
        public static final int push_guide_bottom_in = 0x52470000;
        public static final int push_guide_bottom_out = 0x52470001;
    }

    public static final class id {
        public static final int root_view = 0x52450000;
        public static final int root_layout = 0x52450001;
        public static final int banner_image_view = 0x52450002;
        public static final int close_icon_image_view = 0x52450003;
        public static final int title_text_view = 0x52450004;
        public static final int option_first_layout = 0x52450005;
        public static final int first_option_check_icon = 0x52450006;
        public static final int first_option_text_view = 0x52450007;
        public static final int option_second_layout = 0x52450008;
        public static final int second_option_check_icon = 0x52450009;
        public static final int second_option_text_view = 0x5245000a;
        public static final int system_permission_off_layout = 0x5245000b;
        public static final int icon_image_view = 0x5245000c;
        public static final int system_permission_title_text_view = 0x5245000d;
        public static final int desc_text_view = 0x5245000e;
        public static final int not_now_btn = 0x5245000f;
        public static final int turn_on_btn = 0x52450010;
    }

    public static final class string {
        public static final int Push_not_now = 0x52460000;
        public static final int Push_turn_on_now = 0x52460001;
        public static final int Push_turn_on_type = 0x52460002;
        public static final int Push_only_type = 0x52460003;
    }
}
