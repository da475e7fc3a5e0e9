package com.alipay.android.phone.lens.emerald.history;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int action_view = 0x29a6019d;
        public static final int container = 0x29a6003c;
        public static final int footer_icon = 0x29a601ce;
        public static final int icon = 0x29a600af;
        public static final int message = 0x29a601f2;
        public static final int text_view = 0x29a6020f;
    }
}
