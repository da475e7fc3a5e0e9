/*
 * Defines the rendering contract between a conversation's LuiList and its ConversationService.
 * bind links the two, and the process callbacks turn stream events (next, complete, timeout,
 * error) and server sections into list changes. Further helpers add user input and loading items,
 * and they answer questions about sections, scene and DB use.
 */
package com.pelrilia.leopard.chat.conversation.service.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection

/**
 * UI渲染
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface ChatViewRender {

    /**
     * 绑定数据[LuiList] 与视图控制器[ConversationService]
     */
    fun bind(luiList: LuiList, chatService: ConversationService)

    /**
     * 全局异常处理
     */
    fun processOnError(message: String, t: ErrorInfo)

    /**
     * Receives the section together with the list and controller, and the Boolean result tells the
     * caller whether interruption applies.
     */
    fun interrupt(section: MiddleSection, luiList: LuiList, chatService: ConversationService): Boolean

    /**
     * onNext callBack
     */
    fun processOnNext(chatResult: ChatResult?)

    /**
     * onComplete callBack
     */
    fun processOnComplete(queryId: String)

    /**
     * 数据列表处理
     */
    fun processLuiList(middleSection: MiddleSection)

    fun processTimeOut()

    /**
     * Gets both the previous and the updated item, so an implementation can apply only the
     * difference between them.
     */
    fun processIncrementalContent(oldItem: LuiItem, newItem: LuiItem)

    fun processLastMessage(isAbort: Boolean, isUserAbort: Boolean)

    fun addUserInput(message: Message)

    fun addLoading(message: Message)

    /**
     * The session check reports its result through the callback rather than a return value, so it
     * may answer later.
     */
    fun checkSessionCC(sessionId: String, call: (Boolean)-> Unit)

    fun getScene(): String

    fun isSectionFinishOrAbort(section: LuiSection): Boolean

    fun needDB(): Boolean

}
