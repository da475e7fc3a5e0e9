package com.alipay.android.phone.wallet.openplatformapp_kmp;

/**
 * Resource ids of bundle android-phone-wallet-openplatformapp_kmp (package id 0x2c), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int atright_item_bg_voice = 0x2c050000;
        public static final int attic_grid_item_bg = 0x2c050001;
        public static final int transparent = 0x2c050002;
        public static final int uxappfw_bg_tabbar_more = 0x2c050003;
    }
    public static final class id {
        public static final int backAreaIcon = 0x2c060000;
        public static final int backAreaLayout = 0x2c060001;
        public static final int cardLayout = 0x2c060002;
        public static final int cardLayout2 = 0x2c060003;
        public static final int compose = 0x2c060004;
        public static final int content = 0x2c060005;
        public static final int dragView = 0x2c060006;
        public static final int firstArea = 0x2c060007;
        public static final int floatVoiceSearch = 0x2c060008;
        public static final int forthArea = 0x2c060009;
        public static final int gray = 0x2c06000a;
        public static final int grayArea = 0x2c06000b;
        public static final int imgAISearch = 0x2c06000c;
        public static final int searchHint = 0x2c06000d;
        public static final int searchTextViewLayout = 0x2c06000e;
        public static final int secondArea = 0x2c06000f;
        public static final int secondAreaIcon = 0x2c060010;
        public static final int secondTitleTextView = 0x2c060011;
        public static final int titleSetting = 0x2c060012;
        public static final int titleSettingIcon = 0x2c060013;
        public static final int titleTextView = 0x2c060014;
        public static final int viewDragLayout = 0x2c060015;
        public static final int voiceSearchArea = 0x2c060016;
        public static final int voiceSearchRoot = 0x2c060017;
    }
    public static final class layout {
        public static final int atright_fragment_layout = 0x2c070000;
        public static final int template_fragment = 0x2c070001;
    }
    public static final class style {
        public static final int APAdapter_TransparentActivity = 0x2c090000;
    }
}
