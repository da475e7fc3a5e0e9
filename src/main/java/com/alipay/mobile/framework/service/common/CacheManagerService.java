package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.service.CommonService;

/** The framework's caches: the process-wide memory cache of the bundles. */
public abstract class CacheManagerService extends CommonService {
    public abstract GenericMemCacheService getMemCacheService();
}
