package com.alipay.android.phone.lens.emerald.widgets.funfact.star;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int ee_dp_251 = 0x29a40205;
    }
    public static final class drawable {
        public static final int emerald_easteregg_multi_text_icon = 0x29a502df;
    }
    public static final class string {
        public static final int emerald_easteregg_shop_desc = 0x29a80143;
    }
}
