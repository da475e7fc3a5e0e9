/*
 * A base listener for stream status that is tied to a list component. It answers
 * conversation-service callbacks by logging user input and ignoring sync results, and gives
 * subclasses open hooks for request and stream events.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.ConversationService

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal open class StreamStatusListener(
    /**
     * ListComponent 列表组件
     */
    private val listComponent: ListComponent
) : ConversationService.DataStreamStatusListener {

    /**
     * Sync results are ignored, whether hasNext is true or false.
     */
    override fun onSyncDataHasNextResult(queryId: String, hasNext: Boolean) {

    }

    override fun onUserInput() {
        listComponent.logger.info("onUserInput")
    }

    /**
     * These four hooks do nothing here; a subclass overrides only the events it needs.
     */
    open fun onRequestExecute(sessionId: String?, ask: String?) {}

    open fun onStreamStart(sessionId: String?) {}

    open fun onStreamEndHandled(sessionId: String?, errMsg: String?, isFinish: Boolean) {}

    open fun onEventHandled(sessionId: String?, eventName: String?, data: String?) {}
}
