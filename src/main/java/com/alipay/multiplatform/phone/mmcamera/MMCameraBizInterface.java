/*
 * Declares camera controls for business callers, including taking a picture whose outcome arrives
 * through a callback rather than a return value, plus a parameter query and teardown.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.Matrix;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMTakePictureCallback;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "多模态摄像头", BundleName = "multiplatform-phone-product_multimodalcamera")
public interface MMCameraBizInterface {

    void cameraActionOpenCamera();

    void cameraActionCloseCamera();

    void cameraActionSwitchCamera(boolean front);

    void cameraActionTakePic(MMTakePictureCallback mmTakePictureCallback);

    void cameraActionTouchFocus(int x, int y);

    void cameraActionZoom(float scale);

    void cameraActionOpFlash(boolean open);

    /**
     * Implementations that do not override this return null, so callers must check for null before
     * applying the matrix.
     */
    default Matrix getFrameToViewMatrix() {
        return null;
    }

    Object getCameraParams(MMCameraExportParam param);

    void destroy();
}
