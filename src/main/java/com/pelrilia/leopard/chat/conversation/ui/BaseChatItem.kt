/*
 * Holds shared per-message state for chat list items and derives a unique tag from queryId and
 * retry count, which subclasses may override.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.constant.SceneCode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class BaseChatItem: AbstractItem() {
    var firstRender = true
    var grpcItemId = "1"
    var hasNewQuery = false
    var history = false
    var queryId = ""
    var retryTime = 0
    var createTime = 0L
    var sceneCode = SceneCode.LEOPARD.value
    var sessionId = ""
    var traceId = ""
    var fromSource = "" // 来源资源位

    /**
     * Each call bumps retryTime, which changes the default unique tag.
     */
    fun doRetry() {
        retryTime++
    }

    val uniqueTag: String @JvmName("uniqueTag") get() = getUniqueTag()
    open fun getUniqueTag(): String {
        // Example: queryId "q1" with retryTime 2 gives "q1_2"; with zero it stays "q1".
        return if (retryTime > 0) "${queryId}_$retryTime" else queryId
    }
}
