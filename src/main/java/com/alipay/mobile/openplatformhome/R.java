package com.alipay.mobile.openplatformhome;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int dimen_homeheader_tip10 = 0x330400df;
        public static final int dimen_homeheader_tip12 = 0x330400e0;
        public static final int dimen_homeheader_tip13 = 0x330400e1;
    }
    public static final class layout {
        public static final int view_app_tip = 0x330700f0;
    }
    public static final class id {
        public static final int app_tip_icon = 0x330600f2;
        public static final int app_tip_indicator = 0x330600f3;
        public static final int app_tip_negative_container = 0x330600f4;
        public static final int app_tip_positive_container = 0x330600f5;
        public static final int app_tip_text = 0x330600f6;
        public static final int iv_rb = 0x330601f0;
        public static final int csr_rb = 0x330601f1;
    }
}
