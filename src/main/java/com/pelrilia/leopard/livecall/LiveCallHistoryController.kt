/*
 * Declares, as a component service, how other code edits the live-call history list by session id,
 * reloads or empties it, and opens its drawer.
 */
package com.pelrilia.leopard.livecall

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Product = "默认业务")
interface LiveCallHistoryController: ComponentService {
    fun removeBySessionId(sessionId: String)

    /**
     * Unlike removeBySessionId, this reports an outcome as a Boolean.
     */
    fun deleteBySessionId(sessionId: String): Boolean

    fun insertToHead(item: ChatSessionVOPB)

    fun moveToHead(sessionId: String, activeTime: Long)

    fun refreshHistoryList()

    fun clearList()

    fun openDrawer()

    fun lastChatSessionId(sessionId: String)
}
