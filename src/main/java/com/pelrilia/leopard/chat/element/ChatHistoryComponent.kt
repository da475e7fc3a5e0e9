/*
 * The chat drawer's view is sized to the screen, the header, entrance list and session list are
 * wired, and the login and logout broadcasts are subscribed when the view is created. Session
 * pages go through queryHistoryChatSession, which throttles first-page requests and keeps
 * load-more paging off while a first page is pending. Row changes such as insert, move, remove and
 * highlight go through safeNotifyAdapter, so they never run during a RecyclerView layout pass.
 * Most session changes are also forwarded to the scene's LiveCallHistoryController when that
 * service exists. drawerLockMode and lockModeBeforePull together track who holds the drawer's
 * lock.
 */
package com.pelrilia.leopard.chat.element

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.history.GenerationModeSwitchConfigModel
import com.pelrilia.leopard.chat.history.GenerationModeSwitchHelper
import com.pelrilia.leopard.chat.history.HistoryListLongPressHost
import com.pelrilia.leopard.chat.history.HistorySectionAdapter
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.popwindow.ThemeSelectorPopup
import com.pelrilia.leopard.chat.recyclerview.ControlLinearLayoutManager
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer
import com.pelrilia.leopard.chat.recyclerview.StickyItemDecoration
import com.pelrilia.leopard.chat.util.ChatHelper
import com.pelrilia.leopard.chat.util.HistoryDateHelper
import com.pelrilia.leopard.chat.util.QueryHintMap
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.livecall.LiveCallHistoryController
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.message.db.MessageHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import kotlin.reflect.KClass
import com.pelrilia.leopard.callbacks7.ChatHistoryAltClickListener
import com.pelrilia.leopard.callbacks7.ChatHistoryClickListener
import com.pelrilia.leopard.callbacks7.ChatHistoryClickListener3
import com.pelrilia.leopard.callbacks7.ChatHistoryClickListener4
import com.pelrilia.leopard.callbacks7.ChatHistoryFlagSupplier
import com.pelrilia.leopard.callbacks7.ChatHistoryImageFunction
import com.pelrilia.leopard.callbacks7.ChatHistoryIntentAction
import com.pelrilia.leopard.callbacks7.ChatHistoryIntentTask
import com.pelrilia.leopard.callbacks7.ChatHistoryLayoutListener
import com.pelrilia.leopard.callbacks7.ChatHistoryLiveCallFunction
import com.pelrilia.leopard.callbacks7.ChatHistoryLoadMoreListener
import com.pelrilia.leopard.callbacks7.ChatHistoryMapClickListener
import com.pelrilia.leopard.callbacks7.ChatHistoryNotifyRunnable
import com.pelrilia.leopard.callbacks7.ChatHistoryRefreshListener
import com.pelrilia.leopard.callbacks7.ChatHistoryRunnable2
import com.pelrilia.leopard.callbacks7.ChatHistoryRunnable4
import com.pelrilia.leopard.callbacks7.ChatHistorySessionTask
import com.pelrilia.leopard.callbacks7.ChatHistoryStringSupplier
import com.pelrilia.leopard.callbacks7.ChatHistoryTapListener
import com.pelrilia.leopard.callbacks7.ChatHistoryViewClickListener
import com.pelrilia.leopard.callbacks7.ChatSessionLiveCallAction
import com.pelrilia.leopard.callbacks7.LiveCallHistoryFunction
import com.pelrilia.leopard.callbacks7.LiveCallHistoryFunction2
import com.pelrilia.leopard.callbacks7.LiveCallHistoryItemFunction

/**
 * Main chat's left drawer: the user's header (avatar, nickname, message center, settings, theme switch,
 * scan), the entrance list of LP_HISTORY_HEAD_ENTRANCE_CONFIG, the new-chat button and the paged list of
 * chat sessions grouped by day. Session pages come from the session query RPC (first page offered from
 * the local session table); a tap loads that session's records through ChatRecordQueryCallback.
 * Calls that also concern the live-call history list are forwarded to LiveCallHistoryController.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatHistoryComponent : UIComponent(), ChatHistoryController, HistoryListLongPressHost,
    OnBackPressedExtension, OnConfigurationChangedExtension {

    /**
     * Shared by the companion helpers, which log through component.logger.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatHistoryComponent")
    val QUERY_CHAT_COUNT = 30

    lateinit var drawerLayout: DrawerLayout
    lateinit var historyListAdapter: HistorySectionAdapter
    lateinit var stickyHeadContainer: StickyHeadContainer
    private lateinit var mRootView: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * The explicit JVM name keeps this getter from clashing with the getRootView override of
     * HistoryListLongPressHost, which returns the same view.
     */
    val rootView: View @JvmName("rootView") get() = mRootView

    /**
     * Only requests that are not preloads are kept here, so a preload never replaces the request
     * of a user-driven load.
     */
    var rpcReq: RpcReqRes<ChatSessionQueryReqPB, ChatSessionQueryResultPB>? = null
    var themeSelectorPopup: ThemeSelectorPopup? = null
    var ivThemeSwitch: ImageView? = null
    /**
     * Mirrors the last mode pushed to the drawer, so updateDrawerLockOnScroll can tell whether the
     * drawer is already locked open.
     */
    var drawerLockMode: Int = DrawerLayout.LOCK_MODE_UNLOCKED
    /**
     * The cursor that loadMoreHistory passes as lastTime when it asks for the next session page.
     */
    var lastItemTime: Long = ServerTimeUtils.getCurrentServerTime()
    /**
     * The highlighted session; null before any is set, and "" after a new chat, a logout or
     * deletion of that session.
     */
    private var lastSessionId: String? = null
    private var leftDrawer: View? = null
    /**
     * The list's top offset at its first layout pass; later passes compare against it to detect a
     * pull-down.
     */
    private var initListTop: Int? = null
    /** Lock mode in force before a pull-down locked the drawer; null when no pull lock is held. */
    private var lockModeBeforePull: Int? = null
    /**
     * Time argument of the last accepted first-page query. clearList resets it to 0 so the next
     * first-page query is never throttled.
     */
    private var lastFirstQueryTime = 0L

    /**
     * Publishes this component as the ChatHistoryController service of the scene.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(ChatHistoryController::class)

    override fun layoutResource(): Int = R.layout.biz_block_chat_history

    override fun onCreateView(parent: View): View {
        leftDrawer = parent
        // The drawer takes 570/750 of the screen width. Multiplying before dividing keeps integer
        // precision; for example, 1080 px gives 1080 * 570 / 750 = 820 px.
        parent.layoutParams.width = DisplayUtils.getScreenWidth(componentContext.context) * 570 / 750
        (parent.parent as? DrawerLayout)?.let { drawer ->
            drawerLayout = drawer
            val main = drawer.getChildAt(0) as? RelativeLayout
            // The sidebar listener is attached only when the drawer's first child, the main
            // content, is a RelativeLayout.
            if (main != null) drawer.addDrawerListener(SidebarDrawerListener(main, this))
        }
        return super.onCreateView(parent)
    }

    override fun onViewCreated(view: View) {
        // Stored before anything else, so getRootView works for the rest of view creation.
        mRootView = view
        super.onViewCreated(view)
        // The top and bottom padding keep the content clear of the status bar and the navigation
        // bar.
        view.findViewById<RelativeLayout>(R.id.rl_chat_history_all_view).setPadding(
            0, DisplayUtils.getStatusBarHeight(view.context), 0, TransparentNaviBarHelper.getNavigationBarHeight(view.context)
        )
        mSwipeRefreshLayout = view.findViewById(R.id.rv_history_swipe_refresh)
        mSwipeRefreshLayout.setColorSchemeColors(ColorToken.COLOR_TEXT_BODY.getColor())
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_SHEET.getColor())
        mSwipeRefreshLayout.setOnRefreshListener(ChatHistoryRefreshListener(this))
        // The list inside the swipe layout; its position is watched on every global layout pass.
        val listView = mSwipeRefreshLayout.getChildAt(0)
        listView.viewTreeObserver.addOnGlobalLayoutListener(ChatHistoryLayoutListener(listView, this))

        // Views reached with ?. are optional in the layout. The new-chat button is looked up
        // without a null check, so the layout must contain it.
        view.findViewById<View>(R.id.iv_history_close)?.setOnClickListenerWithDebounce { closeDrawer() }
        view.findViewById<View>(R.id.ll_history_open_new_chat).setOnClickListenerWithDebounce(ChatHistoryClickListener4(this))
        view.findViewById<View>(R.id.iv_history_setting)?.setOnClickListenerWithDebounce(ChatHistoryClickListener(this))
        view.findViewById<View>(R.id.iv_history_upload_log)?.setOnClickListenerWithDebounce(ChatHistoryAltClickListener(this))
        view.findViewById<View>(R.id.fl_message_center_enter)?.setOnClickListenerWithDebounce(ChatHistoryTapListener(this))
        view.findViewById<View>(R.id.iv_scan_enter)?.let { scan -> scan.setOnClickListenerWithDebounce(ChatHistoryViewClickListener(this, scan)) }
        ivThemeSwitch = view.findViewById<ImageView>(R.id.iv_history_theme_switch)?.also { iv ->
            val enabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_SIDEBAR_THEME_SWITCH_ENABLE, false)
            iv.visibility = if (enabled) View.VISIBLE else View.GONE
            updateThemeSwitchIcon(iv)
            iv.setOnClickListenerWithDebounce(ChatHistoryClickListener3(view, this, iv))
        }
        // The entrance list is built once here and rebuilt on login and logout.
        changeFlashSquareEnter()

        stickyHeadContainer = view.findViewById(R.id.shc_history)
        val decoration = StickyItemDecoration(stickyHeadContainer)
        // The sticky header container gets the decoration's change events and a callback that
        // fills its tv_history_head text.
        decoration.setOnStickyChangeListener(StickyChangeListener(this))
        stickyHeadContainer.setDataCallback(StickyDataCallback(this, stickyHeadContainer.findViewById(R.id.tv_history_head)))
        mRecyclerView = view.findViewById(R.id.rv_history_list)
        mRecyclerView.addItemDecoration(decoration)
        mRecyclerView.layoutManager = ControlLinearLayoutManager(view.context)
        historyListAdapter = HistorySectionAdapter(this)
        // The load-more listener is bound to the RecyclerView before the adapter is attached to
        // it.
        historyListAdapter.setOnLoadMoreListener(ChatHistoryLoadMoreListener(this), mRecyclerView)
        mRecyclerView.adapter = historyListAdapter

        // Login and logout broadcasts are subscribed with the view's context, so onDestroy can
        // drop both by that context.
        LocalBroadcastHelper.subscribe(view.context, AccountManagerService.USER_SECURITY_LOGIN, fn1(ChatHistoryIntentTask(this)))
        LocalBroadcastHelper.subscribe(view.context, AccountManagerService.USER_SECURITY_LOGOUT, fn1(ChatHistoryIntentAction(this)))
        // The adapter is still empty here, so the empty state shows until a first page arrives.
        updateUiByData()
        // Posted, so it runs only after the view has been attached and laid out.
        view.post(ChatHistoryRunnable2(this))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Reapplies the same 570/750 width ratio after a rotation or size change.
        leftDrawer?.layoutParams?.width = DisplayUtils.getScreenWidth(componentContext.context) * 570 / 750
        view?.requestLayout()
    }

    /**
     * A back press is consumed only when the drawer was open, and in that case it closes the
     * drawer.
     */
    override fun onBackPressed(): Boolean = isDrawerLayoutOpened()

    override fun onDestroy() {
        view?.context?.let { LocalBroadcastHelper.unsubscribeByContext(it) }
        // Any open theme popup is dismissed, so its window does not outlive the component.
        themeSelectorPopup?.dismiss()
        super.onDestroy()
    }

    // ---- HistoryListLongPressHost ----
    override fun getRootView(): View = mRootView
    override fun getRecyclerView(): RecyclerView = mRecyclerView
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = mSwipeRefreshLayout
    override fun getLastChatSessionId(): String? = lastSessionId
    override fun historyLongPressRowLayoutResId(): Int = R.layout.biz_item_history_item
    override fun historyLongPressHighlightSolidColor(): Int = ColorToken.COLOR_BG_PRE_DIALOG.getColor()

    override fun setDrawerLockedOpen(lock: Boolean) {
        // Passing false always unlocks, whatever lock was in force before.
        drawerLockMode = if (lock) DrawerLayout.LOCK_MODE_LOCKED_OPEN else DrawerLayout.LOCK_MODE_UNLOCKED
        drawerLayout.setDrawerLockMode(drawerLockMode, Gravity.START)
    }

    /** Deleting the session on screen starts a new chat, as the new-chat button does. */
    override fun onHistoryLongPressDeleteCurrentSession() {
        // Starts a fresh main-scene chat, then clears the highlight, since the highlighted session
        // no longer exists.
        ChatHelper.newChat(ComponentScene.SCENE_MAIN_CHAT.scene, false)
        lastChatSessionId("")
    }

    // ---- ChatHistoryController ----
    override fun queryHistoryChatRecord(sessionId: String, latestTime: Long, shouldUiReset: Boolean, sceneCode: String, spaceCode: String?, showLoading: Boolean) {
        logger.info("queryHistoryChatRecord: $sessionId latestTime=$latestTime isFirst=$shouldUiReset sceneCode=$sceneCode")
        // The cache step reads up to HISTORY_PAGE_SIZE local records for the session at
        // latestTime. A spinner shows only for a first page that asked for one, and a null
        // spaceCode is passed as "".
        Rpc.queryHistoryChatRecord().assembleReq(sessionId, latestTime, sceneCode)
            .cache { QueryDBHelper.queryHistoryChatQuery(sessionId, latestTime, HISTORY_PAGE_SIZE) }
            .loading(if (showLoading && shouldUiReset) mRecyclerView.context else null)
            .request2(ChatRecordQueryCallback(this, sessionId, latestTime, shouldUiReset, sceneCode, spaceCode ?: ""))
    }

    override fun openDrawer() {
        logger.info("openDrawer")
        drawerLayout.openDrawer(Gravity.START)
        // A session query runs only when the list is empty. It is sent as a preload, so rpcReq is
        // not replaced.
        if (historyListAdapter.data.isEmpty()) queryHistoryChatSession(isFirst = true, isPreLoad = true)
        // The red dot is rechecked on every opening.
        refreshMessageCenterEnterRed()
    }

    override fun setDrawerLockedClose(lock: Boolean) {
        drawerLockMode = if (lock) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        drawerLayout.setDrawerLockMode(drawerLockMode, Gravity.START)
    }

    override fun closeDrawer() {
        logger.info("closeDrawer")
        (view?.parent?.parent as? DrawerLayout)?.closeDrawer(Gravity.START)
    }

    /** Closes the drawer when open; true tells a back press it was used. */
    override fun isDrawerLayoutOpened(): Boolean {
        // The isInitialized check covers a drawer view that was never placed inside a
        // DrawerLayout.
        if (!::drawerLayout.isInitialized || !drawerLayout.isDrawerOpen(Gravity.START)) return false
        closeDrawer()
        return true
    }

    override fun refreshMessageCenterEnterRed() {
        // The answer is posted to the view so the dot changes on the UI thread. Nothing happens
        // once the view is gone.
        MessageHelper.hasUnclicked { view?.post { applyRedDotVisible(this, it) } }
    }

    /** Re-renders the entrance list; a guest sees no my-collection entry. */
    override fun changeFlashSquareEnter() {
        // There is nothing to do before the view exists.
        val container = view?.findViewById<LinearLayout>(R.id.ll_history_other_enter) ?: return
        val config = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(ConfigConst.LP_HISTORY_HEAD_ENTRANCE_CONFIG)
        // An empty config gives no entries, and a parse failure is caught and also gives an empty
        // list.
        val entries = (if (config.isNullOrEmpty()) null else
            runCatching { JSON.parseObject(config, ConfigListTypeRef()) }.getOrNull())?.toMutableList() ?: mutableListOf()
        if (AccountManagerService.isGuestMode()) {
            val notCollection: (Map<String, String>) -> Boolean = { !isMyCollectionEntry(it) }
            // An entry is kept only when the predicate returns exactly true, so a guest never sees
            // the page "myCollection".
            entries.retainAll { testFilterPredicate(notCollection, it) }
        }
        // The container is emptied first, so repeated calls never duplicate entries.
        container.removeAllViews()
        for (entry in entries) {
            val item = LayoutInflater.from(container.context).inflate(R.layout.biz_item_history_other_enter, container, false)
            // Each entry supplies its "title" text and "icon" image; a click hands the whole map
            // to the click listener.
            item.findViewById<TextView>(R.id.tv_item_history_other_enter_title).text = entry["title"]
            item.findViewById<ImageView>(R.id.iv_item_history_other_enter_icon).loadImage(entry["icon"])
            item.setOnClickListenerWithDebounce(ChatHistoryMapClickListener(this, entry))
            container.addView(item)
        }
    }

    override fun refreshHistoryList() {
        // Subject to the one-second first-page throttle in queryHistoryChatSession.
        queryHistoryChatSession(isFirst = true)
        forwardLiveCallHistory(fn1(LiveCallHistoryItemFunction()))
    }

    override fun clearList() {
        // Lets the first-page query that follows, such as the one after a new login, run at once.
        lastFirstQueryTime = 0L
        safeNotifyAdapter {
            // Ends paging before the rows are emptied, so no load-more request follows the clear.
            historyListAdapter.loadMoreEnd()
            historyListAdapter.setNewData(null)
            updateUiByData()
        }
        forwardLiveCallHistory(fn1(ChatHistoryLiveCallFunction()))
    }

    override fun deleteBySessionId(sessionId: String): Boolean {
        // Header rows are skipped, because they carry no session.
        val index = historyListAdapter.data.indexOfFirst { !it.isHeader && it.t?.sessionId == sessionId }
        if (index != -1) {
            // A deleted session that was highlighted stops being highlighted.
            if (lastSessionId == sessionId) lastSessionId = ""
            historyListAdapter.notifyItemRemove(index)
        }
        forwardLiveCallHistory(fn1(LiveCallHistoryFunction(sessionId)))
        // The result comes from the local delete alone, whether or not the session was in the
        // list.
        return SessionDBHelper.deleteChatSessionBySessionId(sessionId)
    }

    override fun removeBySessionId(sessionId: String) {
        val index = historyListAdapter.data.indexOfFirst { !it.isHeader && it.t?.sessionId == sessionId }
        // Same as deleteBySessionId, but the local session table is left untouched.
        if (index != -1) historyListAdapter.notifyItemRemove(index)
        forwardLiveCallHistory(fn1(LiveCallHistoryFunction(sessionId)))
    }

    override fun containsSession(sessionId: String): Boolean =
        historyListAdapter.data.any { !it.isHeader && it.t?.sessionId == sessionId }

    override fun insertToHead(item: ChatSessionVOPB) {
        // Live-call sessions also go to the live-call history list; every session is still
        // inserted here.
        if (item.sceneCode == SceneCode.LIVE_CALL.value) {
            forwardLiveCallHistory(fn1(ChatSessionLiveCallAction(item)))
        }
        // The insertion is deferred while the list is computing its layout.
        safeNotifyAdapter(fn0(ChatHistorySessionTask(this, item)))
    }

    override fun moveToHead(sessionId: String, activeTime: Long) {
        safeNotifyAdapter {
            val index = historyListAdapter.data.indexOfFirst { !it.isHeader && it.t?.sessionId == sessionId }
            // An unknown session leaves this list unchanged, but the live-call list is still told
            // of the move.
            if (index == -1) return@safeNotifyAdapter
            val info = historyListAdapter.data[index].t ?: return@safeNotifyAdapter
            // The new activeTime is written into the stored session before it is placed under the
            // today header.
            info.activeTime = activeTime
            historyListAdapter.notifyItemRemove(index)
            insertSessionAtHead(this, info)
        }
        forwardLiveCallHistory(fn1(LiveCallHistoryFunction2(sessionId, activeTime)))
    }

    override fun clearLastLiveCallSessionId() {
        // The live-call list's highlight is cleared; this list's own highlight is untouched.
        forwardLiveCallHistory { clearLiveCallSessionIdInternal(this) }
    }

    override fun lastChatSessionId(sessionId: String) {
        // Setting the same id again does nothing, so no rows are notified.
        if (lastSessionId == sessionId) return
        safeNotifyAdapter(fn0(ChatHistoryStringSupplier(this, sessionId)))
    }

    /** The session shown by another path (push, share back): highlight it when it is in the list. */
    override fun checkHistoryChatSession(sessionId: String) {
        // A session not in the list triggers a first-page preload, subject to the one-second
        // throttle.
        if (containsSession(sessionId)) lastChatSessionId(sessionId) else queryHistoryChatSession(isFirst = true, isPreLoad = true)
    }

    // ---- list ----
    fun updateUiByData() {
        // Without a view there is nothing to show or hide.
        val v = view ?: return
        val isEmpty = historyListAdapter.data.isEmpty()
        stickyHeadContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // The swipe layout follows the sticky header, so the list and its header hide together
        // while the empty state shows.
        mSwipeRefreshLayout.visibility = stickyHeadContainer.visibility
        v.findViewById<View>(R.id.rl_history_empty_state)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /** Runs block once the list is not in a layout pass. */
    fun safeNotifyAdapter(block: () -> Unit) {
        // RecyclerView throws if its adapter is changed while it computes a layout, so in that
        // case the block is posted until after the pass.
        if (mRecyclerView.isComputingLayout) mRecyclerView.post(ChatHistoryRunnable4(this, block)) else block()
    }

    fun queryUserBaseInfo() {
        // Guests get no profile query, so the header keeps whatever it already shows.
        if (AccountManagerService.isGuestMode()) return
        AccountManagerService.queryBaseInfoFromCacheFirst { profile -> view?.post { onUserProfileLoaded(this, profile) } }
    }

    /** Records the answer item id of each query, for later references to history answers. */
    fun updateQueryHintMap(result: ChatRecordQueryResultPB) {
        result.chatList?.forEach {
            // Only answer rows that have both a query id and an item id are recorded; user rows
            // are skipped.
            if (it.role != Role.USER.type && !it.queryId.isNullOrEmpty() && !it.itemId.isNullOrEmpty()) {
                QueryHintMap.putItemId(it.queryId, it.itemId)
            }
        }
    }

    fun updateThemeSwitchIcon(iv: ImageView) {
        iv.setImageResource(
            when (ThemePreferenceManager.getThemeMode()) {
                "dark" -> R.drawable.ic_theme_dark
                "light" -> R.drawable.ic_theme_light
                else -> R.drawable.ic_theme_system
            }
        )
    }

    /** Runs block on the live-call history list of the main scene, when one is shown. */
    fun forwardLiveCallHistory(block: (LiveCallHistoryController) -> Unit) {
        // When the scene has no live-call history list, the block never runs.
        componentContext.findService(LiveCallHistoryController::class)?.let(block)
    }

    fun queryHistoryChatSession(isFirst: Boolean = false, isPreLoad: Boolean = false, lastTime: Long = ServerTimeUtils.getCurrentServerTime()) {
        logger.info("queryHistoryChatSession isFirst=$isFirst isPreLoad=$isPreLoad lastTime=$lastTime")
        // A guest gets no request; only a running refresh spinner is stopped.
        if (AccountManagerService.isGuestMode()) {
            safeNotifyAdapter { mSwipeRefreshLayout.isRefreshing = false }
            return
        }
        if (isFirst) {
            // First-page queries are throttled by their lastTime argument. For example, one
            // accepted at 10 000 ms drops a call at 10 600 ms (a 600 ms gap) but lets one at 11
            // 200 ms through. Load-more calls are never throttled.
            if (lastTime - lastFirstQueryTime < 1000) {
                mSwipeRefreshLayout.isRefreshing = false
                return
            }
            lastFirstQueryTime = lastTime
            // Paging stays off while a first page is pending, so a load-more cannot race the
            // refresh.
            historyListAdapter.setEnableLoadMore(false)
        }
        val callback = QueryHistoryChatSessionCallback(this, isFirst, lastTime, isPreLoad)
        // The first page is offered from the local session table while the server answers (null: no cache).
        val fromDb: () -> ChatSessionQueryResultPB? = fn0(ChatHistoryFlagSupplier(isFirst, lastTime))
        @Suppress("UNCHECKED_CAST")
        val req = Rpc.queryHistoryChatSession().assembleReq(lastTime).cache(fromDb as () -> ChatSessionQueryResultPB)
        if (!isPreLoad) rpcReq = req
        req.request2(callback)
    }

    companion object {
        /**
         * Only the function arity is checked at the cast. Wrong type arguments fail later, when
         * the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * The host tab that flash-app entrances select instead of opening a route.
         */
        private const val TAB_FLASH = "homeFlashapp"
        /** Chats offered from the local chat table while the server answers (the record query's page). */
        private const val HISTORY_PAGE_SIZE = 30

        @JvmStatic
        fun openThemeSettings(activity: Activity) {
            postcard("appThemeSetting").navigation()
        }

        @JvmStatic
        @JvmName("access\$showThemeSwitcher")
        fun showThemeSwitcher(activity: Activity) = openThemeSettings(activity)

        @JvmStatic
        fun onUploadLogClick(component: ChatHistoryComponent, view: View) {
            component.logger.info("onUploadLogClick")
            // Log upload only opens the "uploadLog" route.
            postcard("uploadLog").navigation()
        }

        @JvmStatic
        fun onUploadLogResult(component: ChatHistoryComponent, result: String?): Any {
            // The result is only logged.
            component.logger.info("onUploadLogResult: $result")
            return Unit
        }

        @JvmStatic
        fun applyRedDotVisible(component: ChatHistoryComponent, visible: Boolean?): Any {
            // Only true shows the dot; null and false both hide it.
            component.view?.findViewById<View>(R.id.fl_message_center_enter_red)?.visibility = if (visible == true) View.VISIBLE else View.GONE
            return Unit
        }

        @JvmStatic
        fun openSettingPage(component: ChatHistoryComponent, v: View) {
            // The drawer closes before the setting page opens.
            component.closeDrawer()
            postcard("setting").navigation()
        }

        @JvmStatic
        fun onMessageCenterClick(component: ChatHistoryComponent, v: View) {
            component.closeDrawer()
            // The dot is hidden at once, without waiting for the next hasUnclicked check.
            applyRedDotVisible(component, false)
            postcard("messageCenter").navigation()
        }

        @JvmStatic
        fun onScanIconClick(component: ChatHistoryComponent, view: View, clicked: View) {
            component.closeDrawer()
            postcard("scanCode").navigation()
        }

        @JvmStatic
        fun onGenerationModeClicked(component: ChatHistoryComponent, switchConfig: GenerationModeSwitchConfigModel, container: LinearLayout, textView: TextView, v: View) {
            component.logger.info("onGenerationModeClicked: ${switchConfig.mode}")
            GenerationModeSwitchHelper.setCurrentMode(switchConfig)
            textView.text = switchConfig.title
            // Exactly the clicked child is marked selected, by identity; every sibling is
            // deselected.
            for (i in 0 until container.childCount) container.getChildAt(i).isSelected = container.getChildAt(i) === v
        }

        @JvmStatic
        fun onThemeSwitchClick(view: View, component: ChatHistoryComponent, imageView: ImageView, clicked: View) {
            // Without an Activity context no popup can be shown, so the click is ignored.
            val activity = view.context as? Activity ?: return
            // Any earlier popup is dismissed, so at most one is open.
            component.themeSelectorPopup?.dismiss()
            component.themeSelectorPopup = ThemeSelectorPopup(activity, imageView).apply {
                onThemeModeSelected = fn1(ChatHistoryImageFunction(activity, component, imageView))
                show()
            }
        }

        @JvmStatic
        fun applyThemeMode(activity: Activity, component: ChatHistoryComponent, imageView: ImageView, mode: String): Any {
            // The popup closed with this selection, so its reference is dropped.
            component.themeSelectorPopup = null
            // Choosing the current mode changes nothing. A new mode is saved, applied to the
            // application, shown on the icon, and the activity is recreated to redraw it.
            if (mode != ThemePreferenceManager.getThemeMode()) {
                ThemePreferenceManager.setThemeMode(mode)
                ThemePreferenceManager.applyTheme(activity.application)
                component.updateThemeSwitchIcon(imageView)
                activity.recreate()
            }
            return Unit
        }

        @JvmStatic
        fun onNewChatClick(component: ChatHistoryComponent, view: View) {
            component.logger.info("new chat from sidebar")
            // The click is reported to the spm tracker before the drawer closes.
            LPSpmUtil.click("a5053.b126268.c418362.d578868", emptyMap())
            component.closeDrawer()
            // The highlight is cleared before the new chat starts, so no old row stays marked.
            component.lastChatSessionId("")
            ChatHelper.newChat(ComponentScene.SCENE_MAIN_CHAT.scene, false)
        }

        @JvmStatic
        fun onAccountLogin(component: ChatHistoryComponent, intent: Intent): Any {
            // Login reloads the header profile, brings back entries hidden from guests, and asks
            // for a fresh first page.
            component.queryUserBaseInfo()
            component.changeFlashSquareEnter()
            component.refreshHistoryList()
            return Unit
        }

        @JvmStatic
        fun onAccountLogout(component: ChatHistoryComponent, intent: Intent): Any {
            // Set directly, without notifying rows, because clearList empties the list right
            // after.
            component.lastSessionId = ""
            component.clearList()
            // Rebuilt in guest mode, so the collection entry disappears.
            component.changeFlashSquareEnter()
            return Unit
        }

        /** Locks the drawer open while the list is pulled down (refresh), restores the earlier lock at rest. */
        @JvmStatic
        fun updateDrawerLockOnScroll(view: View, component: ChatHistoryComponent) {
            // The first call only records the baseline. For example, with a baseline of 0, a pull
            // to 120 saves UNLOCKED and locks the drawer open, and a return to 0 restores
            // UNLOCKED.
            val initTop = component.initListTop ?: run { component.initListTop = view.top; return }
            if (view.top > initTop) {
                // The sticky header is hidden while pulled, so it does not float over the refresh
                // spinner.
                if (component.stickyHeadContainer.visibility != View.INVISIBLE) component.stickyHeadContainer.visibility = View.INVISIBLE
                // When the drawer is already locked open nothing is saved, so no restore happens
                // at rest.
                if (component.drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    component.lockModeBeforePull = component.drawerLockMode
                    component.setDrawerLockedOpen(true)
                }
            } else if (view.top == initTop && component.lockModeBeforePull != null) {
                // Only the pull's own lock is undone, so a lock set by the long press or by
                // setDrawerLockedClose survives layout passes at rest.
                component.drawerLockMode = component.lockModeBeforePull!!
                component.lockModeBeforePull = null
                component.drawerLayout.setDrawerLockMode(component.drawerLockMode, Gravity.START)
            }
        }

        @JvmStatic
        fun loadMoreHistory(component: ChatHistoryComponent) {
            // With no rows there is no cursor to page from.
            if (component.historyListAdapter.data.isEmpty()) return
            // The query uses default flags, so it is neither throttled nor a preload, and it
            // starts at lastItemTime.
            component.queryHistoryChatSession(lastTime = component.lastItemTime)
        }

        @JvmStatic
        fun onOtherEnterClick(component: ChatHistoryComponent, extras: Map<*, *>, v: View) {
            @Suppress("UNCHECKED_CAST") val entry = extras as Map<String, String>
            component.closeDrawer()
            // Flash-app entries switch the host tab instead of opening a route.
            if (isFlashAppEntry(entry)) {
                MainHostNavDispatcher.selectHostTab(TAB_FLASH)
                return
            }
            // "page" wins over "url"; with neither, the click only closes the drawer.
            val page = entry["page"] ?: entry["url"] ?: return
            postcard(page).navigation()
        }

        @JvmStatic
        fun isMyCollectionEntry(entry: Map<*, *>): Boolean = entry["page"] == "myCollection"

        @JvmStatic
        fun isFlashAppEntry(entry: Map<*, *>): Boolean = entry["page"] == "flashAppCenter" || entry["page"] == "myFlashApp"

        @JvmStatic
        fun scrollListToTop(component: ChatHistoryComponent) {
            // Jumps without animation to the first row, the today header when one exists.
            component.mRecyclerView.scrollToPosition(0)
        }

        @JvmStatic
        fun clearLiveCallSessionIdInternal(component: ChatHistoryComponent): Any {
            // Clears only the live-call list's highlight.
            component.forwardLiveCallHistory { it.lastChatSessionId("") }
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun testMapFilterPredicate(filter: Function1<*, *>, p: Any?): Boolean = (filter as (Any?) -> Any?).invoke(p) == true

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun testFilterPredicate(function: Function1<*, *>, o: Any?): Boolean = (function as (Any?) -> Any?).invoke(o) == true

        /** Up to a page of local sessions older than timestamp, as a session query result; null when none. */
        @JvmStatic
        fun querySessionsFromDb(flag: Boolean, timestamp: Long): ChatSessionQueryResultPB? {
            // A false flag means no local answer at all.
            if (!flag) return null
            val local = SessionDBHelper.queryHistoryChatSessionsByScene(timestamp, 30, SceneCode.LEOPARD.value)
            // An empty local page becomes null, so the request has no cached answer to show.
            return if (local.sessionList.isNullOrEmpty()) null else local
        }

        @JvmStatic
        fun queryLocalChatRecords(enabled: Boolean, sessionId: String, title: String?, timestamp: Long, history: ChatHistoryComponent): Any {
            // Loads the session's first record page with a spinner, only when enabled.
            if (enabled) history.queryHistoryChatRecord(sessionId, timestamp, true, HistoryDateHelper.getSceneCode(sessionId), null, true)
            return Unit
        }

        @JvmStatic
        fun invokeHistoryQuery(component: ChatHistoryComponent, sessionId: String, timestamp: Long): Any {
            // A later record page: the UI is not reset and no spinner shows.
            component.queryHistoryChatRecord(sessionId, timestamp, false, HistoryDateHelper.getSceneCode(sessionId), null, false)
            return Unit
        }

        @JvmStatic
        fun onHistoryRefresh(component: ChatHistoryComponent) {
            component.queryHistoryChatSession(isFirst = true)
        }

        @JvmStatic
        @JvmName("access\$queryHistoryChatSessionDefault")
        fun queryHistoryChatSessionDefault(component: ChatHistoryComponent) = component.queryHistoryChatSession()

        /** First query once the drawer's view is up: the header, the red dot and the first page. */
        @JvmStatic
        fun queryOnWindowFocus(component: ChatHistoryComponent) {
            component.queryUserBaseInfo()
            component.refreshMessageCenterEnterRed()
            // Sent as a preload, so rpcReq keeps any user-driven request.
            component.queryHistoryChatSession(isFirst = true, isPreLoad = true)
        }

        @JvmStatic
        fun onUserInfoRefreshed(component: ChatHistoryComponent) = component.queryUserBaseInfo()

        @JvmStatic
        fun runSafeNotify(component: ChatHistoryComponent, onComplete: () -> Unit) = component.safeNotifyAdapter(onComplete)

        /** Puts the session under a today header at the top of the list. */
        @JvmStatic
        fun insertSessionAtHead(component: ChatHistoryComponent, session: ChatSessionVOPB): Any {
            val adapter = component.historyListAdapter
            // A session already in the list is not added twice.
            if (adapter.data.any { !it.isHeader && it.t?.sessionId == session.sessionId }) return Unit
            val today = getResourceString(R.string.today)
            // A today header is added at the top unless the list already starts with one, so the
            // session always lands at index 1. For example, [Yesterday, A] becomes [Today, X,
            // Yesterday, A], and [Today, B] becomes [Today, X, B].
            if (adapter.data.isEmpty() || adapter.data[0].header != today) adapter.addData(0, HistorySessionItem(true, today))
            adapter.addData(1, HistorySessionItem(session))
            component.updateUiByData()
            component.mRecyclerView.post(ChatHistoryNotifyRunnable(component))
            return Unit
        }

        @JvmStatic
        fun setLastChatSessionIdInternal(component: ChatHistoryComponent, key: String): Any {
            // A null previous id is treated as "".
            val oldId = component.lastSessionId ?: ""
            component.lastSessionId = key
            component.historyListAdapter.setLastSessionId(key)
            // Both the old and the new id are passed on, so the row losing the highlight and the
            // row gaining it are both told.
            component.historyListAdapter.notifySessionIdChanged(oldId)
            component.historyListAdapter.notifySessionIdChanged(key)
            return Unit
        }

        @JvmStatic
        fun onUserProfileLoaded(component: ChatHistoryComponent, profile: UserProfile): Any {
            // A profile that arrives after the view is gone is dropped.
            val v = component.view ?: return Unit
            v.findViewById<TextView>(R.id.tv_user_profile_nickname)?.text = profile.nickname
            v.findViewById<ImageView>(R.id.iv_user_profile_avatar)?.loadImage(profile.avatar)
            return Unit
        }

        @JvmStatic
        fun insertToHeadOnController(session: ChatSessionVOPB, controller: LiveCallHistoryController): Any {
            controller.insertToHead(session); return Unit
        }

        @JvmStatic
        fun removeSessionOnController(key: String, controller: LiveCallHistoryController): Any {
            controller.removeBySessionId(key); return Unit
        }

        @JvmStatic
        fun moveToHeadOnController(sessionId: String, timestamp: Long, controller: LiveCallHistoryController): Any {
            controller.moveToHead(sessionId, timestamp); return Unit
        }

        @JvmStatic
        fun refreshHistoryListOnController(controller: LiveCallHistoryController): Any {
            controller.refreshHistoryList(); return Unit
        }

        @JvmStatic
        fun clearListOnController(controller: LiveCallHistoryController): Any {
            controller.clearList(); return Unit
        }

        @JvmStatic
        fun forwardOpenDrawer(controller: LiveCallHistoryController): Any {
            controller.openDrawer(); return Unit
        }

        @JvmStatic
        fun queryLiveCallHistory(conversationId: String, controller: LiveCallHistoryController): Any {
            controller.lastChatSessionId(conversationId); return Unit
        }
    }
}
