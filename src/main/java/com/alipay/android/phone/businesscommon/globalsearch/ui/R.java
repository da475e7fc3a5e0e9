package com.alipay.android.phone.businesscommon.globalsearch.ui;

/**
 * Resource ids of bundle android-phone-wallet-globalsearch (package id 0x66), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int bottom_line = 0x66060118;
        public static final int delete = 0x66060119;
        public static final int feed_list = 0x6606011a;
        public static final int icon = 0x6606011b;
        public static final int net_container = 0x6606011c;
        public static final int net_content = 0x660600b4;
        public static final int no_net = 0x660600b5;
        public static final int status_container = 0x660600f1;
        public static final int text = 0x66060102;
        public static final int top_mark = 0x6606011d;
    }
    public static final class layout {
        public static final int fragment_error_net = 0x6607006d;
        public static final int fragment_font_loading = 0x6607006e;
        public static final int history_item_layout = 0x6607006f;
    }
    public static final class string {
        public static final int network_retry = 0x6608004f;
        public static final int rds_error = 0x66080050;
        public static final int rds_error_sub = 0x66080051;
    }
}
