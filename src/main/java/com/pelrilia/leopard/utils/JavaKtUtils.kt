/*
 * Returns the globally registered Router service; the !! throws if none is registered, so callers
 * get either a non-null Router or an exception.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object JavaKtUtils {

    fun getRouter() : Router{
        return ServiceLoader.findGlobalService(Router::class)!!
    }
}
