package com.alipay.android.app.template;

/**
 * Resource ids of bundle android-phone-wallet-templatemanager (package id 0x2e), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int tag_webview_auto_resize = 0x2e060001;
        public static final int tag_webview_broadcast = 0x2e060002;
        public static final int tag_webview_mqp_token = 0x2e060003;
        public static final int tag_webview_page = 0x2e060004;
    }
}
