package com.alipay.android.phone.lens.utils;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class string {
        public static final int aigc_image_input_hint = 0x29a80134;
        public static final int aigc_video_input_hint = 0x29a80135;
    }
}
