/*
 * Declares the component service behind the chat history drawer. It covers loading a session's
 * chat records and opening, closing and locking the drawer. It also keeps the session list in step
 * by inserting, moving, removing or deleting entries by session id.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.util.HistoryDateHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ChatHistoryController: ComponentService  {
    /**
     * Kotlin evaluates these defaults at each call. latestTime is the server time when the call is
     * made, and sceneCode is looked up from sessionId unless it is passed. roleOptions defaults to
     * null and showLoading to true.
     */
    fun queryHistoryChatRecord(sessionId: String, latestTime: Long = ServerTimeUtils.getCurrentServerTime(), isFirst: Boolean = false, sceneCode: String = HistoryDateHelper.getSceneCode(sessionId), roleOptions: String? = null,showLoading: Boolean = true)
    fun openDrawer()
    fun setDrawerLockedClose(lock: Boolean);
    fun closeDrawer()
    fun isDrawerLayoutOpened() : Boolean
    fun refreshMessageCenterEnterRed()

    fun changeFlashSquareEnter()
    fun refreshHistoryList()
    fun clearList()
    fun deleteBySessionId(sessionId: String) : Boolean
    fun removeBySessionId(sessionId: String)
    fun containsSession(sessionId: String): Boolean
    fun insertToHead(item: ChatSessionVOPB)
    fun moveToHead(sessionId: String, activeTime: Long)
    fun clearLastLiveCallSessionId();
    fun lastChatSessionId(sessionId: String)
    fun checkHistoryChatSession(sessionId:String)
}
