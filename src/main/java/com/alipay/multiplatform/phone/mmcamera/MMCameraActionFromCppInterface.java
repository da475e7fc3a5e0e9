/*
 * Declares four camera operations that return nothing: initialise for a given camera id, configure
 * and open, stop the preview, and close.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "多模态摄像头", BundleName = "multiplatform-phone-product_multimodalcamera")
public interface MMCameraActionFromCppInterface {

    void mm_camera_init(int cameraId);

    void mm_camera_config_and_open();

    void mm_camera_stop_preview();

    void mm_camera_close();
}
