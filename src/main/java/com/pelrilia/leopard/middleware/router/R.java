package com.pelrilia.leopard.middleware.router;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class R {
    public static ChangeQuickRedirect changeRedirect;

    public R() {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class anim {
        public static int slide_out_bottom = 1967194112;
        public static ChangeQuickRedirect changeRedirect;

        public anim() {
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class drawable {
        public static int biz_web_progress = 1967456260;
        public static int ic_attention = 1967456261;
        public static int ic_back = 1967456262;
        public static int icon_back_white = 1967456263;
        public static ChangeQuickRedirect changeRedirect;

        public drawable() {
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class id {
        public static int fl_container = 1967521796;
        public static int fl_web_container = 1967521798;
        public static int iv_web_back = 1967521799;
        public static int ll_title_container = 1967521800;
        public static int progress_bar = 1967521801;
        public static int status_bar_placeholder = 1967521802;
        public static int tv_web_tip = 1967521807;
        public static int tv_web_title = 1967521808;
        public static ChangeQuickRedirect changeRedirect;

        public id() {
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class layout {
        public static int biz_activity_web = 1967587328;
        public static int biz_fragment_web = 1967587330;
        public static ChangeQuickRedirect changeRedirect;

        public layout() {
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }
}
