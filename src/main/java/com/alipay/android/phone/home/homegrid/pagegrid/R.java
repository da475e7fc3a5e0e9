package com.alipay.android.phone.home.homegrid.pagegrid;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int mpaas_public_text_size_14 = 0x33040116;
        public static final int public_text_size_module_h4 = 0x3304011b;
        public static final int tab_fixed_width = 0x3304011f;
        public static final int tab_normal_width = 0x33040120;
    }
    public static final class id {
        public static final int ind_container = 0x3306012b;
        public static final int iv_indicator = 0x33060136;
        public static final int tab_scrollview = 0x3306015e;
        public static final int tl_tabs = 0x33060170;
    }
    public static final class layout {
        public static final int homegrid_tab_indicator = 0x33070040;
    }
}
