package com.alipay.android.phone.mobilecommon.multimedia.api.cache;

/** Where a cache entry was written; path is null when the save failed. */
public class APCacheResult {
    public String path;
}
