package com.alipay.android.phone.openplatform;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int add2Home_margin = 0x330400cb;
    }
    public static final class id {
        public static final int local_app_layout = 0x33060186;
    }
    public static final class layout {
        public static final int layout_addtohome_item = 0x33070042;
        public static final int layout_addtohome_item_int = 0x33070043;
        public static final int layout_addtohome_item_v2_new = 0x33070044;
    }
}
