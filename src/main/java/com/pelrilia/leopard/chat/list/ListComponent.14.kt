package com.pelrilia.leopard.chat.list

import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.OpenGraffitiFromUploadPanelEvent
import com.pelrilia.leopard.chat.lui.api.CombineOperator
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.list.task.ListComponentStringFunction
import com.pelrilia.leopard.chat.list.task.ListMessageTask2
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler

/**
 * 功能描述：列表组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent() : UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension,
    ChatListViewAdapter, SubComponentAssembler, LuiMessenger,
    ListSnapshotAbility, EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {
    private var lastHistoryData: ChatContentVOPB? = null
    private var isGraffitiFromUploadPanel = false
    /** 列表view */
    private lateinit var tvList: View
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    /** chat 服务，负责接口访问 */
    lateinit var chatService: ConversationService
    /** 输入面板管理 */
    private var inputPanelControl: InputPanelControl? = null
    private var firstHistoryPage = false
    private var chatListCreativeManager: ChatListCreativeManager? = null
    var recyclerView: GestureControlRecyclerView? = null
    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    /**
     * Only attached children are visited; HtmlItem web views sit inside each section's own view
     * pool, so each one is resumed or paused and told "visible" or "hidden".
     */
    fun onVisibilityChanged(visible: Boolean) {
        val recyclerView = this.recyclerView ?: return
        if (recyclerView.childCount == 0) {
            return
        }

        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))

            // Children that are not section holders carry no web views and are skipped.
            val viewHolder = view as? SectionItemViewDelegate.ViewHolder ?: continue
            viewHolder.viewPool.viewHolders
                .filterIsInstance<HtmlItemViewDelegate.ViewHolder>()
                .forEach {
                    val bridgeDispatcher: BridgeDispatcher = it.webView.bridgeDispatcher
                    if (visible) {
                        it.webView.onResume()
                        bridgeDispatcher.resume()
                        bridgeDispatcher.onVisibleToUser(true)
                        val params = JSONObject()
                        params["visibilityState"] = "visible"
                        // If the dispatcher has no MessagePosterPlugin, the web view is still
                        // resumed but gets no VisibilityChange message.
                        val messagePosterPlugin =
                            bridgeDispatcher.findPlugin(MessagePosterPlugin::class) as MessagePosterPlugin?
                        messagePosterPlugin?.postMessage("CandyJar.WebContainer.VisibilityChange", params)
                    } else {
                        it.webView.onPause()
                        bridgeDispatcher.pause()
                        bridgeDispatcher.onVisibleToUser(false)
                        val params = JSONObject()
                        params["visibilityState"] = "hidden"
                        val messagePosterPlugin =
                            bridgeDispatcher.findPlugin(MessagePosterPlugin::class) as MessagePosterPlugin?
                        messagePosterPlugin?.postMessage("CandyJar.WebContainer.VisibilityChange", params)
                    }
                }
        }
    }

    /**
     * 处理 OpenGraffitiFromUploadPanelEvent 事件，打开涂鸦功能。
     * 通过 PhotoHelper.previewPhotoForGraffitiResult 启动。
     */
    fun openGraffitiFromUploadPanel(event: OpenGraffitiFromUploadPanelEvent) {
        // Without a Fragment lifecycle owner the preview cannot launch, so nothing happens and the
        // flag stays unchanged.
        val component = (componentContext.lifecycleOwner as? Fragment) ?: return
        val imageInfo = ImageInfo().apply {
            imageUrl = event.imageUrl
            imagePathString = event.imagePath
            imageCloudId = event.imageCloudId // 云端 FileId
            queryId = event.queryId        // 请求 ID
        }
        val images = arrayListOf(imageInfo)

        val extParams = GraffitiPreviewParams.buildLaunchMap(
            openSaveToDB = true,
            openEdit = true,
            pageCode = "upload_panel_graffiti",
            currentIndex = 0,
            sourceType = GraffitiSource.CHAT_ENTRY.value,
            isNeedScreenShot = false,
        ).apply {
            put("hideToolbarDownload", "true")
            put("autoEnterGraffiti", "true")
        }
        // Set before launching; nothing here sets it back to false.
        isGraffitiFromUploadPanel = true
        PhotoHelper.previewPhotoForGraffitiResult(
            images, 0, component,
            null, null, "", extParams
        )
        logger.info("ImageThumbExp: openGraffitiFromUploadPanel launched")
    }

    fun operateFooter(sessionId: String, queryId: String) {
        // Server time orders the session, so the device clock does not affect its position.
        historyController()?.moveToHead(sessionId, ServerTimeUtils.currentServerTime)
    }

    override fun preSendMessage() {
        // The last adapter item gets a partial update with a CombineOperator "completed" payload
        // rather than a full rebind.
        if (recyclerView != null && recyclerView?.adapter != null) {
            recyclerView!!.adapter!!.notifyItemChanged(
                recyclerView!!.adapter!!.itemCount - 1,
                CombineOperator(null, "completed")
            )
        }
    }

    override fun prepare(queryId: String, sessionId: String, scene: String) {
        streamWebViewPreloadCoordinator?.prepare(queryId, sessionId, scene)
    }

    fun processMessageReceived() {
        inputPanelControl?.onSwitchInputState(MainChatEvent.MessageReceived)
    }

    override fun queryRefData(
        queryId: String,
        url: String
    ): GRPCRefData? {
        // Both parameters are non-null Strings, so this rejects only empty values.
        if (queryId.isNullOrEmpty() || url.isNullOrEmpty()) {
            logger.info("queryRefData: queryId or url is empty")
            return null
        }
        val section = listContainer.getSectionById(queryId)
        if (section == null || section.items.isEmpty()) {
            logger.info("queryRefData: section is null or items empty, queryId: $queryId")
            return null
        }
        // Only ThinkTextListItem entries are searched; the first one whose ref list is null or
        // empty stops the whole search, so later items are never checked.
        for (item in section.items) {
            if (item !is ThinkTextListItem) {
                continue
            }
            val list = item.ref?.list
            if (list.isNullOrEmpty()) {
                logger.info("queryRefData: list is empty")
                break
            }
            for (data in list) {
                if (data.url == url) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * 引用图片，并上报来源点击
     */
    override fun quoteImage(
        refChatContent: String,
        queryId: String,
        fileId: String
    ) {
        val chatMessage = chatListCreativeManager?.createQuoteImageMessage(refChatContent, queryId, fileId)
        val section = listContainer.getSectionById(queryId)
        // 取最后一个可用条目的 traceId
        var traceId = ""
        if (section != null) {
            for (item in section.items) {
                if (item is HtmlItem) {
                    traceId = item.traceId
                    continue
                }
                if (item is ChatListCreativeBaseItem) {
                    traceId = item.traceId
                }
            }
        }
        // The quote message is sent after 300 ms, while the source click is reported at once;
        // chatMessage is null when there is no creative manager.
        UiHandler.postDelayed(ListMessageTask2(this, chatMessage), 300L)
        PerfMonitorParamsHelper.getInstance().querySourceClick(queryId, traceId,"ImageDetailFollowUp")
    }

    fun realOnHistoryResult(
        data: ChatRecordQueryResultPB?,
        firstPage: Boolean,
        sessionId: String,
        isMerge: Boolean,
        dataRenderCompleteCall: () -> Unit
    ) {
        firstHistoryPage = firstPage
        if (firstPage) {
            refreshableViewLayout.resetLastUpdateTime()
        }

        // The refresh indicator always stops, whatever the result.
        refreshableViewLayout.finishRefreshing()

        // A null result restarts history for the same session with an empty queryId and still
        // allows pulling.
        if (data == null) {
            chatService.startHistory(sessionId, "")
            refreshableViewLayout.ableToPull = true
            logger.info("onHistoryResult: data is null")
            dataRenderCompleteCall()
            return
        }
        // An empty chat list or a result code other than 200 returns without touching ableToPull,
        // so pulling stays as it was; only the null and success paths re-enable it.
        if (data.chatList.isEmpty() || data.resultCode != 200) {
            logger.info("onHistoryResult: data is null or chatList is empty or resultCode != 200")
            dataRenderCompleteCall()
            return
        }
        logger.info("onHistoryResult: canToPull true")
        HistoryDataManager.updateLuiList(listContainer)
        componentContext.findService(TitleController::class)?.isFirstChat(false)
        try {
            // The existing list is cleared only when it has sections, the session match applies
            // for this isMerge, and the current session differs from the result's session.
            if (listContainer.section.isNotEmpty()
                && isRPCSessionIdNeedMatch(isMerge)
                && chatService.sessionId.isNotEmpty()
                && chatService.sessionId != data.chatList.first().sessionId
            ) {
                logger.info("onHistoryResult: clearMessage")
                inputPanelControl?.onSwitchInputState(MainChatEvent.MessageReceived)
                clearMessage()
                // Re-assigned after clearMessage so the flag reflects this result whatever the
                // clearing did.
                firstHistoryPage = firstPage
            }
            // chatList is non-empty here, so first() and last() cannot throw; the first entry's
            // sessionId and queryId drive the next history request.
            lastHistoryData = data.chatList.last()
            if (listContainer.section.isEmpty()) {
                // With no sections yet, the list stays hidden until history data is appended.
                tvList.visibility = View.GONE
            }
            chatService.startHistory(data.chatList.first().sessionId, data.chatList.first().queryId)
            historyController()?.lastChatSessionId(data.chatList.first().sessionId)

            // Stacking from the end is switched on only when the first page lands in an empty
            // list.
            if (firstPage && listContainer.section.isEmpty()) {
                recyclerView?.toggleStackFromEnd(true)
            }
            HistoryDataManager.appendHistoryDataInUIThread(
                recyclerView,
                scene,
                data,
                firstPage,
                isMerge,
                ListComponentStringFunction(this, dataRenderCompleteCall)
            )
        } catch (e: Throwable) {
            logger.error("onHistoryResult: error: ${e.message}")
            dataRenderCompleteCall()
        }

        // Pulling is re-enabled after a successful append and after a caught error.
        refreshableViewLayout.ableToPull = true
    }
}
