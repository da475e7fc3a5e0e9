/*
 * Declares a component service that takes a query id and data string through tryInterruptBySync
 * and reports an editor source string.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface FlashAppMyCreationService : ComponentService {
    fun tryInterruptBySync(queryId: String, data: String)
    
    fun getEditorSource(): String
}
