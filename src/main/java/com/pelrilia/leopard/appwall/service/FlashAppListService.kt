/*
 * Declares a component service that receives flash app version query results one page at a time.
 */
package com.pelrilia.leopard.appwall.service

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface FlashAppListService : ComponentService {
    /**
     * The data parameter is nullable, so implementers must handle a missing result.
     */
    fun onHistoryResult(data: FlashAppVersionQueryResultPB?, firstPage: Boolean)
}
