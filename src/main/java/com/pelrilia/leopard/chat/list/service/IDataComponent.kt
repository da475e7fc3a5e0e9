/*
 * Component service contract with two calls keyed by a query id that try to interrupt work for
 * that query; the second also passes a data string.
 */
package com.pelrilia.leopard.chat.list.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface IDataComponent : ComponentService{

    fun tryInterruptGrpc(queryId: String)
    fun tryInterruptBySync(queryId: String,data : String)
}
