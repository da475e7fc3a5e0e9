/*
 * Registers this bundle's routes when the service framework calls initialize: it looks up the
 * global Router service and adds one route that maps the path h5container to H5ContainerActivity.
 */
package com.pelrilia.leopard.extapi.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.ServiceMetaRegistry
import com.pelrilia.leopard.spi.ServiceRegister
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class BundleServiceRegister : ServiceRegister {
    override fun initialize(serviceMetaRegistry: ServiceMetaRegistry) {
        registerRouter()
    }

    private fun registerRouter() {
        val router = ServiceLoader.findGlobalService(Router::class)
        // Both the path and the destination are assigned on the meta object that the Router hands
        // to this lambda.
        router.addRoute { meta ->
            meta.path = "h5container"
            meta.destination = H5ContainerActivity::class.java
        }
    }
}
