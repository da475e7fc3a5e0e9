package com.alipay.android.phone.home.widget.activitydialog;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int font_mode_app_dialog_hand_size = 0x330400e5;
        public static final int font_mode_app_dialog_height = 0x330400e6;
        public static final int font_mode_app_icon_margin_top = 0x330400e7;
        public static final int front_mode_app_icon_left_margin = 0x330400e9;
    }
    public static final class id {
        public static final int actionButton = 0x330600d8;
        public static final int appDescTextView = 0x330600e7;
        public static final int appHand = 0x330600e8;
        public static final int appHighLightView = 0x330600e9;
        public static final int appIconImageView = 0x330600ea;
        public static final int appLayout = 0x330600eb;
        public static final int appNameTextView = 0x330600ec;
        public static final int appText = 0x330600ed;
        public static final int closeLayout = 0x33060103;
    }
    public static final class layout {
        public static final int activity_font_page_guide = 0x33070031;
    }
}
