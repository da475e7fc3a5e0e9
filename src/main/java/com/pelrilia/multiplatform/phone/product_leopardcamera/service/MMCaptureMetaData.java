/*
 * Mutable holder for one capture result: a bitmap, the saved file path, an EXIF-style orientation,
 * an action string and a format code. All fields are public, with no checks, and the constructor
 * leaves them at their defaults.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.service;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureMetaData {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 可能是空的，当使用“KEY_USE_PATH=TRUE”时
     */
    public Bitmap picBitmap;
    /**
     * 图片的保持路径
     */
    public String path;
    /**
     * 参考ExifInterface.getAttributeInt
     */
    public int orientation;
    public String action;

    /**
     * MMCameraService's capture format
     */
    public int format;

    /**
     * Leaves picBitmap, path and action null and orientation and format at 0 until the producer
     * fills them in.
     */
    public MMCaptureMetaData() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
