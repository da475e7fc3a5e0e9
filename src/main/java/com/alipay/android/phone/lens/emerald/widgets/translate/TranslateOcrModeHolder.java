/*
 * Keeps one process-wide flag for the translate OCR mode in the shared INSTANCE. Callers read and
 * write the public enabled field directly, with no methods or synchronization around it.
 */
package com.alipay.android.phone.lens.emerald.widgets.translate;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 全局持有翻译OCR模式状态
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public final class TranslateOcrModeHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TranslateOcrModeHolder INSTANCE = new TranslateOcrModeHolder();
    public boolean enabled;

    public TranslateOcrModeHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starts off on every new instance unless the patch redirect takes over the constructor.
        this.enabled = false;
    }
}
