package com.alipay.mobile.framework.LoadingCache;

import android.graphics.Bitmap;
import android.view.View;

/** A save callback that may replace the drawn bitmap and names the dark mode it was drawn in. */
public interface SaveBitmapCallbackV3 extends SaveBitmapCallback {
    Bitmap changeSaveBitmap(View view, Bitmap bitmap);

    String getDarkMode();
}
