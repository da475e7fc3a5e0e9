package com.alipay.android.phone.mobilecommon.multimedia.api;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.mobile.framework.service.ext.ExternalService;

/** The multimedia bitmap cache: drops a cached bitmap (the lens drops its config images when their config changes). */
public abstract class MultimediaCacheService extends ExternalService {
    public abstract void removeBitmapCache(APCacheBitmapReq req);
}
