package com.alipay.android.phone.lens.emerald.scancode;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int fl_preview_container = 0x29a601cd;
        public static final int ll_title_bar = 0x29a601ef;
        public static final int photo_btn = 0x29a601f6;
        public static final int root_view = 0x29a60202;
        public static final int scan_anim_view = 0x29a60204;
        public static final int title_back_btn = 0x29a60210;
    }
    public static final class layout {
        public static final int phone_lens_scan_code_activity = 0x29a70076;
    }
}
