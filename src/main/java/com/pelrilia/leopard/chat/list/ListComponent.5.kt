package com.pelrilia.leopard.chat.list

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension,
    ChatListViewAdapter, SubComponentAssembler, LuiMessenger, ListSnapshotAbility,
    EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    private var arrowMarginBottomHeight = 0
    lateinit var chatService: ConversationService
    private var inputPanelControl: InputPanelControl? = null
    private var inputPanelMoveHeight = 0
    private var listBlockHeight = 0
    private var listBlockInitHeight = 0
    private lateinit var listUnitView: View
    private var pendingBottomCorrectionRetry: Runnable? = null
    lateinit var recyclerView: GestureControlRecyclerView
    private var sectionInitMiniHeight = 0
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private var suppressFollowModeChange = false
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    private var flashAppQueryNewChat = false

    private fun onViewCreatedBindAlipay(intent: Intent) {
        logger.info("bind alipay success, skip next alipay uid change clear")
        BindAlipayAccountChangeGuard.mark()
    }

    private fun onViewCreatedQueryFlag(value: String?) {
        // Only the exact string "true" sets the flag; null or any other value clears it.
        flashAppQueryNewChat = TextUtils.equals(value, "true")
    }

    private fun onViewCreatedRestoreSession() {
        restoreSessionAfterRecreate()
    }

    private fun onViewCreatedRecalculateHeight(intent: Intent) {
        recalculateListHeight()
    }

    private fun switchToPictureAsk(message: Message) {
        inputPanelControl?.changeInputPanelModel(InputPanelModel.PICTURE_ASK, message)
    }

    private fun appendHistoryDataInUIThread(function: Function0<Unit>, queryId: String) {
        logger.info("appendHistoryDataInUIThread result")
        // An empty queryId skips recovery, but the list is still laid out again and the callback
        // still runs.
        if (!TextUtils.isEmpty(queryId)) {
            chatService.recoveryQuery(
                SectionHelper.convertMessage(listContainer),
                chatService.chatConversationRepository?.recoverySection(queryId)
            )
            val recoveryQueryingFromEnd =
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_RECOVERY_QUERYING_FROMEND", true)
            // isQuerying is only consulted when the config switch is on
            if (recoveryQueryingFromEnd && chatService.chatConversationRepository?.isQuerying(queryId) == true) {
                recyclerView?.toggleStackFromEnd(true)
            } else {
                logger.info("recoveryQuery skip toggleStackFromEnd, recoveryQueryingFromEnd: $recoveryQueryingFromEnd, isQuerying: ${chatService.chatConversationRepository?.isQuerying(queryId)}")
            }
        }
        recyclerView?.requestLayout()
        // The callback runs only after recovery and the layout request have been issued.
        function.invoke()
    }

    private fun recalculateListHeightNow() {
        val unitHeight = listUnitView.height
        // A zero or negative height means the unit view has no layout yet, so nothing is
        // recalculated.
        if (unitHeight <= 0) {
            return
        }
        if (unitHeight != listBlockHeight) {
            listBlockHeight = unitHeight
        }
        recyclerView?.let { rv ->
            /** 中文注释: recyclerView 纯显示区域的高度 */
            val rvHeight = rv.height - rv.paddingBottom
            // Runs only when the height is known and has changed, so repeated layout passes do not
            // reapply the same minimum height.
            if (rvHeight > 0 && rvHeight != sectionInitMiniHeight) {
                sectionInitMiniHeight = rvHeight
                sectionItemViewDelegate?.setMinimumHeight(rvHeight)
                /** 中文注释: 处理最后一个元素 */
                val adapter = rv.adapter ?: return
                val lastPosition = adapter.itemCount - 1
                // An empty adapter gives -1 here, so no holder is touched.
                if (lastPosition >= 0) {
                    (rv.findViewHolderForAdapterPosition(lastPosition) as? SectionItemViewDelegate.ViewHolder)?.apply {
                        setMinimumHeight(sectionInitMiniHeight)
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }
            }
            setViewHeight(listBlockInitHeight)
        }
    }

    private fun switchInputToUserSendMessage() {
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    private fun onHolderRecycled(holder: RecyclerView.ViewHolder) {
        // Only MultiTypeAdapter holders get the recycle callback; other holder types are ignored.
        if (holder is MultiTypeAdapter.ViewHolder) {
            holder.onViewRecycled()
        }
    }

    private fun releaseFollowModeSuppressionIfIdle() {
        // Suppression is kept while a scroll is still running and only lifted once the list is
        // idle.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            suppressFollowModeChange = false
        }
    }

    private fun clearListContainer() {
        listContainer.clear()
    }

    private fun queryHistoryFromNow() {
        // Server time is used as the query time instead of the device clock.
        historyController()?.queryHistoryChatRecord(chatService.sessionId, ServerTimeUtils.getCurrentServerTime())
    }

    private fun restoreListHeightToBaselineNow(keepBottom: Boolean) {
        // The input panel offset is cleared first, so the list is treated as not shifted by the
        // panel.
        inputPanelMoveHeight = 0
        // The manual restore runs only when handleAutoResizeHeightRestore returns false.
        if (!handleAutoResizeHeightRestore(keepBottom)) {
            setViewHeight(listBlockHeight)
            sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight)
            arrowMarginBottomHeight = DisplayUtils.dpToPx(12f)
            logger.info("restoreListHeightToBaseline listBlockHeight=$listBlockHeight sectionInitMiniHeight=$sectionInitMiniHeight")
            val adapter = recyclerView?.adapter
            if (adapter != null) {
                val lastPosition = adapter.itemCount - 1
                if (lastPosition >= 0) {
                    (recyclerView?.findViewHolderForAdapterPosition(lastPosition) as? SectionItemViewDelegate.ViewHolder)?.apply {
                        setMinimumHeight(sectionInitMiniHeight)
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        // The holder is laid out again so the restored minimum height takes effect
                        // at once.
                        itemView.requestLayout()
                    }
                }
            }
        }
    }

    private fun retryRestoreSessionAfterRecreate() {
        restoreSessionAfterRecreate()
    }

    private fun runBottomCorrectionRetry() {
        // The field is cleared before scheduling, so a new retry can be stored by the next
        // correction.
        pendingBottomCorrectionRetry = null
        scheduleBottomCorrection(false)
    }

    private fun clearThemeRestorePending(sessionId: String?, hasHistoryData: Boolean) {
        val activity = componentContext.context as? MainActivity
        val helperSessionId = ThemeSwitchHelper.restoreSessionId
        val activitySessionId = activity?.pendingRestoreSessionId
        // Each stored id is cleared only if it matches this session, so a pending restore for
        // another session is kept.
        if (helperSessionId == sessionId) {
            ThemeSwitchHelper.restoreSessionId = null
        }
        if (activitySessionId == sessionId) {
            activity?.clearPendingRestoreSessionId()
        }
        ThemeSwitchHelper.clearPendingRestore(sessionId, "list_pending_clear")
        ThemeSwitchHelper.onRestorePendingCleared(sessionId)
        revealBgIfEmptyRestore(hasHistoryData)
    }

    private fun onDeferredBlankCheck() {
        runDeferredBlankCheck()
    }

    private fun resetInterceptBottom() {
        recyclerView.interceptBottom = false
    }
}
