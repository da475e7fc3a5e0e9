package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.AIItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FlashAppFooterViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FlashAppHistoryDividerItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.HistoryDividerItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.LbsItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.LoadingItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalListItemDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalTextListItemDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiRecyclerViewContainer
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.candyjar.support.ImeInsetsTypeCompat
import com.pelrilia.leopard.candyjar.support.InsetsVisibilityCompat
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.chat.list.task.ListComponentRectRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentRunnable
import com.pelrilia.leopard.chat.list.task.ListGlobalLayoutListener
import com.pelrilia.leopard.chat.list.task.ListLayoutChangeListener
import com.pelrilia.leopard.chat.list.task.ListResetTask
import com.pelrilia.leopard.chat.list.task.ListSwipeDetectListener

/**
 * This UI component owns the chat list. It builds the RecyclerView, the LUI container and the
 * per-item view delegates, and it ties keyboard, scroll and refresh behaviour to the list.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter,
    SubComponentAssembler, LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null
    private var inputPanelControl: InputPanelControl? = null
    var inputPanelMoveHeight = 0
    private var itemRenderNotifyManager: ItemRenderManager? = null
    lateinit var listContainer: LuiList
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null
    private lateinit var tvList: View
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")
    /**
     * A failure while releasing a think item's holder is logged and swallowed, so recycling of
     * other holders goes on.
     */
    private val recyclerListener: RecyclerView.RecyclerListener = RecyclerView.RecyclerListener { holder ->
        try {
            if (holder is ThinkItemViewDelegate.ThinkItemViewHolder) {
                holder.recyclerView()
            }
        } catch (e: Throwable) {
            logger.info("break recyclerView exception: $holder")
        }
    }

    override fun layoutResource() = R.layout.biz_block_list

    fun initListBlockView(contentView: View) {
        val rootView =
            (contentView.context as Activity).findViewById<View>(android.R.id.content)
        // The visible frame is measured now, and the posted runnable receives this snapshot rather
        // than a frame read after layout.
        val decorRect = Rect()
        rootView.getWindowVisibleDisplayFrame(decorRect)
        contentView.post(ListComponentRectRunnable(this, contentView, decorRect))

        recyclerView = contentView.findViewById<View>(R.id.rv_list) as GestureControlRecyclerView
        captureBaseRecyclerPadding()
        afterRecyclerViewBind()

        val chatStreamRecyclerView: GestureControlRecyclerView = recyclerView
        chatStreamRecyclerView.setListComponent(this)
        tvList = contentView.findViewById<View>(R.id.tv_list)
        // The lens scene never shows this view.
        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            tvList.visibility = View.GONE
        }
        refreshableViewLayout = contentView.findViewById(R.id.rl_layout)
        refreshableViewLayout.setOnRefreshListener {
            // When canScrollVertically(-1) holds, the refresh is closed at once and newer items
            // are appended with their created flag. Otherwise history is prepended, and
            // refreshComplete is not called in this branch.
            if (canScrollVertically(-1)) {
                refreshableViewLayout.refreshComplete()
                fetchNewChatItem()?.apply {
                    items?.let { addAtLast(it, resetCreated = created) }
                }
            } else {
                fetchHistoryChatItem().apply { items?.let { addAtFirst(it) } }
                logger.info("Recycle view can scroll vertically")
            }
        }
        setFreshStyleLoading(true)

        val chatStreamRecyclerView2: GestureControlRecyclerView = recyclerView
        val layoutManager = LinearLayoutManager(contentView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        chatStreamRecyclerView2.layoutManager = layoutManager
        val isNotChatScene =
            !TextUtils.equals(componentContext.scene.name, "chat")
        recyclerView.setRecyclerListener(recyclerListener)

        // 释放旧的列表容器
        if (this::listContainer.isInitialized) {
            (listContainer as LuiRecyclerViewContainer?)?.destroy()
        }
        listContainer = LuiRecyclerViewContainer().also { container ->
            container.attachView(recyclerView)
            container.isMainScene(scene == ComponentScene.SCENE_MAIN_CHAT.scene)
            // The section delegate and its registrations are built only once. A repeated call
            // attaches a new container but reuses the same delegate, and ListComponentRunnable is
            // posted only on that first build.
            if (sectionItemViewDelegate == null) {
                val delegate = createSectionItemViewDelegate()
                delegate.apply {
                    // HTML transfer is enabled in every scene whose name is not exactly "chat".
                    val availableHtmlTransferByChat = isNotChatScene
                    register(HistoryDividerItem::class.java, HistoryDividerItemViewDelegate())
                    register(FlashAppHistoryDividerItem::class.java, FlashAppHistoryDividerItemViewDelegate())
                    register(AICreateDividerItem::class.java, AIItemViewDelegate(this@ListComponent))
                    register(UserTextItem::class.java, UserTextItemViewDelegate(this@ListComponent))
                    register(UserImageItem::class.java, UserImageItemViewDelegate(this@ListComponent))
                    register(ChatListCreativeImageItem::class.java, ChatListCreativeImageViewDelegate(this@ListComponent))
                    register(ChatListCreativeMultiImageItem::class.java, ChatListCreativeMultiImageViewDelegate(this@ListComponent))
                    register(ChatListCreativeVideoItem::class.java, ChatListCreativeVideoViewDelegate(this@ListComponent))
                    register(ChatListCreativeMusicItem::class.java, ChatListCreativeMusicDelegate(this@ListComponent))
                    register(ChatListCreateWorldItem::class.java, ChatListCreateWorldViewDelegate(this@ListComponent))
                    register(CreativeInteractiveItem::class.java, ChatListCreativeInteractiveViewDelegate(this@ListComponent))
                    register(LoadingItem::class.java, LoadingItemViewDelegate(this@ListComponent))
                    register(ThinkTextListItem::class.java, ThinkItemViewDelegate(this@ListComponent))
                    register(ChatTextListItem::class.java, ChatListTextItemViewDelegate(this@ListComponent))
                    register(FooterListItem::class.java, FooterItemViewDelegate(this@ListComponent))
                    register(FlashAppFooterItem::class.java, FlashAppFooterViewDelegate(this@ListComponent))
                    register(NormalListItem::class.java, NormalListItemDelegate(this@ListComponent))
                    register(NormalTextListItem::class.java, NormalTextListItemDelegate(this@ListComponent))
                    register(HtmlItem::class.java, createHtmlItemViewDelegate(availableHtmlTransferByChat))
                    register(SuggestedQuestionItem::class.java, SuggestedQuestionItemViewDelegate(this@ListComponent))
                    register(LbsItem::class.java, LbsItemViewDelegate(this@ListComponent))
                }
                recyclerView.post(ListComponentRunnable(this@ListComponent))
                sectionItemViewDelegate = delegate
            }
            container.registerItemView(DefaultSection::class.java, sectionItemViewDelegate!!)
        }

        val chatStreamRecyclerView3: GestureControlRecyclerView = recyclerView
        chatStreamRecyclerView3.addOnScrollStateListener(object :
            GestureControlRecyclerView.OnScrollStateListener {
            override fun onStateChanged(newState: Int) {
                // The keyboard is hidden only when a drag begins, not on settling or fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.onScroll()
                    if (inputPanelControl?.isKeyboardVisible() == true) {
                        inputPanelControl?.hideKeyboard()
                    }
                }
            }

            override fun onScroll(dx: Int, dy: Int) {
            }
        })

        // A new render manager is created on every call and bound to the current recyclerView.
        itemRenderNotifyManager = ItemRenderManager(recyclerView)

        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.getSyncOption())
        configChatService()
        historyController()
        // The keyboard and touch handlers above use safe calls, so until this lookup succeeds they
        // do nothing.
        inputPanelControl = componentContext.findService(InputPanelControl::class)

        recyclerView.addOnLayoutChangeListener(ListLayoutChangeListener(this))
        recyclerView.setSwipeListener(ListSwipeDetectListener())
        recyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                // Returning true from onInterceptTouchEvent hands the rest of this gesture to this
                // listener's no-op onTouchEvent, so a tap that only dismisses the keyboard never
                // reaches the item under the finger.
                if (action == MotionEvent.ACTION_DOWN && inputPanelControl?.isKeyboardVisible() == true) {
                    inputPanelControl?.let { control ->
                        control.switchToBottomInputPanel(null)
                        control.hideKeyboard()
                    }
                    return true
                }
                return false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The floating view is hidden one second after a scroll, either when no reset
                // listener is set or when it reports the bottom.
                if ((resetButtonListener == null || resetButtonListener?.isScrollBottom() == true)
                    && floatingView != null
                    && floatingView?.visibility == View.VISIBLE
                ) {
                    mainHandler.postWithDelay(Runnable {
                        floatingView?.visibility = View.GONE
                    }, 1000L)
                }
            }
        })
        // The global layout listener is added only when this config flag is on; it defaults to
        // off.
        val isUserVisibWebView = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_AUDIO_USER_VISIBLE_WEBVIEW, false)
        if (isUserVisibWebView) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                ListGlobalLayoutListener(this)
            )
        }
    }

    fun isActiveFlashAppWebViewAttached(
        queryId: String,
        webView: StreamWebView
    ): Boolean {
        // This is false when no HTML delegate has been created.
        return htmlItemViewDelegate?.isActiveFlashAppWebViewAttached(queryId, webView) == true
    }

    fun isImeActuallyVisible(view: View): Boolean {
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above the IME insets decide; a view with no root insets yet, such as
            // one not attached, reports false rather than falling back to the frame check.
            val insets = view.rootWindowInsets ?: return false
            return InsetsVisibilityCompat.isVisible(
                insets,
                ImeInsetsTypeCompat.getImeType()
            )
        }
        val activity = view.context as? Activity ?: return false
        val rootView = activity.findViewById<View>(android.R.id.content) ?: return false
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        // Worked case: with a content root 2000px tall and a visible frame of 1200px, the
        // difference is 800px, which exceeds 100dp (300px at density 3), so the keyboard counts as
        // shown.
        val visibleHeight = visibleFrame.bottom - visibleFrame.top
        // 内容区被遮挡超过 100dp 视为键盘弹出
        return rootView.height - visibleHeight > 100.dp2px()
    }

    fun isLastQuery(queryId: String): Boolean {
        // An empty section makes every queryId count as the last query. Reading listContainer
        // before initListBlockView has run throws, since it is lateinit.
        return if (listContainer.section.isNotEmpty()) {
            TextUtils.equals(queryId, listContainer.section.last().id)
        } else {
            true
        }
    }

    fun isPendingThemeRestoreSession(sessionId: String?): Boolean {
        val currentActivity = (componentContext.context as? MainActivity)
        val pendingRestoreSessionId = currentActivity?.getPendingRestoreSessionId()
        val pendingThemeRestoreSessionId = ThemeSwitchHelper.getPendingRestoreSessionId()
        // A match on either pending id is enough. When the context is not a MainActivity, its
        // pending id is null, so a null sessionId can return true.
        return pendingThemeRestoreSessionId == sessionId || pendingRestoreSessionId == sessionId
    }

    fun isPinTopScene(): Boolean {
        val currentScene = scene
        // This is true for every scene except app wall and AIGC creative.
        return currentScene != ComponentScene.SCENE_APP_WALL.scene && currentScene != ComponentScene.SCENE_AIGC_CREATIVE.scene
    }

    /**
     * Non-merge requests always need a matching session id. For merges the config decides,
     * defaulting to true.
     */
    fun isRPCSessionIdNeedMatch(isMerge: Boolean): Boolean {
        if (!isMerge) {
            logger.info("isRPCSessionIdNeedMatch: isMerge is false")
            return true
        }
        return ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_HISTORY_RPC_SESSIONID_FILTER", true).also {
                logger.info("isRPCSessionIdNeedMatch: $it")
            }
    }

    fun isSessionHeightReadyForPayEvent() : Boolean {
        val baseListHeight = getListBaselineHeight()
        val realListHeight = view?.layoutParams?.height ?: 0
        // A height of zero or less counts as unknown and does not block the event; this covers
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2). With a baseline of 1200 and a real height of
        // 800 the result is false; with a real height of 1200 or more, or of -1, it is true.
        return baseListHeight <= 0 ||
            realListHeight <= 0 ||
            realListHeight >= baseListHeight
    }

    /**
     * Posting defers the reset until the current layout pass has finished.
     */
    fun keepBottomAfterLayout() {
        view?.post(ListResetTask(this))
    }

    /**
     * fullHeight is stored before either path runs. When the auto-resize handler reports that it
     * handled the change, the legacy path is skipped.
     */
    override fun moveViewHeightChanged(fullHeight: Int, moveHeight: Int) {
        inputPanelMoveHeight = fullHeight
        if (handleAutoResizeInputPanelHeight()) {
            return
        }
        handleLegacyInputPanelHeightChange(moveHeight)
    }
}
