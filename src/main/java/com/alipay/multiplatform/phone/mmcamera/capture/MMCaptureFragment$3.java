/*
 * Capture-button listener that asks the fragment's camera service to take a picture. It hands the
 * service a MMCaptureFragment$3$1, which logs the result and finishes the activity.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.capture.CaptureButton;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$3 implements CaptureButton.CaptureListener {
    public static ChangeQuickRedirect patchRedirect;
    final MMCaptureFragment this$0;

    public MMCaptureFragment$3(MMCaptureFragment mMCaptureFragment) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment});
            if (redirect != null) {
                // On a redirect, the outer fragment comes from the redirect's first field value,
                // so the final field is set on both paths.
                this.this$0 = (MMCaptureFragment) redirect.getFieldValue(0);
                redirect.afterSuper(this);
                return;
            }
        }
        this.this$0 = mMCaptureFragment;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.ui.CaptureButton.CaptureListener
    public void takePictures() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            // The service is read from the fragment at tap time. While it is null, a press does
            // nothing and no callback is created.
            if (this.this$0.mMMCameraBizService != null) {
                this.this$0.mMMCameraBizService.cameraActionTakePic(new MMCaptureFragment$3$1(this));
            }
        }
    }
}
