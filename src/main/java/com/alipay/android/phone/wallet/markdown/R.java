package com.alipay.android.phone.wallet.markdown;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
public final class R {
    public static ChangeQuickRedirect quickRedirect;

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
    public static final class drawable {
        public static int chat_span_poi = 1766129670;
        public static int chat_span_related_entity = 1766129671;
        public static ChangeQuickRedirect quickRedirect;

        public drawable() {
            if (quickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
    public static final class id {
        public static int markwon_drawables_scheduler = 1766195267;
        public static int markwon_drawables_scheduler_last_text_hashcode = 1766195268;
        public static ChangeQuickRedirect quickRedirect;

        public id() {
            if (quickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0");
                if (proxy != null) {
                    proxy.afterSuper(this);
                }
            }
        }
    }

    public R() {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
