package com.pelrilia.multiplatform.phone.product_leopardcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/** R — product-leopardcamera Bundle 资源入口。 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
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
}
