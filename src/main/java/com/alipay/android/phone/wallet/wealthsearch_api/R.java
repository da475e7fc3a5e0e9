package com.alipay.android.phone.wallet.wealthsearch_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * R
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructor
     */
    public R() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * R.string
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class string {

        public static final int contacts_search = 0x6f870000;
        public static final int iconfont_home_search = 0x6f870001;
        public static final int iconfont_home_voice = 0x6f870002;
        public static ChangeQuickRedirect changeQuickRedirect;

        public string() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.styleable
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class styleable {

        public static final int SearchBar_backIconDrawable = 0;
        public static final int SearchBar_backIconUnicode = 1;
        public static final int SearchBar_editHintColor = 2;
        public static final int SearchBar_editIconColor = 3;
        public static final int SearchBar_editTextColor = 4;
        public static final int SearchBar_hintIconDrawable = 5;
        public static final int SearchBar_hintIconUnicode = 6;
        public static final int SearchBar_inputMaxLength = 7;
        public static final int SearchBar_isShowSearchBtn = 8;
        public static final int SearchBar_isShowVoiceSearch = 9;
        public static final int SearchBar_searchButtonText = 10;
        public static final int SearchBar_searchEditHint = 11;
        public static final int SearchBar_searchEditText = 12;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int[] SearchBar = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c
        };

        /**
         * Constructor
         */
        public styleable() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        static {
            /* remap 0x7f package ids into this bundle's 0x6f range, shifting the type byte by 0x80 */
            for (int i = 0, len = SearchBar.length; i < len; i++) {
                if (SearchBar[i] >>> 24 == 0x7f) {
                    SearchBar[i] = 0x6f000000 |
                        (0xffff & SearchBar[i]) |
                        ((0x00000080 + ((0x00ff0000 & SearchBar[i]) >> 16)) << 16);
                }
            }
        }

    }

    /**
     * R.color
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class color {

        public static final int AU_COLOR6                       = 0x6f820000;
        public static final int AU_COLOR_MAIN_CONTENT           = 0x6f820001;
        public static final int AU_COLOR_SEARCH_EDIT_HINT_COLOR = 0x6f820002;
        public static final int AU_COLOR_SEARCH_INPUT_BG        = 0x6f820003;
        public static final int AU_COLOR_SEARCH_INPUT_BG_TRANS  = 0x6f820004;
        public static final int AU_COLOR_SEARCH_INPUT_HINT      = 0x6f820005;
        public static final int AU_COLOR_SEARCH_INPUT_ICON      = 0x6f820006;
        public static final int AU_COLOR_UNIVERSAL_BG           = 0x6f820007;
        public static final int au_button_background_fff        = 0x6f820008;
        public static ChangeQuickRedirect changeQuickRedirect;

        public color() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.drawable
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class drawable {

        public static final int au_cursor_drawable         = 0x6f840000;
        public static final int au_search_input_bg_trans   = 0x6f840001;
        public static final int au_search_input_bg_white   = 0x6f840002;
        public static final int search_bar_input_bg        = 0x6f840003;
        public static final int search_bar_new_home_bg     = 0x6f840004;
        public static final int search_view_input_bg       = 0x6f840005;
        public static ChangeQuickRedirect changeQuickRedirect;

        public drawable() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.layout
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class layout {

        public static final int au_search_view_v2          = 0x6f860000;
        public static ChangeQuickRedirect changeQuickRedirect;

        public layout() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.id
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class id {

        public static final int left_container             = 0x6f850000;
        public static final int searchInputBoxContainer    = 0x6f850001;
        public static final int search_bg                  = 0x6f850002;
        public static final int search_clear_btn           = 0x6f850003;
        public static final int search_icon                = 0x6f850004;
        public static final int search_input_box           = 0x6f850005;
        public static final int search_voice_btn           = 0x6f850006;
        public static final int tv_search                  = 0x6f850007;
        public static final int view_divider               = 0x6f850008;
        public static ChangeQuickRedirect changeQuickRedirect;

        public id() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.attr
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class attr {

        public static final int backIconDrawable           = 0x6f810000;
        public static final int backIconUnicode            = 0x6f810001;
        public static final int editHintColor              = 0x6f810002;
        public static final int editIconColor              = 0x6f810003;
        public static final int editTextColor              = 0x6f810004;
        public static final int hintIconDrawable           = 0x6f810005;
        public static final int hintIconUnicode            = 0x6f810006;
        public static final int inputMaxLength             = 0x6f810007;
        public static final int isShowSearchBtn            = 0x6f810008;
        public static final int isShowVoiceSearch          = 0x6f810009;
        public static final int searchButtonText           = 0x6f81000a;
        public static final int searchEditHint             = 0x6f81000b;
        public static final int searchEditText             = 0x6f81000c;
        public static ChangeQuickRedirect changeQuickRedirect;

        public attr() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

    /**
     * R.dimen
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-wealthsearch_api")
    public static final class dimen {

        public static final int search_bar_hint_height     = 0x6f830000;
        public static final int search_bar_hint_icon_space_text = 0x6f830001;
        public static final int search_bar_hint_icon_space_view = 0x6f830002;
        public static ChangeQuickRedirect changeQuickRedirect;

        public dimen() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

    }

}
