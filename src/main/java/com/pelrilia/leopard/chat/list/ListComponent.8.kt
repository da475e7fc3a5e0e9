package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationServiceFactory
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.InputPanelStateChange
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.task.ListComponentFlashAppRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentStateSupplier
import com.pelrilia.leopard.chat.list.task.ListUpdateTask
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap
import kotlin.math.roundToInt
import kotlin.reflect.KClass

open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension,
    ChatListViewAdapter, ListSnapshotAbility, SubComponentAssembler, LuiMessenger, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    var logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    private var dataStreamStatusListener = DataStreamStatusListener()

    var listBlockHeight = 0

    var pureListBlockHeight = 0

    private var flashAppInfo: FlashAppInfoVOPB? = null

    private var pendingReshowCreateGuide = false

    // Caps the height at the pure list height; a height equal to the full list block height
    // is passed through and raises the pure list height when larger.
    fun coerceSetViewHeight(height: Int): Int {
        val hasPure = pureListBlockHeight > 0
        return when {
            // Until a pure height is known every height passes unchanged; a positive height equal
            // to the full block height also seeds the pure height here.
            height <= 0 || !hasPure -> {
                if (height == listBlockHeight && height > pureListBlockHeight) {
                    pureListBlockHeight = height
                }
                height
            }
            height == listBlockHeight -> {
                if (height > pureListBlockHeight) {
                    pureListBlockHeight = height
                }
                height
            }
            else -> {
                // E.g. pure 800 and block 1000: a request of 900 becomes 800, while 1000 passes
                // and raises pure to 1000.
                height.coerceAtMost(pureListBlockHeight)
            }
        }
    }

    fun configChatService() {
        chatService.addDataStreamListener(dataStreamStatusListener)
        (chatService as? ChatConversationService)?.viewRender?.let { render ->
            if (render is GRPCChatViewRender) {
                // Only the gRPC renderer receives the typing-preview callback; other renderers are
                // left unchanged.
                render.setOnTypingPreviewConverted(ListComponentStateSupplier(this))
            }
        }
        (chatService as? ChatConversationService)?.setListener(ConfigChatServiceListener(this));
    }

    fun consumeBindAlipayAccountChange(): Boolean {
        // True tells the caller to skip clearing messages on the uid change.
        val skipClear = BindAlipayAccountChangeGuard.shouldSkipUidChangeClear()
        if (skipClear) {
            logger.info("skip clearMessage for bind alipay account change")
        } else {
            logger.info("do not skip clearMessage, no active bind alipay account change")
        }
        return skipClear
    }

    var isScrollToBottom = false
    var suppressFollowModeChange = false

    /**
     * While the list is not following the bottom, only the suppress flag is cleared so follow-mode
     * changes resume; no scrolling is done.
     */
    fun correctBottomAfterLayout(allowRetry: Boolean) {
        if (!isScrollToBottom) {
            suppressFollowModeChange = false
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val lastPosition = (recyclerView.adapter?.itemCount ?: 0) - 1
        val lastChild = layoutManager?.findViewByPosition(lastPosition)
        // An empty adapter gives lastPosition -1, and a last item that is not laid out yet has no
        // view; both cases are handed to handleMissingBottomAnchor with the retry flag.
        if (layoutManager == null || lastPosition < 0 || lastChild == null) {
            handleMissingBottomAnchor(layoutManager, lastPosition, allowRetry)
            return
        }
        // Translation is a float offset not included in the decorated bottom, so it is rounded to
        // whole pixels and added.
        val translationY = lastChild.translationY.roundToInt()
        // Positive means the last item ends below the visible bottom edge, negative means a gap
        // under it. E.g. bottom 1200, translation 0, height 1100, padding 20 gives 1200 - 1080 =
        // 120, so the list scrolls 120 px.
        val distanceToBottom = layoutManager.getDecoratedBottom(lastChild) + translationY - (recyclerView.height - recyclerView.paddingBottom)
        if (distanceToBottom != 0) {
            recyclerView.scrollBy(0, distanceToBottom)
        }
        finishBottomCorrection()
    }

    /**
     * Re-runs the bottom correction each time a child attaches, so an item added after layout can
     * still be brought to the bottom.
     */
    class BottomCorrectionListener(val component: ListComponent, val useChildAttachStateChangeListener: Boolean) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
        }

        override fun onChildViewAttachedToWindow(view: View) {
            component.correctBottomAfterLayout(useChildAttachStateChangeListener)
        }
    }

    fun createBottomCorrectionListener(allowRetry: Boolean): BottomCorrectionListener {
        return BottomCorrectionListener(this, allowRetry)
    }

    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null

    open fun createHtmlItemViewDelegate(enableHTMLTransport: Boolean): HtmlItemViewDelegate {
        return HtmlItemViewDelegate(this, enableHTMLTransport).also {
            htmlItemViewDelegate = it
        }
    }

    open fun createSectionItemViewDelegate(): SectionItemViewDelegate {
        return SectionItemViewDelegate()
    }

    /**
     * These are the service types this component publishes to the component context.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        val set = ArrayList<KClass<out ComponentService>>()
        set.add(Messenger::class)
        set.add(LuiMessenger::class)
        set.add(ListSnapshotAbility::class)
        set.add(ChatStreamWebViewPreloadService::class)
        return set.toTypedArray()
    }

    open fun creativeChatService() {
        chatService = ConversationServiceFactory.createChatConversationService(
            componentContext.context!!, listContainer, ChatDataRepositoryImpl::class, scene, syncOption)
    }

    fun detachActiveFlashAppWebView(queryId: String): StreamWebView? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebView(queryId)
    }

    fun detachActiveFlashAppWebViewWithBounds(queryId: String): Pair<StreamWebView, Rect>? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebViewWithBounds(queryId)
    }

    override fun disableCreateAppGuide() {
        pendingReshowCreateGuide = false
    }

    fun doAsrKeepAlive(event: InputPanelStateChange) {
        logger.info("doAsrKeepAlive")
        when (event.state) {
            // The screen is kept on while recording, sending or awaiting a reply, and released in
            // every other state, only in the main chat scene.
            InputPanelState.SENDING_WAIT_RECEIVE, InputPanelState.SENDING_RECEIVED, InputPanelState.NOT_START, InputPanelState.RECORDING -> {
                logger.info("onPostEvent: InputPanelState.SENDING_WAIT_RECEIVE, scene:${scene}")
                if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                    ScreenUtil.switchScreenOn(componentContext.context as? Activity, true)
                }
            }
            else -> {
                logger.info("onPostEvent: InputPanelStateChange, scene:${scene}")
                if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                    ScreenUtil.switchScreenOn(componentContext.context as? Activity, false)
                }
            }
        }
    }

    override fun editFlashApp(flashAppInfo: FlashAppInfo, isFavorite: Boolean, params: HashMap<String, String>) {
        logger.info("editFlashApp: isFavorite $isFavorite")
        // Errors from closing the drawer or stopping the lens are logged and swallowed so editing
        // still proceeds.
        try {
            ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.closeDrawer()
            if (ConfigHelper.isDirestStopEye()) {
                ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.directStopLens()
            }
        } catch (e: Exception) {
            logger.error("editShareFlashApp, closeDrawer error: ${e.message}")
        }
        pendingReshowCreateGuide = false
        // A non-empty list is cleared before editing; an empty one only has its background
        // animation stopped.
        val currentListSize = luiList.section.size
        if (currentListSize > 0) {
            logger.info("editFlashApp, current list not empty size: $currentListSize")
            clearMessage()
        } else {
            componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
        }
        // Stored before posting so the field is already set when the posted runnable runs.
        this.flashAppInfo = flashAppInfo.flashAppInfoPB
        // Posting defers the runnable to a later turn of the UI loop, after this call and the
        // clear above have returned.
        UiHandler.post(ListComponentFlashAppRunnable(this, flashAppInfo, isFavorite, params))
    }

    override fun editFlashAppInFrCard(flashAppInfo: FlashAppInfoVOPB, overActivity: Boolean, params: HashMap<String, String>) {
        logger.info("editFlashAppInFrCard: flashAppInfo $flashAppInfo overActivity $overActivity")
        // Unlike editFlashApp, existing messages are kept here; only an empty list stops the
        // background animation.
        if (luiList.section.size == 0) {
            logger.info("editFlashAppInFrCard, current list empty size is 0")
            componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
        }
        UiHandler.post(ListUpdateTask(this, flashAppInfo, overActivity))
    }

    fun ensureListMatchParent() {
        val currentView = view ?: return
        val params = currentView.layoutParams ?: return
        // Layout params are reassigned only when the height differs, since setting them requests a
        // new layout.
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            currentView.layoutParams = params
        }
    }

    fun finishBottomCorrection() {
        // Follow mode is re-read from the list's actual position after correcting, not kept as
        // requested.
        isScrollToBottom = recyclerView.isAtBottom
        suppressFollowModeChange = false
    }

    override fun flashAppShare(flashAppInfo: FlashAppInfoVOPB, map: HashMap<String, String>) {
        val spmInfoMap: MutableMap<String, String> = HashMap()
        // Missing fields become empty strings so the share map holds no null values.
        spmInfoMap["instanceId"] = flashAppInfo.instanceId ?: ""
        spmInfoMap["appName"] = flashAppInfo.appName ?: ""
        spmInfoMap["coverImageUrl"] = flashAppInfo.coverImage?.imageUrl ?: ""
        spmInfoMap["appDesc"] = flashAppInfo.appDesc ?: ""
        spmInfoMap["nickname"] = flashAppInfo.originAuthor?.nickName ?: ""
        spmInfoMap["avatarUrl"] = flashAppInfo.originAuthor?.avatar ?: ""
        spmInfoMap["alipayUserId"] = flashAppInfo.originAuthor?.alipayUserId ?: ""
        spmInfoMap["isFlashApp"] = "true"
        spmInfoMap["spmInfo"] = buildFlashAppShareSpmInfo(flashAppInfo, map)
        SharePanelFacade.showSharePanel(
            view?.context as AppCompatActivity,
            null,
            spmInfoMap,
            null,
            LeopardShareOriginal.FLASH_APP_MY_CREATIVE,
            LeopardShareFrom.MAIN,
            LeopardShareFormat.APP,
            null
        )
    }

}
