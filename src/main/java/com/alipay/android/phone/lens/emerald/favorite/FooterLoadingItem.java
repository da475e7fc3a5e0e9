/*
 * Model object for the footer loading row. It has no fields, and FooterLoadingHolder.bind accepts
 * it without reading anything from it.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FooterLoadingItem {
    public static ChangeQuickRedirect quickRedirect;
    public FooterLoadingItem() {
        if (quickRedirect != null) {
            // A non-null ConstructorCode from PatchProxy makes the constructor return early. With
            // no fields there is nothing else to skip.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
