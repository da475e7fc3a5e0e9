package com.alipay.mobile.antui;

/** R class of the antui bundle (package 0x2f): the names the home bundle's views look up. */
public final class R {
    public static final class dimen {
        public static final int icon_expand_text_size = 0x2f040000;
        public static final int suggest_text_size = 0x2f040001;
        public static final int suggest_text_size_new = 0x2f040002;
    }

    public static final class drawable {
        public static final int app_background = 0x2f050000;
    }

    public static final class id {
        public static final int tv_status = 0x2f060000;
        public static final int btn_status = 0x2f060001;
        public static final int tip_status = 0x2f060002;
        public static final int icon_triangle = 0x2f060003;
        public static final int icon_arrow_right = 0x2f060004;
    }
    public static final class layout {
        public static final int home_suggest_app_v4_layout = 0x2f080000;
    }

    public static final class string {
        public static final int Home_Suggest_Add = 0x2f090000;
        public static final int iconfont_systen_triangle = 0x2f090001;
        public static final int iconfont_ad_right = 0x2f090002;
    }

    public static final class style {
        public static final int noTitleTransBgDialogStyle = 0x2f070000;
    }
}
