package com.alipay.android.phone.lens.emerald.widgets.imagination;

/**
 * Resource ids of bundle multiplatform-phone-product_lens (package id 0x29), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int emrld_config_imagination_preset_radius = 0x29a40231;
    }
    public static final class id {
        public static final int emerald_imagination_preset_arrow = 0x29a601bc;
        public static final int emerald_imagination_preset_image = 0x29a601bd;
        public static final int emerald_imagination_preset_title = 0x29a601be;
        public static final int emrld_imaginationPresetLoadingView_loadingView = 0x29a601bf;
        public static final int emrld_imaginationPresetLoadingView_titleView = 0x29a601c0;
    }
    public static final class layout {
        public static final int emrld_item_imagination_prest = 0x29a7006d;
    }
}
