/*
 * On initialize, installs a LiveCallApiImpl into LiveCallInstance and a
 * LiveCallComponentFactoryImpl into LiveCallComponentFactory; the supplied ServiceMetaRegistry is
 * left unused.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LivecallBundleServiceRegister : ServiceRegister {
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        LiveCallInstance.register(LiveCallApiImpl())
        LiveCallComponentFactory.register(LiveCallComponentFactoryImpl())
    }
}
