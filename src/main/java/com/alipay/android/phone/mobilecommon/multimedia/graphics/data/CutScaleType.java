package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

/** How a loaded image is scaled or cropped to the requested size. */
public enum CutScaleType {
    NONE, KEEP_RATIO, AUTO_CUT_EXACTLY, SMART_CROP, IN_SAMPLE_POWER_OF_2, REGION_CROP_CENTER_BOTTOM
}
