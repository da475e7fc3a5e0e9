package com.alipay.multiplatform.phone.mmcamera.capture;

/** Preview layout mode of the capture page: a 4:3 frame or the whole screen. */
public enum PREVIEW_MODE {
    MODE_4_3, MODE_FILL
}
