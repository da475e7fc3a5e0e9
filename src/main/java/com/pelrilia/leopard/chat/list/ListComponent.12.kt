package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ExtInfoHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Chat list UI component. It also receives flash-app cover, name and favorite events and patches
 * matching HtmlItems in place.
 */
open class ListComponent:UIComponent(),Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler, LuiMessenger,
    ListSnapshotAbility, EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService, ChatStreamWebViewPreloadService{



    lateinit var recyclerView: GestureControlRecyclerView

    internal var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    private var onItemRenderListener: ItemRenderListener

    private var autoResizeSyncRunnable: Runnable
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    private var screenDy: Int = 0
    private var currentScreenHeight: Int = 0
    private var currentScreenWidth: Int = 0

    internal var listBlockHeight: Int = 0

    internal var pureListBlockHeight: Int = 0

    internal var listBlockInitHeight: Int = 0

    /**
     * Last queryId whose render-complete side effects ran. It is empty until the first one.
     */
    private var lastNotifyVibrateQuery: String = ""

    private var webViewManager: ReuseWebViewManager
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null



    private var themeRestoreConsumedSessionId: String? = null

    fun notifyGratifyCardExpired(queryId: String, retryCount: Int = 0) {
        val currentKeyboardBottom = KeyboardWatcherController.getInstance().viewMoveHeight
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        val currentHeight = view?.layoutParams?.height ?: 0
        val targetHeight = listBaselineHeight
        val sessionHeightReady = isSessionHeightReadyForPayEvent()

        // 支付事件下发前校准会话容器高度基准。
        if (keyboardClosed && currentKeyboardBottom == 0 && !sessionHeightReady) {
            // Runs only when the keyboard is fully closed but the height is still off. It may run
            // on each attempt, and while the keyboard is open calibration waits until it closes.
            restoreSessionHeightBeforePayEvent("gratify_pay_expired")
        }

        val shouldDelayForKeyboard = !keyboardClosed || currentKeyboardBottom > 0 || !sessionHeightReady
        // Retries every 80 ms, at most 10 times (about 800 ms), while the keyboard is open, the
        // view is still shifted, or the session height is not ready. The call with retryCount 10
        // sends the message whatever the state.
        if (shouldDelayForKeyboard && retryCount < 10) {
            logger.info(
                "notifyGratifyCardExpired delay for keyboard settling, " +
                    "queryId=$queryId, retryCount=$retryCount, keyboardClosed=$keyboardClosed, viewMoveHeight=$currentKeyboardBottom, " +
                    "sessionLayoutHeight=$currentHeight, targetHeight=$targetHeight, sessionHeightReady=$sessionHeightReady, " +
                    "listBlockHeight=$listBlockHeight, pureListBlockHeight=$pureListBlockHeight"
            )
            // With a null view no retry is scheduled, so the message for this query is dropped.
            view?.postDelayed({
                notifyGratifyCardExpired(queryId, retryCount + 1)
            }, 80)
            return
        }

        logger.info(
            "notifyGratifyCardExpired: queryId=$queryId, event=gratify_pay_expired, retryCount=$retryCount, " +
                "keyboardClosed=$keyboardClosed, viewMoveHeight=$currentKeyboardBottom, sessionLayoutHeight=$currentHeight, " +
                "targetHeight=$targetHeight, sessionHeightReady=$sessionHeightReady, listBlockHeight=$listBlockHeight, " +
                "pureListBlockHeight=$pureListBlockHeight"
        )
        val data = com.alibaba.fastjson.JSONObject()
        data.put("queryId", queryId)
        data.put("status", "expired")
        // Goes only to the active WebView for this queryId. Nothing is sent when the delegate is
        // null.
        htmlItemViewDelegate?.postMessageToActiveWebView(queryId, "gratify_pay_expired", data)
    }

    fun notifyPreviousGratifyCardExpiredOnNewQuery(previousQueryId: String?, newQueryId: String) {
        if (previousQueryId.isNullOrEmpty() || newQueryId.isEmpty() || TextUtils.equals(previousQueryId, newQueryId)) {
            logger.info("notifyPreviousGratifyCardExpiredOnNewQuery ignore, previousQueryId=$previousQueryId, newQueryId=$newQueryId")
            return
        }
        // Acts only when the new query is already the last section, so a stale call after the list
        // has moved on does not expire the card.
        val currentLastQueryId = listContainer.section.lastOrNull()?.id
        if (!TextUtils.equals(currentLastQueryId, newQueryId)) {
            logger.info(
                "notifyPreviousGratifyCardExpiredOnNewQuery skip, previousQueryId=$previousQueryId, newQueryId=$newQueryId, currentLastQueryId=$currentLastQueryId"
            )
            return
        }
        logger.info("notifyPreviousGratifyCardExpiredOnNewQuery success, previousQueryId=$previousQueryId, newQueryId=$newQueryId")
        notifyGratifyCardExpired(previousQueryId)
    }

    open fun notifyRenderComplete(queryId: String) {
        val isLastQuery = this.isLastQuery(queryId)
        logger.info("notifyRenderComplete: $queryId isLastQuery: $isLastQuery")
        if (isLastQuery) {
            // Dedupes by queryId: repeated render-complete callbacks for the same last query run
            // the history check, listener and background stop only once.
            if (lastNotifyVibrateQuery.isEmpty() || (lastNotifyVibrateQuery.isNotEmpty() && !TextUtils.equals(lastNotifyVibrateQuery, queryId))) {
                logger.info("notifyRenderComplete: $queryId to input panel")
                lastNotifyVibrateQuery = queryId
                historyController()?.let {
                    it.checkHistoryChatSession(chatService.getSessionId())
                }
                onItemRenderListener.onLastItemRenderComplete(queryId)
                val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
                if (backgroundControl != null && backgroundControl.isBgShowing()) {
                    logger.info("notifyRenderComplete: stop background animation after history render")
                    backgroundControl.stopAnimation()
                }
            }
        } else {
            // Any non-last query that finishes rendering has its gratify card marked expired.
            notifyGratifyCardExpired(queryId)
        }
    }

    /**
     * Routes the next graffiti result: true sends it to the input panel, false to the list.
     */
    private var isGraffitiFromUploadPanel = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.info("onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        // Only request 8193 with Activity.RESULT_OK (-1) and non-null data is handled. A cancelled
        // result leaves isGraffitiFromUploadPanel unchanged.
        if (requestCode == 8193 && resultCode == -1 && data != null) {
            if (isGraffitiFromUploadPanel) {
                // Cleared before reading the result so the next graffiti result defaults to the
                // list path.
                isGraffitiFromUploadPanel = false
                val resultMap = GraffitiPreviewParams.readResultMap(data)
                val editedPath = resultMap["imagePath"] ?: ""
                val originImageUrl = resultMap["originImageUrl"] ?: ""
                val layerPath = resultMap["layerPath"] ?: ""
                // An empty edited path skips the input panel but is still logged.
                if (editedPath.isNotEmpty()) {
                    val inputPanelControl = componentContext.findService(InputPanelControl::class)
                    inputPanelControl?.onGraffitiResultFromUploadPanel(editedPath, originImageUrl, layerPath)
                }
                logger.info("ImageThumbExp: graffiti_result_to_panel editedPath=$editedPath originImageUrl=$originImageUrl layerPath=$layerPath")
            } else {
                handleListGraffitiResult(data)
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Only a width change triggers relayout. A height-only change is ignored here.
        if (DisplayUtils.getRealScreenWidth(componentContext.context as Activity) != currentScreenWidth) {
            recyclerView?.adapter?.notifyDataSetChanged()

            // Computed before currentScreenHeight is updated. For example, going from 2400 to 2200
            // gives screenDy = -200, which shrinks the list block and the section minimum height
            // by 200.
            screenDy = DisplayUtils.getRealScreenHeight(componentContext.context as Activity) - currentScreenHeight
            currentScreenHeight = DisplayUtils.getRealScreenHeight(componentContext.context as Activity)
            currentScreenWidth = DisplayUtils.getRealScreenWidth(componentContext.context as Activity)

            if (screenDy != 0) {
                // Requires the view to exist, because !! throws otherwise.
                listBlockHeight = view!!.height + screenDy
                setViewHeight(listBlockInitHeight)

                currentScreenHeight = DisplayUtils.getRealScreenHeight(componentContext.context as Activity)

                sectionItemViewDelegate?.setMinimumHeight((recyclerView!!.height - recyclerView!!.paddingBottom) + screenDy)
            }
        }
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=ListComponent")
        return super.onCreateView(parent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // recyclerView is lateinit and may be unset at destroy, so its callbacks are removed only
        // when it exists.
        if (::recyclerView.isInitialized) {
            recyclerView.removeCallbacks(autoResizeSyncRunnable)
            removePendingBottomCorrection()
        }
        // Unregisters only if the keyboard listener was ever assigned.
        if (::listener.isInitialized) {
            KeyboardWatcher.getInstance().unregister(listener)
        }
        release("list_component_destroy")
        webViewManager.release()
        AppWallFavoriteHelper.removeListener(this)
        // 移除 FlashAppModifyEvent 事件监听
        FlashAppModifyEventHelper.removeService(this)
        // 释放音乐会话管理器
        StreamMusicSessionManager.releaseAll()
        themeRestoreConsumedSessionId = null
    }

    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.info("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")
        // Dropped so that an empty id cannot match items whose instanceId is also empty.
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(newImageUrl)) {
            logger.info("onFlashAppCoverModify, instanceId or newImageUrl empty, skip")
            return
        }
        try {
            // Every item matching by instanceId or ext-info appInstanceId is updated, so several
            // cards for one app all change. An exception stops the scan, leaving later items
            // unchanged.
            for (section in listContainer.section) {
                for (item in section.items) {
                    if (item is HtmlItem
                        && (item.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(item, "appInstanceId") == instanceId)
                    ) {
                        // instanceId 匹配时同步更新封面
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImage", newImageUrl)
                        // Width and height are stored as strings in the ext info.
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImageWidth", width.toString())
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImageHeight", height.toString())
                        section.updateItem(item)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppCoverModify error, instanceId=$instanceId", e)
        }
    }

    /**
     * Unlike the cover and name handlers, an empty instanceId is not filtered out here.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.info("onFlashAppFavoriteStatusChange: instanceId = $instanceId, appFavorited = $isFavorite")
        try {
            for (section in listContainer.section) {
                for (node in section.items) {

                    if (node is HtmlItem) {
                        //通过instanceId或appInstanceId进行判断
                        if (node.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(node, "appInstanceId") == instanceId) {
                            logger.info("onFlashAppFavoriteStatusChange: instanceId:" + instanceId + "  item is HtmlItem do onFlashAppFavoriteStatusChange")
                            node.appFavorite = isFavorite
                            // 同步全局收藏缓存
                            AppWallFavoriteCache.updateFavorite(instanceId, isFavorite)
                            section.updateItem(node)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppFavoriteStatusChange: instanceId:" + instanceId + ", exception:" + e.message, e)
        }
    }

    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.info("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(newAppName)) {
            logger.info("onFlashAppNameModify, instanceId or newAppName empty, skip")
            return
        }
        try {
            for (section in listContainer.section) {
                for (item in section.items) {
                    if (item is HtmlItem
                        && (item.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(item, "appInstanceId") == instanceId)
                    ) {
                        // Uses the same matching rule as cover updates, and section.updateItem
                        // refreshes the row.
                        item.artifactName = newAppName
                        section.updateItem(item)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppNameModify error, instanceId=$instanceId", e)
        }
    }

}
