/*
 * Declares the capture service contract: an external service whose capture takes a Bundle of
 * options and a listener for the result. Subclasses supply capture, and the constructor only
 * offers itself to the patch redirect after super() has run.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.service;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * 打开摄像头拍照。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public abstract class MMCameraCaptureService extends ExternalService {
    public static ChangeQuickRedirect patchRedirect;

    public MMCameraCaptureService() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * The params Bundle carries keys such as those in MMCaptureParamsKEY. How and when the
     * listener is called is left to the implementation.
     */
    public abstract void capture(Bundle params, MMCaptureListener l);

}
