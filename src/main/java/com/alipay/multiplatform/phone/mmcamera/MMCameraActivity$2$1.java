/*
 * Take-picture result callback that MMCameraActivity$2 creates on each capture-button click. It
 * builds a status line from the success flag and the picBitmap of the metadata, or the word null
 * when no metadata arrives, and shows it through onShowToast, which posts the toast to the UI
 * thread.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$2$1 extends MMTakePictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Click listener that created this callback; its activity field leads to onShowToast.
     */
    final MMCameraActivity$2 clickListener;

    public MMCameraActivity$2$1(MMCameraActivity$2 click) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{click});
            if (code != null) {
                this.clickListener = (MMCameraActivity$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.clickListener = click;
    }

    @Override
    public void onTakePictureResult(boolean success, MMPictureMetaData metaData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{success, metaData, boolean.class,
                MMPictureMetaData.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        Object str;
        // StringBuilder.append(Object) uses String.valueOf, so picBitmap appears in its toString
        // form, and a null picBitmap or null metaData both print as null. Example: a failed
        // capture with no metadata gives "take picture result: false,metaData: null".
        StringBuilder append = new StringBuilder().append("take picture result: ").append(success).append(",metaData: ");
        if (metaData != null) {
            str = metaData.picBitmap;
        } else {
            str = "null";
        }
        // The text goes through onShowToast, which skips a finishing activity and runs the toast
        // on the UI thread.
        this.clickListener.activity.onShowToast(append.append(str).toString());
    }
}
