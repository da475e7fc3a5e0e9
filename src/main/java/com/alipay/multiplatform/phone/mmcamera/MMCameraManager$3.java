/*
 * Turns a still capture from MPaasScanService into a decoded, rotated Bitmap and reports it
 * through an MMTakePictureCallback. A successful frame is decoded with BitmapFactory and rotated
 * by its own rotation, mirrored when that rotation is 270. It is then wrapped in
 * MMPictureMetaData. Each failure path, including onTakenFailed, reports false with null metadata.
 * Each handler is skipped when an active patch reports that it handles the call.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;
import com.alipay.multiplatform.phone.mmcamera.utils.ImageUtils;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$3 implements MPaasScanService.OnPictureTakenListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCameraManager cameraManager;
    /**
     * Gets exactly one onTakePictureResult for each listener event that a patch does not take
     * over.
     */
    final MMTakePictureCallback takePictureCallback;

    public MMCameraManager$3(MMCameraManager manager, MMTakePictureCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, callback});
            if (code != null) {
                this.cameraManager = (MMCameraManager) code.getFieldValue(0);
                this.takePictureCallback = (MMTakePictureCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.cameraManager = manager;
        this.takePictureCallback = callback;
    }

    @Override
    public void onTakenSucceed(MPaasScanService.FrameMetaData frameData) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(frameData, this, changeQuickRedirect, "2", MPaasScanService.FrameMetaData.class, void.class).isSupported) {
            // Only non-null frames of format 256 are handled. Any other frame, or bytes that
            // BitmapFactory cannot decode, is reported as a failure with null metadata.
            if (frameData != null && frameData.format == 256) {
                // Decodes the whole data array with default options. A null result means the bytes
                // could not be decoded as an image.
                Bitmap pictureBitmap = BitmapFactory.decodeByteArray(frameData.data, 0, frameData.data.length, new BitmapFactory.Options());
                if (pictureBitmap != null) {
                    // Only rotation 270 asks for a mirror. Rotation 90 passes needMirror false to
                    // rotateBitmap, while 270 passes true.
                    boolean needMirror = frameData.rotation == 270;
                    // The returned bitmap replaces the decoded one, so the metadata carries the
                    // rotated result.
                    pictureBitmap = ImageUtils.rotateBitmap(pictureBitmap, frameData.rotation, needMirror);
                    MMLogger.d(MMCameraManager.TAG, "onTakenSucceed called, isCamera2: " + frameData.isCamera2 + ", needMirror: " + needMirror);
                    MMPictureMetaData pictureMetaData = new MMPictureMetaData();
                    pictureMetaData.picBitmap = pictureBitmap;
                    // Set to the same 256 the frame format was checked against above.
                    pictureMetaData.format = 256;
                    // The return keeps the failure report below from firing as well.
                    this.takePictureCallback.onTakePictureResult(true, pictureMetaData);
                    return;
                }
            }
            // Reached when frameData is null, its format is not 256, or decoding returned null.
            this.takePictureCallback.onTakePictureResult(false, null);
        }
    }

    @Override
    public void onTakenFailed() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.takePictureCallback.onTakePictureResult(false, null);
        }
    }
}
