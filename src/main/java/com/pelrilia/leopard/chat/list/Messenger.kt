/*
 * Declares the contract of the chat message list as a component service: it hands out the list's
 * views, session id and helper objects, takes user messages and queries, renders streamed and
 * history results, and drives scrolling, input mode, flash-app editing and guide cards. Three
 * members (hasFooter, onPendingImageCountChanged and restoreListHeightToBaseline) have default
 * bodies, and every other member must be implemented. The extension properties after the interface
 * read several of the getters as properties.
 */
package com.pelrilia.leopard.chat.list

import android.os.Bundle
import android.view.View
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.component.api.ComponentService
import org.json.JSONException
import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
interface Messenger : ComponentService {

    val scene: String

    /**
     * May return null, so callers, including the rootView extension, must handle a missing view.
     */
    fun getRootView(): View?

    fun getListUnitView(): View

    /**
     * Non-null; the sessionId extension property forwards here on every read.
     */
    fun getSessionId(): String

    /**
     * 处理来自url query的数据请求
     * */
    @Throws(JSONException::class)
    fun handleQuery(bundle: Bundle): Boolean

    /**
     * 发送消息
     * 用户主动触发，来自用户输入框或者编辑发送
     */
    fun sendMessage(message: Message)

    /**
     * 清除消息
     * */
    fun clearMessage()

    fun reloadPage()

    /**
     * 停止所有task任务
     */
    fun abortMessage(isUserAbort: Boolean)

    /**
     * 停止列表滚动
     */
    fun stopScroll()

    /**
     * 滚动到列表底部
     */
    fun onScroolToBottom(isSmooth: Boolean)

    /**
     * 是否展示底部消息会话输入栏
     * */
    fun hasFooter(): Boolean {
        // Default answer, so implementations that do not override this report no footer input bar.
        return false
    }

    fun sendQuery(query: String)

    //流式消息
    /**
     * 同步渲染消息
     */
    fun syncRenderMessage(message: Message?, section: MiddleSection)

    /**
     * The result is nullable, so callers must handle the case where no reference data comes back.
     */
    fun queryRefData(queryId: String, url: String): GRPCRefData?


    //History信息
    fun onHistoryResult(
        data: ChatRecordQueryResultPB?,
        firstPage: Boolean,
        sessionId: String,
        isMerge: Boolean,
        dataRenderCompleteCall: () -> Unit
    )

    /**
     * 高光时刻前拼一个用户气泡
     */
    fun preSendMessage()

    fun autoReSendLbsMessage(queryId: String)

    /**
     * 重启从flashApp合成系统消息
     */
    fun recoveryFromQuery(message: Message)

    /**
     * 召唤lbs搜索
     */
    fun startLbsLocation()


    /**
     * 切换Fragment时设置监听
     */
    fun setRenderEffect()

    /**
     * update UI
     * True 展示语音模式 false 气泡模式
     */
    fun updateInputFromSync(enable: Boolean, showToast: Boolean)

    /**
     *  快应用编辑
     */
    fun editFlashAppInFrCard(flashAppInfo: FlashAppInfoVOPB, overActivity: Boolean = false, params: HashMap<String, String>)

    /**
     * 快应用编辑
     */
    fun editFlashApp(flashAppInfo: FlashAppInfo, isFavorite: Boolean, params: HashMap<String, String>)

    /**
     * 收藏应用点击取消收藏事件
     */
    fun cancelFavorite(queryId: String)

    /**
     * All three parameters are nullable; how a null is treated is decided by the implementation.
     */
    fun updateModelOption(model: String?, useDeepSeek: Boolean?, useNetSearch: Boolean?)

    /**
     * A listener added here stays registered until it is passed to unregister, so each register
     * call should be paired with one.
     */
    fun register(listener: ItemRenderListener)

    fun unregister(listener: ItemRenderListener)

    /**
     *是否发送(可编辑状态或者上传时不可发送）
     */
    fun updateStatusCC(statusCC: Boolean)

    /**
     *卡片富文本分享
     */
    fun flashAppShare(flashAppInfo: FlashAppInfoVOPB, map: HashMap<String, String>)

    fun takeScreenshot(sessionId: String, queryId: String, sceneCode: String)

    //在用户担忧的时候讲当前的数据以及页面状态等存储起来
    fun userAboutPerfMonitor();

    // 开启新会话
    fun startMainActivityClearTop()


    /**
     * Backs the conversationService extension property, which calls this on every read.
     */
    fun getConversationService(): ConversationService

    /**
     * Backs the creativeManager extension; luiList below is backed by getLuiList the same way.
     */
    fun getCreativeManager(): ChatListCreativeManager

    fun getLuiList(): LuiList


    fun stackFromEnd(fromEnd: Boolean)

    /**
     * 是否展示沉浸极简条
     */
    fun showTypingPreview(show: Boolean, userInterrupt: Boolean = false)

    /**
     * 点击推荐问
     * */
    fun clickSuggestedQuestion(question: String)

    // 更新软键盘高度
    fun moveViewHeightChanged(allHeight: Int, diffHeight: Int)

    /**
     * Empty default body, so implementations that ignore the pending image count need not override
     * it.
     */
    fun onPendingImageCountChanged(imageCount: Int) {
    }


    /**
     * 是否展示图文引导卡片
     * */
    fun showCreateAppGuide()

    /**
     * 隐藏图文引导卡片
     * */
    fun disableCreateAppGuide()

    /**
     * 在图片更新数量后，重新展示引导卡片
     * */
    fun reshowCreateGuideIfNeeded()

    /**
     * 恢复因键盘抖动而临时拉长的消息列表布局到原始高度。
     * */
    fun restoreListHeightToBaseline() {}

}

// Property forms of the getters (callers read them as properties).
val Messenger.conversationService: ConversationService get() = getConversationService()
/**
 * Each extension only forwards to its getter, so the value is fetched on every access and never
 * cached here.
 */
val Messenger.creativeManager: ChatListCreativeManager get() = getCreativeManager()
val Messenger.luiList: LuiList get() = getLuiList()
val Messenger.rootView: View? get() = getRootView()
val Messenger.sessionId: String get() = getSessionId()
