package com.alipay.android.phone.lens.utils;

import android.graphics.Bitmap;

/** A decoded bitmap and the rotation (degrees) still to apply to it. */
public class BitmapInfo {
    public Bitmap bitmap;
    public int rotation;
}
