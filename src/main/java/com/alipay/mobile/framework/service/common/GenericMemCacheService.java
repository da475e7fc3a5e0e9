package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.framework.service.CommonService;

/** Process-wide memory cache shared by the bundles: values by owner and key (group = the business that put them). */
public abstract class GenericMemCacheService extends CommonService {
    public abstract Object get(String owner, String key);

    public abstract void put(String owner, String group, String key, Object value);
}
