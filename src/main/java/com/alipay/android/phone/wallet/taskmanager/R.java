package com.alipay.android.phone.wallet.taskmanager;

/**
 * Resource ids of bundle android-phone-wallet-taskmanager (package id 0x2b), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int list = 0x2b060000;
        public static final int more_record_btn = 0x2b060001;
        public static final int page_close_btn = 0x2b060002;
        public static final int page_loading_view = 0x2b060003;
        public static final int page_title = 0x2b060004;
        public static final int status_bar = 0x2b060005;
    }
    public static final class layout {
        public static final int activity_task_manager = 0x2b070000;
    }
    public static final class string {
        public static final int all_footprint = 0x2b080000;
        public static final int cancel = 0x2b080001;
        public static final int clear_empty = 0x2b080002;
        public static final int clear_ensure = 0x2b080003;
        public static final int more_recent_entry = 0x2b080004;
    }
}
