/*
 * Registers LeopardShareServiceImpl as the implementation of LeopardShareService in the SPI
 * registry when the framework calls initialize, so lookups by the api type resolve to it.
 */
package com.pelrilia.leopard.bizext.share

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.api.share.LeopardShareService
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareServiceRegister : ServiceRegister {
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        serviceMetaRegistry.register {
            api = LeopardShareService::class
            implement = LeopardShareServiceImpl::class
        }
    }
}
