package com.alipay.android.phone.wallet.health_api.api;

/**
 * Resource ids of bundle android-phone-wallet-sportbiz (package id 0x2d), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int lbs_paused = 0x2d050000;
        public static final int lbs_running = 0x2d050001;
    }
    public static final class id {
        public static final int lbs_status = 0x2d060000;
        public static final int lbs_status_tips = 0x2d060001;
    }
    public static final class layout {
        public static final int view_apbg_lbs_layout = 0x2d070000;
    }
    public static final class string {
        public static final int lbs_pause_tip_pre = 0x2d080000;
        public static final int lbs_running_tip_pre = 0x2d080001;
    }
}
