package com.alipay.multiplatform.phone.mmcamera;

/** The camera values a camera page may read through MMCameraBizService.getCameraParams. */
public enum MMCameraExportParam {
    KEY_MAX_ZOOM,
    KEY_CURRENT_ZOOM,
    KEY_FRAME_PREVIEW_WIDTH,
    KEY_FRAME_PREVIEW_HEIGHT,
    KEY_FRAME_PREVIEW_ROTATION,
    KEY_CAMERA_API_CAMERA2,
    KEY_CAMERA_FACING
}
