package com.pelrilia.leopard.lpmarkdown;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class R {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class color {

        public static int lpmarkdown_color_bg_primary = 1765998621;

        public static int lpmarkdown_color_icon_primary = 1765998622;

        public static int lpmarkdown_white = 1765998623;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class drawable {

        public static int icon_back = 1766129711;

        public static int icon_table_copy = 1766129716;

        public static int icon_table_magnify = 1766129717;

        public static int placeholderdefault = 1766129718;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class id {

        public static int back = 1766195330;

        public static int markdown_need_animation = 1766195265;

        public static int markdown_original_text = 1766195266;

        public static int rl_root = 1766195334;

        public static int tv_table = 1766195339;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class layout {

        public static int activity_magnify_table = 1766260757;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class string {

        public static int lpmarkdown_back = 1766391849;

        public static int lpmarkdown_copy_failed = 1766391823;

        public static int lpmarkdown_copy_success = 1766391824;
    }
}
