/*
 * Receives the result of a take-picture request and routes it back through the fragment. It
 * carries the orientation that was passed in when the callback was created. On success, the
 * picture metadata and that orientation go to the fragment's back-picture action. On failure, the
 * hosting application is destroyed if the host is an MMCameraCaptureActivity, and then the
 * fragment's cancel action runs. When MMCameraCaptureServiceImpl.gMMCaptureListener is null, only
 * the log line is written.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMPictureMetaData;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.impl.MMCameraCaptureServiceImpl;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$6 extends MMTakePictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCaptureFragment fragment;
    /**
     * Fixed at construction and passed on unchanged with a successful result.
     */
    final int captureOrientation;

    public MMCaptureFragment$6(MMCaptureFragment fragment, int captureOrientation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Integer.valueOf(captureOrientation)});
            if (code != null) {
                this.fragment = (MMCaptureFragment) code.getFieldValue(0);
                // On the redirected constructor path, the orientation comes back boxed from slot 1
                // and is unboxed into the int field.
                this.captureOrientation = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.captureOrientation = captureOrientation;
    }

    @Override
    public void onTakePictureResult(boolean success, MMPictureMetaData metaData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy array holds the two arguments in slots 0 and 1, their types in slots 2 and
            // 3, and the void return type in slot 4.
            Object[] args = new Object[5];
            args[0] = success;
            args[2] = boolean.class;
            args[1] = metaData;
            args[3] = MMPictureMetaData.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        StringBuilder stringBuilder = new StringBuilder("onTakePictureResult success: ");
        stringBuilder.append(success);
        stringBuilder.append(",metaData: ");
        // For non-null metaData, the log shows the bitmap size as width_height, for example
        // 1080_1920. A non-null metaData is therefore expected to carry a non-null picBitmap.
        stringBuilder.append(metaData != null ? new StringBuilder().append(metaData.picBitmap.getWidth()).append("_").append(metaData.picBitmap.getHeight()).toString() : "null");
        MMCaptureLogger.d(MMCaptureFragment.TAG, stringBuilder.toString());
        // With no global capture listener set, the result is dropped after logging, on both
        // success and failure.
        if (MMCameraCaptureServiceImpl.gMMCaptureListener != null) {
            if (success) {
                MMCaptureFragment._$$Nest$mactionBackPictureMetaData(this.fragment, metaData, this.captureOrientation);
            } else {
                // The application is destroyed only when mAttachActivity is non-null and is an
                // MMCameraCaptureActivity. Any other host skips straight to the cancel action.
                if (!(this.fragment.mAttachActivity == null || !(this.fragment.mAttachActivity instanceof MMCameraCaptureActivity))) {
                    ((MMCameraCaptureActivity) this.fragment.mAttachActivity).getActivityApplication().destroy(null);
                }
                // Cancel runs on every failure that has a listener set, whether or not the
                // application was destroyed first.
                MMCaptureFragment._$$Nest$mactionBackCancel(this.fragment);
            }
        }
    }
}
