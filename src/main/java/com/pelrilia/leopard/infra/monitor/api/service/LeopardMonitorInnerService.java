/*
 * Abstract base for this bundle's monitor service that adds nothing to ExternalService; subclasses
 * supply the behaviour, and the constructor does no work.
 */
package com.pelrilia.leopard.infra.monitor.api.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public abstract class LeopardMonitorInnerService extends ExternalService {
    public LeopardMonitorInnerService() {
    }
}
