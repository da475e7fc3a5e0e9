package com.alipay.android.phone.mobilecommon.multimedia.api.component;

import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/** The cache's key-to-file mapping: where a keyed entry lives, and dropping it. */
@Impl(value = "com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl.APMCacheCPServiceImpl", instanceType = InstanceType.SINGLE_INSTANCE)
public interface APMCacheCPService {
    String genPathByKey(String key);

    boolean remove(String key);
}
