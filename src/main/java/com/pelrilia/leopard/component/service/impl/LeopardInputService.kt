/*
 * Declares a service provider that hands out the registered input callback, or null when none is
 * set, through the ServiceLoader plug-in mechanism.
 */
package com.pelrilia.leopard.component.service.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.callback.LeopardInputCallback
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
interface LeopardInputService : ServiceProvider {
    fun getCallback(): LeopardInputCallback?
}
