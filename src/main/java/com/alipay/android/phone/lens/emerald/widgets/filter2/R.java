package com.alipay.android.phone.lens.emerald.widgets.filter2;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int emerald_eyes_filter_item_text_color_selector = 0x29a300ca;
        public static final int emerald_eyes_filter_item_text_color_stroke = 0x29a300cb;
    }
    public static final class dimen {
        public static final int emerald_eyes_filter_item_animView_height = 0x29a40223;
        public static final int emerald_eyes_filter_item_animView_width = 0x29a40224;
        public static final int emerald_eyes_filter_item_new_flag_height = 0x29a40225;
        public static final int emerald_eyes_filter_item_new_flag_width = 0x29a40226;
        public static final int emerald_eyes_filter_item_title_normal_size = 0x29a40227;
        public static final int emerald_eyes_filter_item_title_selected_size = 0x29a40228;
        public static final int emerald_eyes_filter_item_title_selected_stroke_width = 0x29a40229;
    }
    public static final class drawable {
        public static final int emerald_eyes_filter_item_frame21 = 0x29a502e4;
    }
}
