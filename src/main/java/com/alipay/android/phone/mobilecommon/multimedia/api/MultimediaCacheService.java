package com.alipay.android.phone.mobilecommon.multimedia.api;

import com.alipay.android.phone.mobilecommon.multimedia.api.cache.APCacheResult;
import com.alipay.android.phone.mobilecommon.multimedia.api.cache.APCacheSource;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * The multimedia cache: drops a cached bitmap (the lens drops its config images when their config changes)
 * and saves data into the cache (the H5 saveToMultimediaCache call).
 */
public abstract class MultimediaCacheService extends ExternalService {
    public abstract void removeBitmapCache(APCacheBitmapReq req);

    public abstract APCacheResult saveIntoCache(APCacheSource source);
}
