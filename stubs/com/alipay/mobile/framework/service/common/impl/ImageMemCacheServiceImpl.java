// Stand-in implementation of the mPaaS in-memory image cache (outside SDK, not served): a process-wide map by key;
// owner and group are not used to separate entries.
package com.alipay.mobile.framework.service.common.impl;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.service.common.ImageMemCacheService;

import java.util.concurrent.ConcurrentHashMap;

public class ImageMemCacheServiceImpl extends ImageMemCacheService {
    private final ConcurrentHashMap<String, Bitmap> bitmaps = new ConcurrentHashMap<>();

    @Override
    public void put(String owner, String group, String key, Bitmap bitmap) {
        if (key != null && bitmap != null) bitmaps.put(key, bitmap);
    }

    @Override
    public Bitmap get(String owner, String key) {
        return key == null ? null : bitmaps.get(key);
    }

    @Override
    public void remove(String key) {
        if (key != null) bitmaps.remove(key);
    }
}
