/*
 * Abstract callback that capture callers subclass to receive the outcome of a capture as a success
 * flag plus result metadata.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public abstract class MMCaptureListener {
    public static ChangeQuickRedirect patchRedirect;

    public MMCaptureListener() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The success flag and the metadata arrive together. The shown code sets no rule on whether md
     * is filled when success is false.
     */
    public abstract void onAction(boolean success, MMCaptureMetaData md);
}
