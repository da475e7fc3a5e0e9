package com.alipay.android.phone.lens.emerald.widgets.funfact;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class anim {
        public static final int new_knowledge_large_card_in = 0x29a1001b;
        public static final int new_knowledge_large_card_left_in = 0x29a1001c;
        public static final int new_knowledge_large_card_left_out = 0x29a1001d;
        public static final int new_knowledge_large_card_out = 0x29a1001e;
        public static final int new_knowledge_left_fade_in = 0x29a1001f;
        public static final int new_knowledge_right_fade_in = 0x29a10020;
    }
    public static final class dimen {
        public static final int emerald_ar_logo_edit_padding = 0x29a40206;
        public static final int emerald_fun_fact_star_new_large_v2_button_height = 0x29a4022d;
        public static final int emerald_fun_fact_star_new_large_v2_iv_spacing = 0x29a4022e;
        public static final int emerald_fun_fact_star_new_large_v2_width = 0x29a4022f;
        public static final int emerald_fun_fact_star_new_qr_code_size = 0x29a40230;
    }
    public static final class drawable {
        public static final int emerald_fun_fact_star_new_bg = 0x29a502f2;
        public static final int emerald_fun_fact_star_new_right_top_bg = 0x29a502f3;
    }
    public static final class id {
        public static final int fun_fact_source_drag = 0x29a601d5;
        public static final int fun_fact_source_edit = 0x29a601d6;
    }
}
