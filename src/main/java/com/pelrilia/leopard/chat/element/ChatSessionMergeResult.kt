/*
 * Receives the outcome of a chat session merge and records in PerfMonitorHelper whether a first
 * query came back with nothing. It then logs the sizes of the three lists.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.history.db.MergeResult
import com.pelrilia.leopard.chat.util.PerfMonitorHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatSessionMergeResult(
    private val isFirst: Boolean,
    private val chatComponent: ChatHistoryComponent
) : MergeResult {
    override fun onResult(
        updateList: ArrayList<ChatSessionVOPB>?,
        addList: ArrayList<ChatSessionVOPB>?,
        serverList: List<ChatSessionVOPB>?
    ) {
        // The flag is "true" only when isFirst is set and all three lists are null or empty. For
        // example, isFirst with an empty addList but one server entry gives "false", and any call
        // with isFirst false gives "false".
        if (isFirst && updateList.isNullOrEmpty() && addList.isNullOrEmpty() && serverList.isNullOrEmpty()) {
            PerfMonitorHelper.setFirstQuery("true")
        } else {
            PerfMonitorHelper.setFirstQuery("false")
        }
        // A null list is logged as size null, not 0.
        chatComponent.logger.info("mergeChatSession isFirst=${isFirst}, isFirstQuery=${PerfMonitorHelper.isFirstQuery()}, updateList size=${updateList?.size},addList size=${addList?.size}, serverList size=${serverList?.size}")
    }
}
