/*
 * Abstract external-service base type with no members of its own, which the implementation
 * subclass extends.
 */
package com.pelrilia.leopard.middleware.api.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",ExportJarName = "api",Level = "product",Product = "默认业务")
public abstract class LeopardMiddlewareService extends ExternalService {
}
