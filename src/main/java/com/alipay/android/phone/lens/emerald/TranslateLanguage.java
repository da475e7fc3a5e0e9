/*
 * Value type for one translation language option: displayName and subtitle are for display, and
 * code alone gives identity. equals and hashCode both use only code. Two entries with the same
 * code but different names are therefore equal and hash alike. code must be non-null for either
 * method to work.
 */
package com.alipay.android.phone.lens.emerald;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class TranslateLanguage {
    public String code;
    public String displayName;
    public static ChangeQuickRedirect redirectTarget;
    public String subtitle;

    public TranslateLanguage(String displayName, String subtitle, String code) {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{displayName, subtitle, code});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a TranslateLanguage, even
        // with the same code.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.code.equals(((TranslateLanguage) obj).code);
    }

    @Override
    public final int hashCode() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Hashing code alone keeps hashCode consistent with equals.
        return this.code.hashCode();
    }
}
