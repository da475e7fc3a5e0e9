package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.share.ScreenShot
import com.pelrilia.leopard.chat.share.ScreenShotV2
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler, LuiMessenger, ListSnapshotAbility,
    EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    private var baseRecyclerPaddingLeft = 0
    private var baseRecyclerPaddingTop = 0
    private var baseRecyclerPaddingRight = 0
    private var baseRecyclerPaddingBottom = 0
    private var keyboardAvoidanceBottom = 0
    
    private var inputPanelControl: InputPanelControl? = null
    
    private var typingPreviewConsumedQueryId: String? = null
    private var typingPreviewItem: UserTextItem? = null
    private var typingPreviewSection: LuiSection? = null
    private var typingPreviewAddedAIDivider: Boolean = false
    private var isTypingPreviewInExistingSection: Boolean = false
    private var pendingReshowCreateGuide: Boolean = false
    private var typingPreviewTimeoutRunnable: Runnable? = null
    internal var isScrollToBottom: Boolean = false
    internal var suppressFollowModeChange: Boolean = false
    lateinit var recyclerView: GestureControlRecyclerView
    lateinit var listContainer: LuiList
    private var chatListCreativeManager: ChatListCreativeManager? = null

    /**
     * Adds the keyboard height to the list's bottom padding on top of the base padding. For
     * example, with a base bottom of 16 and a target of 300, the bottom padding becomes 316.
     * Negative targets count as 0, and repeating the current value does nothing.
     */
    fun applyKeyboardAvoidance(target: Int) {
        val targetBottom = target.coerceAtLeast(0)
        if (targetBottom == keyboardAvoidanceBottom) {
            return
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val followModeEnabled = isScrollToBottom
        // In follow mode the list is pinned to the bottom again later, so no anchor is needed.
        // Otherwise the first visible position is captured before the padding changes, so it can
        // be restored afterwards.
        val anchor = if (followModeEnabled) {
            null
        } else {
            captureVisibleAnchor(layoutManager)
        }

        // Set before the padding changes, so that scrolling caused by the new padding is not
        // treated as the user changing follow mode.
        suppressFollowModeChange = true
        // Drops any correction still queued from an earlier call, so only the one for the new
        // padding runs.
        removePendingBottomCorrection()

        recyclerView.setPadding(
            baseRecyclerPaddingLeft,
            baseRecyclerPaddingTop,
            baseRecyclerPaddingRight,
            baseRecyclerPaddingBottom + targetBottom
        )
        // Stored only after the padding is applied. The early return compares against this value.
        keyboardAvoidanceBottom = targetBottom

        restoreVisibleAnchor(layoutManager, anchor)
        syncAutoResizeSectionHeight()

        if (followModeEnabled) {
            scheduleBottomCorrection()
        } else {
            // In this branch the suppression is released only after the next layout pass, not
            // immediately.
            releaseFollowModeSuppressionAfterLayout()
        }
    }

    override fun abortMessage(isUserAbort: Boolean) {
        // Stops rendering before the last message is processed as aborted.
        listContainer.renderer?.interrupt()
        chatService.processLastMessage(true, isUserAbort)
    }
    /**
     * Throws if the component view has not been created yet.
     */
    fun setViewHeight(height: Int) {
        val componentView = view!!
        val lp = componentView.layoutParams
        lp.height = height
        componentView.layoutParams = lp
    }
    /**
     * 展示或隐藏追问预览态。隐藏时只删除预览消息，不影响其他消息。
     *
     * - 最后一个 Section 以图片 Item 结尾时，追加到该 Section 末尾。
     * - 否则 push 新的 Section；列表为空时先补充 AI 分割线。
     * - 展示 30 秒后仍未隐藏则自动隐藏。
     * - 仅移除自增的 Section/Item，不清空或重置 list。
     */
    fun showTypingPreview(show: Boolean, isInitialMessage: Boolean) {
        if (show) {
            val anchorQueryId = getTypingPreviewAnchorQueryId()
            // Shows at most one preview per anchor query id. An empty id never counts as already
            // shown.
            if (typingPreviewConsumedQueryId == anchorQueryId && !TextUtils.isEmpty(anchorQueryId)) {
                logger.info("showTypingPreview: skip, already shown for queryId $anchorQueryId")
                return
            }
            // Cancels an earlier timeout so it cannot hide the preview created below.
            typingPreviewTimeoutRunnable?.let {
                UiHandler.remove(it)
                typingPreviewTimeoutRunnable = null
            }
            // Removes a preview that is still showing, and any AI divider it added, before
            // building a new one.
            typingPreviewSection?.let {
                listContainer.removeSection(it)
                logger.info("showTypingPreview: removed section")
                typingPreviewSection = null
                typingPreviewItem = null
                isTypingPreviewInExistingSection = false
                removeTypingPreviewAddedAIDividerIfNeeded()
                logger.info("showTypingPreview: cleaned up previous preview before showing new one")
            }
            val item = UserTextItem().apply {
                queryId = "typing_preview"
                itemId = "user_typing_preview"
                typingPreview = true
                text = ""
            }
            // Marked as consumed before insertion, so a repeated call for the same query returns
            // early.
            typingPreviewConsumedQueryId = anchorQueryId
            typingPreviewAddedAIDivider = false

            (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.updateUserClick(
                true
            )
            (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.innerStopAnimation()

            chatListCreativeManager?.removeCreativeInteractiveViewRender()

            if (listContainer.section.isEmpty()) {
                // 追问预览态：自动补充 AI 分割线
                listContainer.pushSection(SectionHelper.createAIDividerDefaultSection())
                // Recorded so the divider added here is removed together with the preview.
                typingPreviewAddedAIDivider = true
            }
            val lastSection = listContainer.section.lastOrNull()
            val lastItem = lastSection?.items?.lastOrNull()
            // A preview that follows an image joins that image's section. The flag makes hiding
            // remove only the item, not the section.
            if (lastItem is UserImageItem) {
                lastSection.pushItem(item)
                typingPreviewSection = lastSection
                typingPreviewItem = item
                isTypingPreviewInExistingSection = true
                logger.info("showTypingPreview: added to existing section with image")
            } else {
                val section = DefaultSection().apply {
                    sectionId = "typing_preview"
                    id = "typing_preview"
                    pushItem(item)
                }
                listContainer.pushSection(section)
                typingPreviewSection = section
                typingPreviewItem = item
                isTypingPreviewInExistingSection = false
                logger.info("showTypingPreview: added new section")
            }

            // Posted with a short delay, so the scroll runs after the insertion above is handled.
            UiHandler.postDelayed(
                Runnable { onScroolToBottom(true) }, 50L
            )

            // Hides the preview automatically if it is still showing after 30 seconds.
            typingPreviewTimeoutRunnable = Runnable { hideTypingPreviewOnTimeout() }.also {
                UiHandler.postDelayed(it, 30_000L)
            }
            return
        }
        typingPreviewTimeoutRunnable?.let {
            UiHandler.remove(it)
            typingPreviewTimeoutRunnable = null
        }
        // Removes only what showTypingPreview added. All other sections and items stay in place.
        typingPreviewSection?.let {
            if (isTypingPreviewInExistingSection) {
                typingPreviewItem?.let { item -> it.removeItem(item) }
                logger.info("showTypingPreview false: removed typing preview item from existing section")
            } else {
                listContainer.removeSection(it)
                logger.info("showTypingPreview false: removed section")
                removeTypingPreviewAddedAIDividerIfNeeded()
                // Applies only when hiding the preview left the list empty during the initial
                // message.
                if (listContainer.section.isEmpty() && isInitialMessage) {
                    if (pendingReshowCreateGuide) {
                        // 有待重新展示的创建引导时交给 reshowCreateGuideIfNeeded 处理
                        reshowCreateGuideIfNeeded()
                    } else {
                        (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.startAnimation(
                            false
                        )
                    }
                }
            }
            typingPreviewSection = null
            typingPreviewItem = null
            isTypingPreviewInExistingSection = false
        }
    }

    private fun hideTypingPreviewOnTimeout() {
        logger.info("showTypingPreview: timeout, auto hide after 30s")
        // This runnable has already run, so it is cleared before hiding to keep it from being
        // removed again.
        typingPreviewTimeoutRunnable = null
        // Hides as an initial message, then shows the error toast and stops input loading.
        showTypingPreview(false, true)
        ToastUtils.showCustomToast(componentContext.context as Activity, getResourceString(R.string.asr_toast_init_error))
        (componentContext.findService(InputPanelControl::class) as InputPanelControl?)?.onUserInterruptLoading()
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
    }


    private fun startMainActivityClearTop() {
        val intent = Intent(componentContext.context, MainActivity::class.java)
        // If a MainActivity is already in the task, the activities above it are finished and that
        // instance gets the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        componentContext.context?.startActivity(intent)
    }

    private fun createQueryAnswerShot(
        holder: RecyclerView.ViewHolder,
        view: View,
        shotText: String,
        shotList: ArrayList<String>,
        queryId: String
    ) {
        // Any exception is logged with the query id and is not rethrown.
        try {
            holder.itemView.requestLayout()
            val useRenderNode = ConfigHelper.isScreenShotUseRenderNode(null)
            logger.info("takeScreenshot: isScreenShotUseRenderNode:$useRenderNode")
            // The render-node path does not use the query id or the lifecycle owner.
            if (useRenderNode) {
                ScreenShotV2.tryCreateQueryAnswerShot(
                    view.findViewById<View>(R.id.ll_root_view) as LinearLayout,
                    shotText,
                    shotList
                )
                return
            }
            ScreenShot.tryCreateQueryAnswerShot(
                view.findViewById<View>(R.id.ll_root_view) as LinearLayout,
                queryId,
                componentContext.lifecycleOwner,
                this,
                shotText,
                shotList
            )
        } catch (e: Exception) {
            logger.error("takeScreenshot ScreenShot : queryId:$queryId, exception:${e.message}", e)
        }
    }

    fun afterSendMsgRvScrollBottom() {
        logger.info("afterSendMsgRvScrollBottom")
        // Checks isInitialized first because listContainer is lateinit. An empty list in the
        // pin-top scene is not scrolled.
        if (::listContainer.isInitialized && listContainer.section.isEmpty() && isPinTopScene()) {
            return
        }

        val config = ServiceLoader.findGlobalService(ConfigService::class)
        val interceptBottom = config.getConfigBoolean("lp_enable_intercept_bottom", true)
        val enableWebViewFocus = config.getConfigBoolean("lp_enable_enable_webView_focus", true)
        recyclerView.interceptBottom = interceptBottom
        recyclerView.enableWebViewFocus = enableWebViewFocus
        val enableScrollOptimize = config.getConfigBoolean("lp_enable_scroll_optimize", true)
        // Waits 300 ms when scroll optimization is enabled, otherwise 100 ms.
        if (enableScrollOptimize) {
            recyclerView.postDelayed({
                // The configured value is set again right before scrolling, so the scroll runs
                // with it even after the delay.
                recyclerView.interceptBottom = interceptBottom
                onScroolToBottom(true)
            }, 300L)
        } else {
            recyclerView.postDelayed({
                recyclerView.interceptBottom = interceptBottom
                onScroolToBottom(true)
            }, 100L)
        }
    }

}
