/*
 * Callback interface that receives a chat record query result in one onResult call; Kotlin
 * declares the result non-null.
 */
package com.pelrilia.leopard.chat.history.db

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product"
)
interface QueryHistoryChatQueryCallback {
    fun onResult(result: ChatRecordQueryResultPB)
}
