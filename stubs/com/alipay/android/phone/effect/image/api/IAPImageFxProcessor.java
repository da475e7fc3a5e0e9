// Stand-in for the image-effect SDK's processor (outside code, not served): applies an effect resource (a downloaded
// effect file) to a bitmap at a strength. See README.stubs.md.
package com.alipay.android.phone.effect.image.api;

import android.graphics.Bitmap;

public interface IAPImageFxProcessor {
    void init();

    Bitmap processImage(Bitmap source, String effectPath, float strength);

    void release();
}
