/*
 * Take-picture callback that logs the outcome of a capture and then finishes the activity hosting
 * the fragment. It reaches the fragment through the MMCaptureFragment$3 that created it.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMPictureMetaData;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$3$1 extends MMTakePictureCallback {
    public static ChangeQuickRedirect patchRedirect;
    final MMCaptureFragment$3 this$1;

    public MMCaptureFragment$3$1(MMCaptureFragment$3 outer) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer});
            if (redirect != null) {
                this.this$1 = (MMCaptureFragment$3) redirect.getFieldValue(0);
                redirect.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback
    public void onTakePictureResult(boolean z, MMPictureMetaData mMPictureMetaData) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(z), mMPictureMetaData, Boolean.TYPE, MMPictureMetaData.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // Non-null metadata is assumed to carry a non-null picBitmap. Example: success true
            // with a 1080 by 1920 bitmap logs "onTakePictureResult success: true,metaData:
            // 1080_1920". Null metadata logs "metaData: null".
            MMLogger.d(MMCaptureFragment.TAG, "onTakePictureResult success: " + z + ",metaData: " + (mMPictureMetaData != null ? mMPictureMetaData.picBitmap.getWidth() + "_" + mMPictureMetaData.picBitmap.getHeight() : "null"));
            // The activity is finished whether or not the capture succeeded.
            this.this$1.this$0.getActivity().finish();
        }
    }
}
