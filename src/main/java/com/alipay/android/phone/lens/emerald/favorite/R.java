package com.alipay.android.phone.lens.emerald.favorite;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int loading_view = 0x29a601f1;
    }
}
