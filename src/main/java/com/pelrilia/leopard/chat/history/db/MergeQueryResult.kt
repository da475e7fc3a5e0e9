/*
 * Callback that receives, through a single onResult call, the list of chat content records a merge
 * query produced.
 */
package com.pelrilia.leopard.chat.history.db

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product"
)
interface MergeQueryResult {
    fun onResult(localCounterUpdateList: ArrayList<ChatContentVOPB>)
}
