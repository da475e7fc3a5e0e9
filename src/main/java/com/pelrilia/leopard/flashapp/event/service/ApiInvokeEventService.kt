/*
 * Declares one callback that takes a query id and a data string; unlike most services here, it
 * does not extend ComponentService.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ApiInvokeEventService {

    fun tryInterruptBySync(queryId: String, data: String)
}
