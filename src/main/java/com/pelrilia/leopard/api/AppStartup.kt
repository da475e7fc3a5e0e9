/*
 * Declares an abstract framework external service that adds one startup hook, onStartup, for
 * subclasses to implement.
 */
package com.pelrilia.leopard.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.ExternalService

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
abstract class AppStartup : ExternalService() {

    abstract fun onStartup()
}
