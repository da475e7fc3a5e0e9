package com.alipay.multiplatform.phone.mmcamera.callback;

/** Outcome of MMCameraBizService's check before a camera service is created. */
public enum EnvCheckResult {
    ENV_OK,
    ENV_ERROR_BIZ_PARAM_NULL,
    ENV_ERROR_CAMERA_CONTEXT_NULL,
    ENV_ERROR_CAMERA_PERMISSION_NOT_GRANTED
}
