package com.alipay.multiplatform.phone.mmcamera;

/** How the camera preview fills its container: a fixed aspect ratio, or the whole container. */
public enum MM_PREVIEW_MODE {
    MODE_4_3, MODE_1_1, MODE_16_9, MODE_FILL
}
