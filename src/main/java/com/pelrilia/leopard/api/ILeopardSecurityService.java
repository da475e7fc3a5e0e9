/*
 * Declares a single-instance service, with a named implementation and no-op class, that callers
 * use to report an illegal user action by key.
 */
package com.pelrilia.leopard.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
@Impl(
    value = "com.pelrilia.leopard.component.service.impl.LeopardSecurityServiceImpl",
    valueNoOp = "com.pelrilia.leopard.api.LeopardSecurityServiceNoImpl",
    instanceType = InstanceType.SINGLE_INSTANCE
)
public interface ILeopardSecurityService extends Component {
    /**
     * The map carries the action's string details, and nothing is returned to the caller.
     */
    void triggerIllegalUserAction(String key, Map<String, String> map);
}
