/*
 * Declares page lifecycle notifications, camera actions such as open, close, focus, switch and
 * zoom, a parameter query and a destroy call; only the query returns a value.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "多模态摄像头", BundleName = "multiplatform-phone-product_multimodalcamera")
public interface MMCameraActionFromJavaInterface {

    void onCreateMMCameraPageCalled();

    void onResumeMMCameraPageCalled();

    void onPauseMMCameraPageCalled();

    void onDestroyMMCameraPageCalled();

    void cameraActionOpenCamera();

    void cameraActionCloseCamera();

    void cameraActionFocusArea(int x, int y);

    void cameraActionSwitchCamera(boolean front);

    void cameraActionZoom(float scale, boolean right, boolean toCpp);

    /**
     * Returns Object, so the caller must cast the result to the type that the requested parameter
     * carries.
     */
    Object getCameraParams(MMCameraExportParam param);

    void destroy();
}
