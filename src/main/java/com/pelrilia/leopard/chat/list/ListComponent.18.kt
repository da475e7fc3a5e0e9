package com.pelrilia.leopard.chat.list

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.list.task.ListViewHolderTask
import kotlin.Pair

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension,
    ChatListViewAdapter, SubComponentAssembler, LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService{

    private companion object

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    lateinit var recyclerView: GestureControlRecyclerView

    private val onItemRenderListeners: MutableList<ItemRenderListener> = ArrayList()
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null
    private var inputPanelControl: InputPanelControl? = null
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null
    private var sectionInitMiniHeight = 0

    open fun shouldSyncSectionMinimumHeightOnLayout(): Boolean = false

    /**
     * 以列表可见高度（去掉底部 padding）作为 section 的最小高度，仅在高度变化时同步。
     */
    fun syncSectionMinimumHeight() {
        // Calling this before the list is bound is a no-op rather than an
        // UninitializedPropertyAccessException.
        if (::recyclerView.isInitialized) {
            // Clamped at zero so a bottom padding larger than the view height never yields a
            // negative height; e.g. 800 height minus 120 padding gives 680.
            val height = (recyclerView.height - recyclerView.paddingBottom).coerceAtLeast(0)
            // Zero is skipped so a list that has not been laid out yet does not overwrite the
            // stored minimum, and the delegate is only called when the value changes.
            if (height > 0 && height != sectionInitMiniHeight) {
                sectionInitMiniHeight = height
                sectionItemViewDelegate?.setMinimumHeight(height)
            }
        }
    }

    override fun updateModelOption(model: String?, useDeepSeek: Boolean?, useNetSearch: Boolean?) {
        chatService.updateModelOption(model, useDeepSeek, useNetSearch)
    }

    /**
     * statusCC 状态更新直接落到本轨会话层。
     */
    override fun updateStatusCC(statusCC: Boolean) {
        chatService.updateStatusCC(statusCC)
    }

    override fun takeScreenshot(sessionId: String, queryId: String, sceneCode: String) {
        logger.info("takeScreenshot: $queryId")
        // 取最后一个 id 匹配的 section 位置
        var position = -1
        // The whole list is scanned without stopping, so the last matching section wins and
        // position stays -1 when none match.
        listContainer.section.forEachIndexed { index, section ->
            if (TextUtils.equals(section.id, queryId)) {
                position = index
            }
        }
        logger.info("takeScreenshot: queryId:$queryId position:$position")
        // Execution continues when not found; the task is posted only if a view holder is found
        // for that position.
        if (position < 0) {
            logger.info("takeScreenshot: queryId:$queryId not found")
        }

        // The list carries a single queryId and sceneCode pair.
        val list = ArrayList<Pair<String, String>>()
        list.add(Pair(queryId, sceneCode))
        if (recyclerView != null) {
            val rmt = recyclerView!!.findViewHolderForAdapterPosition(position)
            val itemView = rmt?.itemView
            if (rmt != null && itemView != null) {
                // Posting defers the task to a later main-thread message instead of running it
                // inside this call.
                recyclerView!!.post(ListViewHolderTask(rmt, this, itemView, sessionId, list, queryId))
            }
        }
    }

    /**
     * 返回列表层持有的轻量预加载协调器。
     */
    override fun takePrepared(): ChatStreamWebViewPreloadPayload? = streamWebViewPreloadCoordinator?.takePrepared()

    /**
     * Removes only the first matching entry and does nothing if the listener was never added.
     */
    override fun unregister(listener: ItemRenderListener) {
        onItemRenderListeners.remove(listener)
    }

    override fun updateInputFromSync(enable: Boolean, showToast: Boolean) {
        logger.info("updateInputFromSync: $enable showToast=$showToast")
        if (enable){
            inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelEnable)
        } else {
            inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelDisable)
            // The status prompt is shown only when disabling; enabling never shows it.
            if (showToast){
                showStatusCC()
            }
        }
    }


    /**
     * 性能监测被用户中断时，交给 PerfMonitorHelper 处理当前会话。
     */
    override fun userAboutPerfMonitor() {
        PerfMonitorHelper.perfMonitorUserInterrupt(chatService)
    }

    /**
     * 由列表层转发给 html 渲染 delegate 处理 flashApp 的 WebView。
     */
    fun detachActiveFlashAppWebView(queryId: String, webView: StreamWebView): StreamWebView? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebView(queryId, webView)
    }

    /**
     * Throws if called before recyclerView has been assigned.
     */
    override fun getRecycleView(): GestureControlRecyclerView {
        return recyclerView
    }

    open fun afterRecyclerViewBind() {
    }

    /**
     * 当前聊天会话：仅在发送新消息等场景需要把该条目顶到视口顶部时返回 true，其余情况滚动状态保留。
     */
    open fun shouldPinSentMessageToTop(): Boolean = false

    data class VisibleAnchor(val position: Int, val top: Int)

}
