/*
 * Callback for a session merge that reports sessions to update, add and delete as three separate
 * lists. Any of the three lists may be null.
 */
package com.pelrilia.leopard.chat.history.db

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product"
)
interface MergeResult {
    fun onResult(updateList: ArrayList<ChatSessionVOPB>?, addList: ArrayList<ChatSessionVOPB>?, deleteList:List<ChatSessionVOPB>?)
}
