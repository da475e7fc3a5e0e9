package com.alipay.android.phone.wallet.markwon_ext;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
public final class R {
    public static ChangeQuickRedirect quickRedirect;

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
    public static final class attr {
        public static int jlmv_alignHorizontal = 1765933062;
        public static int jlmv_alignVertical = 1765933063;
        public static int jlmv_background = 1765933064;
        public static int jlmv_latex = 1765933065;
        public static int jlmv_textColor = 1765933066;
        public static int jlmv_textSize = 1765933067;
        public static ChangeQuickRedirect quickRedirect;

        public attr() {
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
        public static int center = 1766195202;
        public static int end = 1766195205;
        public static int markwon_tables_scheduler = 1766195269;
        public static int start = 1766195282;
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务", ExportJarName = "unknown")
    public static final class styleable {
        public static int JLatexMathView_jlmv_alignHorizontal;
        public static int JLatexMathView_jlmv_alignVertical = 1;
        public static int JLatexMathView_jlmv_background = 2;
        public static int JLatexMathView_jlmv_latex = 3;
        public static int JLatexMathView_jlmv_textColor = 4;
        public static int JLatexMathView_jlmv_textSize = 5;
        public static ChangeQuickRedirect quickRedirect;
        public static int[] JLatexMathView = {1765933062, 1765933063, 1765933064, 1765933065, 1765933066, 1765933067};

        public styleable() {
            if (quickRedirect != null) {
                ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "1");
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
