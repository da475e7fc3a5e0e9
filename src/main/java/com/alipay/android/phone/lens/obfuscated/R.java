package com.alipay.android.phone.lens.obfuscated;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int anchorBar = 0x29a601a7;
        public static final int voiceStyle = 0x29a60224;
        public static final int world_event_1 = 0x29a60225;
        public static final int world_event_2 = 0x29a60226;
    }
    public static final class string {
        public static final int lens_network_not_available = 0x29a80166;
    }
}
