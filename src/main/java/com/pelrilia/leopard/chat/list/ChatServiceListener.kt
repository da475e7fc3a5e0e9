/*
 * Turns conversation-service callbacks into actions on the shared ListComponent. Input changes,
 * received messages and the end of polling become MainChatEvent switches on the input panel. A
 * sent message adds or moves its session in the history list, may save it to the local session
 * database, and turns stack-from-end off on the recycler view. A removed session is dropped from
 * history. Every callback works only through that one component, so it acts on whatever
 * controller, container and views the component holds at the time.
 */
package com.pelrilia.leopard.chat.list

import android.view.View
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlFragmentManager
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.service.ChatMessageListener
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class ChatServiceListener(
    /**
     * ListComponent 列表组件
     */
    private val listComponent: ListComponent
) : ChatMessageListener {

    /**
     * 输入状态变更  输入框状态变化
     */
    override fun onInputChange(enable: Boolean, showToast: Boolean) {

        listComponent.logger.info("onInputChange: $enable")
        // Enabling only switches the panel on; disabling switches it off and calls showStatusCC
        // only when showToast is true.
        if (enable) {
            listComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelEnable)
        } else {
            listComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelDisable)
            if (showToast) {
                listComponent.showStatusCC()
            }

        }
    }

    /**
     * 消息接收 AI消息接收后 通知输入框
     */
    override fun onMessageReceived() {
        listComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.MessageReceived)
    }

    /**
     * 消息发送 用户消息发送后 更新历史会话列表
     */
    override fun onMessageSend(message: Message, needDB: Boolean) {
        listComponent.logger.info("onMessageSend retryCount: ${message.retryCount}")
        // This interrupt is sent on every send, including retries.
        HtmlFragmentManager.onInterrupt()

        // 插入第一条消息
        run insert@{
            // The history insert runs only on a first attempt (retryCount 0) that asks for
            // persistence; a send with retryCount 1 goes straight to the moveToHead step below.
            if (message.retryCount == 0 && needDB) {
                // Insertion is limited to a list whose sections have no content yet, which matches
                // the first message.
                if (SectionHelper.isSectionEmptyContent(listComponent.listContainer)) {
                    if (listComponent.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
                        val sessionId = message.sessionId
                        val mainChatMessengerService = ServiceLoader.findService(
                            Messenger::class,
                            ComponentScene.SCENE_MAIN_CHAT.scene
                        )
                        // In the my-creation scene, a session the main-chat messenger already
                        // holds is kept out of this history; return@insert leaves only this block,
                        // so the steps after it still run.
                        if (sessionId == mainChatMessengerService?.sessionId) {
                            listComponent.logger.info("onMessageSend skip insertToHead, sessionId same as main chat: " + message.sessionId + ", scene: " + listComponent.scene)
                            //不需要insertToHead 需要moveToHead
                            return@insert
                        }
                    }

                    // 检查历史列表中是否已经存在相同的 sessionId，若存在则执行 moveToHead 操作，避免重复添加，且实时更新排序时间
                    if (listComponent.historyController()?.containsSession(message.sessionId) == true) {
                        listComponent.logger.info("onMessageSend session already exists, moveToHead: ${message.sessionId}")
                        listComponent.historyController()?.moveToHead(message.sessionId, ServerTimeUtils.getCurrentServerTime())
                    } else {
                        listComponent.logger.info("onMessageSend new session: ${message.sessionId} save db")
                        // 本地插入新建的消息
                        val session = ChatSessionVOPB()
                        session.sessionId = message.sessionId
                        session.summary = message.summary
                        session.createTime = ServerTimeUtils.getCurrentServerTime()
                        session.activeTime = ServerTimeUtils.getCurrentServerTime()
                        session.status = "VALID"
                        session.sceneCode = message.sceneCode
                        // 插入到Header和DB
                        listComponent.historyController()?.insertToHead(session)
                        // The same session object goes to both the history head and the database.
                        SessionDBHelper.insertChatSession(session)
                    }
                }
            }
        }
        // 我的创作三级页面不触发新建会话的moveToHead
        if (listComponent.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            listComponent.logger.info("onMessageSend skip moveToHead in flashAppMyCreation scene")
        } else {
            // 通知当前会话在前
            listComponent.historyController()?.moveToHead(message.sessionId, ServerTimeUtils.getCurrentServerTime())
            listComponent.historyController()?.lastChatSessionId(message.sessionId)
        }
        // Every send ends with stack-from-end off, whichever branch ran.
        listComponent.recyclerView?.toggleStackFromEnd(false)
    }

    /**
     *  轮训查询 结束
     */
    override fun onQueryOver() {
        // The input panel is restored first, even when the scroll steps below return early.
        listComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.QueryRecover)
        // 是否从端上滚动到底部 默认开启 LP_RECOVERY_QUERYING_FROMEND = true 会需要端上滚动到底部
        val closeRecovery = !ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_RECOVERY_QUERYING_FROMEND",
            true
        )
        // closeRecovery is true only when the config is explicitly false; with the default of
        // true, the section check below decides.
        if (closeRecovery) {
            listComponent.logger.info("onQueryOver toggleStackFromEnd false, recoveryQueryingFromEnd: false")
            // 关闭则回归默认行为
            listComponent.recyclerView.toggleStackFromEnd(false)
            return
        }
        // 获取当前 ListContainer 的 Section 列表
        val sections = listComponent.listContainer.section
        // 1. 只有一个 Section，或只有两个 Section 且第一个 id == "ai_create_item_id" 时关闭 stackFromEnd
        // 2. 其余情况跳过
        if (!(sections.size == 2 && sections.firstOrNull()?.id == "ai_create_item_id") && sections.size != 1) {
            listComponent.logger.info("onQueryOver skip toggleStackFromEnd, sections size: ${sections.size}, first id: ${sections.firstOrNull()?.id}")
            return
        }
        listComponent.logger.info("onQueryOver toggleStackFromEnd false, sections size: ${sections.size}, first id: ${sections.firstOrNull()?.id}")
        listComponent.recyclerView.toggleStackFromEnd(false)
    }

    override fun onRemoveSession(sessionId: String) {
        // tvList is shown again even when the history controller is null.
        listComponent.historyController()?.removeBySessionId(sessionId)
        listComponent.tvList.visibility = View.VISIBLE
    }

}
