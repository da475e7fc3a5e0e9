package com.alipay.android.phone.wallet.chatRTC;

/**
 * Resource ids of bundle android-phone-chatRTC (package id 0x2a), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int call_page_default_avatar = 0x2a050000;
    }
    public static final class id {
        public static final int answer = 0x2a060000;
        public static final int authentication_status = 0x2a060001;
        public static final int avtar = 0x2a060002;
        public static final int display_name = 0x2a060003;
        public static final int notice_view = 0x2a060004;
        public static final int reject = 0x2a060005;
    }
    public static final class layout {
        public static final int view_ctrtc_notice = 0x2a070000;
    }
    public static final class string {
        public static final int chatrtc_already_calling = 0x2a080000;
        public static final int chatrtc_already_calling_tip = 0x2a080001;
        public static final int chatrtc_dialog_confirm = 0x2a080002;
        public static final int chatrtc_dialog_network_tip = 0x2a080003;
        public static final int chatrtc_risk_answer = 0x2a080004;
        public static final int chatrtc_risk_refuse_answer = 0x2a080005;
        public static final int i_know = 0x2a080006;
    }
}
