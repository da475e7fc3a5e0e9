package com.alipay.mobile.framework.minicore_compomentservices.api;

import android.support.annotation.Keep;

import com.alipay.mobile.framework.MpaasClassInfo;

import eventcenter.BaseEventSubscriber;

/**
 * Service that hands out its bundle-prefer event subscriber (null when the bundle has none).
 */
@MpaasClassInfo(BundleName="multiplatform-common-minicore_compomentservices",ExportJarName="api",Level="framework",Product="客户端技术栈-框架-框架")
@Keep
public interface AptripSubscriberCompService {
    @Keep
    BaseEventSubscriber getSubscriber();

}
