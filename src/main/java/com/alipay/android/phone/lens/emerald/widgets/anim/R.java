package com.alipay.android.phone.lens.emerald.widgets.anim;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class color {
        public static final int emerald_eyes_anim_rect_bg = 0x29a300c8;
    }
    public static final class dimen {
        public static final int normal_px2 = 0x29a40239;
    }
}
