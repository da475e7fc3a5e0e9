// Stand-in for the mPaaS framework's in-memory image cache service (outside SDK, not served): bitmaps handed
// between screens (the avatar editor puts, the photo manager takes), looked up by key.
package com.alipay.mobile.framework.service.common;

import android.graphics.Bitmap;

public abstract class ImageMemCacheService {
    public abstract void put(String owner, String group, String key, Bitmap bitmap);

    public abstract Bitmap get(String owner, String key);

    public abstract void remove(String key);
}
