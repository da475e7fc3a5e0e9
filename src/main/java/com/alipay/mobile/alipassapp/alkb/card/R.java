package com.alipay.mobile.alipassapp.alkb.card;

/** Resource ids of the card widgets (card-pack bundle, package 0x4a, src/main/res-4a). */
public final class R {
    public static final class id {
        public static final int banner = 0x4a05000e;
    }

    public static final class layout {
        public static final int v2_card_banner_view = 0x4a030006;
    }
}
