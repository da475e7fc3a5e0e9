package com.pelrilia.leopard.extapi.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Resource IDs for the leopard_extapi module.
 */
@MpaasClassInfo(ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
public final class R {
    public static ChangeQuickRedirect changeQuickRedirect;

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

    @MpaasClassInfo(ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
    public static final class id {
        public static int content_layout = 0x7f030000;
        public static int fl_h5_loading = 0x7f030001;
        public static int fl_h5_root = 0x7f030002;
        public static int fl_h5_titlebar = 0x7f030003;
        public static int iv_h5_back = 0x7f030004;
        public static int ll_h5_title_container = 0x7f030005;
        public static int loading_layout = 0x7f030006;
        public static int pb_h5_title_loading = 0x7f030007;
        public static int tv_h5_title = 0x7f030008;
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

    @MpaasClassInfo(ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
    public static final class layout {
        public static int activity_h5_container = 0x7f040000;
        public static int extapi_h5_container = 0x7f040001;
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

    @MpaasClassInfo(ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
    public static final class color {
        public static int color_bg_primary = 0x7f010000;
        public static int color_text_primary = 0x7f010001;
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

    @MpaasClassInfo(ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi")
    public static final class drawable {
        public static int icon_back_new = 0x7f020000;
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
}
