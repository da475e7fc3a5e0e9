package com.alipay.mobile.framework.LoadingCache;

import android.graphics.Bitmap;
import android.view.View;

/** Hooks around saving a view's snapshot: before / after drawing, and whether the bitmap is kept on disk. */
public interface SaveBitmapCallback {
    void preSaveBitmap(View view);

    void postSaveBitmap(View view);

    boolean shouldSaveCacheToSp(Bitmap bitmap);
}
