/*
 * Implements the ServiceRegister hook with an empty initialize, so it adds nothing to the
 * ServiceMetaRegistry it receives.
 */
package com.pelrilia.leopard.lpmarkdown.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class LpMarkdownServiceRegister : ServiceRegister {

    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
    }
}
