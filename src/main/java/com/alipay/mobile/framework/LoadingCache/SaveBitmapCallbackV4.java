package com.alipay.mobile.framework.LoadingCache;

import android.graphics.Bitmap;

/** A save callback that also decides on keeping the big-entry (king kong) snapshot. */
public interface SaveBitmapCallbackV4 extends SaveBitmapCallback {
    boolean shouldSaveKinKongCacheToSp(Bitmap bitmap);
}
