/*
 * Model object for a full-screen loading row. It carries one int, value, which starts at 0 because
 * the constructor never assigns it. The constructor only runs the PatchProxy check.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FullscreenLoadingItem {
    public static ChangeQuickRedirect quickRedirect;
    public int value;
    public FullscreenLoadingItem() {
        if (quickRedirect != null) {
            // A non-null ConstructorCode ends the constructor early. Since value is never assigned
            // here, it reads 0 on both paths.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
