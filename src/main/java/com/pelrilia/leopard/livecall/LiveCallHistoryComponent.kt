/*
 * Runs the history drawer of the live-call tab: it sizes the drawer panel, loads pages of
 * live-call sessions into a sectioned list, and turns taps on a session or on the new-call entry
 * into pending launches for the hosting fragment. Session pages come from queryHistoryChatSession,
 * whose request is built with fetchHistory as its cache. The results pass through
 * safeNotifyAdapter into historyListAdapter, and updateUiByData then switches between the list and
 * the empty state. drawerLockMode mirrors the start drawer's lock and is shared by the lock
 * setters, updateUiByData and the pull-down handler. onCreateView and onViewCreated must both have
 * run before any other member touches the lateinit views or the adapter.
 */
package com.pelrilia.leopard.livecall

import android.content.res.Configuration
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcReq
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes
import com.pelrilia.leopard.chat.element.HistoryItemClick
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.history.HistoryListLongPressHost
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.recyclerview.ControlLinearLayoutManager
import com.pelrilia.leopard.chat.recyclerview.OnStickyChangeListener
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer
import com.pelrilia.leopard.chat.recyclerview.StickyItemDecoration
import com.pelrilia.leopard.chat.util.HistoryDateHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.livecall.utils.LiveCallPerfMonitor
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler

import kotlin.reflect.KClass

/** LiveCallTab 左侧历史列表；Drawer 开合与数据由本 Component 内完成。 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallHistoryComponent :
    UIComponent(),
    LiveCallHistoryController,
    HistoryListLongPressHost,
    OnBackPressedExtension,
    OnConfigurationChangedExtension {

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCallHistoryComponent")

    /**
     * Assigned in onCreateView only when the panel's parent is a DrawerLayout; otherwise any
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var drawerLayout: DrawerLayout
    /**
     * The getter is renamed on the JVM because the class also declares getSwipeRefreshLayout() as
     * an interface override, and both would otherwise compile to the same signature; the same
     * applies to recyclerView, rootView and lastChatSessionId.
     */
    @get:JvmName("swipeRefreshLayoutValue")
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @get:JvmName("recyclerViewValue")
    lateinit var recyclerView: RecyclerView
    @get:JvmName("rootViewValue")
    lateinit var rootView: View
    /**
     * Both are assigned in initStickyHeader during onViewCreated, so methods that touch the
     * adapter, such as clearList or insertToHead, must not run before the view exists.
     */
    lateinit var stickyHeadContainer: StickyHeadContainer
    lateinit var historyListAdapter: LiveCallHistorySectionAdapter

    /** 左侧栏宽度为屏幕宽度 × 570 / 750 */
    private var leftDrawer: View? = null

    /**
     * Holds the in-flight session query that is not a preload; it is set before request2 and
     * cleared first thing in its callback.
     */
    var rpcReq: RpcReqRes<ChatSessionQueryReqPB, ChatSessionQueryResultPB>? = null
    /**
     * Copy of the start drawer's lock mode, updated alongside each setDrawerLockMode call here;
     * the pull-down handler reads it to decide whether to lock and what to remember.
     */
    var drawerLockMode: Int = 0

    /**
     * Time of the last accepted first-page query, used to drop first-page requests that arrive
     * less than 1000 apart; 0 means none has been accepted since construction or clearList.
     */
    private var lastFirstQuerySessionTime: Long = 0L
    @get:JvmName("lastChatSessionIdValue")
    var lastChatSessionId: String? = null
        private set

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = swipeRefreshLayout
    override fun getRecyclerView(): RecyclerView = recyclerView
    override fun getRootView(): View = rootView
    override fun getLastChatSessionId(): String? = lastChatSessionId
    /**
     * The list view's top as seen on the first global layout pass; later passes compare against it
     * to detect a pull-down.
     */
    private var initCircleY: Int? = null
    /** Lock mode in force before a pull-down locked the drawer; null when no pull lock is held. */
    private var lockModeBeforePull: Int? = null
    /**
     * Paging cursor: the activeTime of the last session of the latest non-empty page, passed as
     * lastTime on load more; it starts at the server time when the component is constructed.
     */
    var lastItemTime = ServerTimeUtils.getCurrentServerTime()

    /**
     * Locks only the start drawer and records the mode, so a later pull-down sees
     * LOCK_MODE_LOCKED_OPEN and neither relocks nor records a mode to restore.
     */
    override fun setDrawerLockedOpen(locked: Boolean) {
        drawerLockMode = if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.START)
            DrawerLayout.LOCK_MODE_LOCKED_OPEN
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START)
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
    }

    /**
     * Counterpart for the closed lock; unlocking from either setter leaves LOCK_MODE_UNLOCKED.
     */
    fun setDrawerLockedClose(locked: Boolean) {
        drawerLockMode = if (locked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START)
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START)
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
    }

    fun updateUiByData() {
        val v = view ?: return
        val isEmpty = historyListAdapter.data.isEmpty()
        if (isEmpty) {
            // The one-argument setDrawerLockMode applies to every drawer edge, so an empty list
            // drops any lock, including one set by setDrawerLockedOpen.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            drawerLockMode = DrawerLayout.LOCK_MODE_UNLOCKED
        }
        stickyHeadContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // The refresh layout copies the sticky header's visibility, so both are GONE when the list
        // is empty and VISIBLE otherwise, while the empty-state view takes the opposite.
        swipeRefreshLayout.visibility = stickyHeadContainer.visibility
        v.findViewById<View>(R.id.rl_history_empty_state).visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /** RecyclerView 布局计算中时延后重试，避免在 layout 过程中修改数据 */
    fun safeNotifyAdapter(block: () -> Unit) {
        // During a layout pass the block is posted and checked again later, so it may be deferred
        // several times but runs once.
        if (recyclerView.isComputingLayout) recyclerView.post { safeNotifyAdapter(block) } else block()
    }

    override fun clearList() {
        // Resetting the stamp lets the next first-page query pass the 1000 check at once.
        lastFirstQuerySessionTime = 0L
        historyListAdapter.loadMoreEnd()
        historyListAdapter.setNewData(null)
        // With no data left, this shows the empty state and unlocks the drawer.
        updateUiByData()
    }

    override fun historyLongPressRowLayoutResId(): Int = R.layout.biz_item_history_item

    override fun historyLongPressHighlightSolidColor(): Int = ColorToken.COLOR_BG_PRE_DIALOG.getColor()

    override fun onHistoryLongPressDeleteCurrentSession() {
        // Releases the active call with the SWITCH_HISTORY reason, then queues a new call 300 ms
        // later on the UI handler.
        LiveCallInstance.getLiveCallApi().release(false, LiveCallHangupReason.SWITCH_HISTORY.value)
        UiHandler.postDelayed({ enqueueNewCallAfterDelete(this) }, 300L)
    }

    override fun lastChatSessionId(sessionId: String) {
        // Same id: nothing needs redrawing.
        if (lastChatSessionId == sessionId) return
        safeNotifyAdapter {
            // A null previous id becomes an empty string; both the old and the new id are notified
            // so the highlight moves from one row to the other.
            val oldId = lastChatSessionId ?: ""
            lastChatSessionId = sessionId
            historyListAdapter.setLastSessionId(sessionId)
            historyListAdapter.notifySessionIdChanged(oldId)
            historyListAdapter.notifySessionIdChanged(sessionId)
        }
    }

    override fun openDrawer() {
        logger.info("openDrawer")
        // Only a visible, empty list triggers a load, sent as a preload so it is not kept in
        // rpcReq; a list that already has rows is left as it is.
        if (view?.visibility == View.VISIBLE) {
            if (historyListAdapter.data.isEmpty()) {
                queryHistoryChatSession(true, true)
            }
        }
    }

    fun onDrawerOpened() {
        logger.info("onDrawerOpened")
    }

    override fun refreshHistoryList() {
        logger.info("refreshHistoryList")
        // Sent as a first-page preload, so it is subject to the same 1000 throttle as openDrawer.
        queryHistoryChatSession(true, true)
    }

    fun onLiveCallHistoryItemClick(sessionId: String, sceneCode: String, roleOptions: String? = null) {
        logger.info("onLiveCallHistoryItemClick: sessionId=$sessionId, sceneCode=$sceneCode, roleOptions=$roleOptions")
        LiveCallPerfMonitor.costPerfMonitor("4192", emptyMap())
        // Always asks for the first page, which shows a loading dialog and, on success, highlights
        // this session.
        queryHistoryChatRecord(
            sessionId = sessionId,
            isFirst = true,
            sceneCode = sceneCode,
            roleOptions = roleOptions,
        )
    }

    fun closeDrawer() {
        logger.info("closeDrawer")
        // Reaches the DrawerLayout through the view's grandparent rather than the drawerLayout
        // field, so it does nothing while the view is detached or not inside a DrawerLayout.
        val drawer = (view?.parent?.parent as? DrawerLayout) ?: return
        drawer.invalidate()
        val drawerLayout = (view?.parent?.parent as? DrawerLayout) ?: return
        drawerLayout.closeDrawer(Gravity.START)
    }

    fun isDrawerLayoutOpened(): Boolean {
        // When the start drawer is open it is closed before true is returned; false means it was
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer()
            return true
        } else {
            return false
        }
    }

    /**
     * Drops the first row whose item carries this session id; the highlighted id and the local
     * database stay untouched.
     */
    override fun removeBySessionId(sessionId: String) {
        val index = historyListAdapter.data.indexOfFirst {
            it.t?.sessionId == sessionId
        }
        if (index == -1) {
            logger.info("removeBySessionId: not found sessionId=$sessionId")
            return
        }
        historyListAdapter.notifyItemRemove(index)
    }

    override fun deleteBySessionId(sessionId: String): Boolean {
        // Header rows are skipped, and rows whose item is not a ChatSessionVOPB never match.
        val index = historyListAdapter.data.indexOfFirst { entity ->
            if (entity.isHeader) {
                false
            } else {
                (entity.t as? ChatSessionVOPB)?.sessionId == sessionId
            }
        }

        if (index == -1) {
            logger.info("deleteBySessionId: not found sessionId=$sessionId")
        } else {
            logger.info("deleteBySessionId: found sessionId=$sessionId index=$index")
            if (lastChatSessionId == sessionId) {
                // Deleting the highlighted session clears the id to an empty string without
                // notifying the adapter.
                lastChatSessionId = ""
            }
            historyListAdapter.notifyItemRemove(index)
        }

        // The local record is deleted whether or not the session was listed, and the database
        // result is what the method returns.
        val result = SessionDBHelper.deleteChatSessionBySessionId(sessionId)
        logger.info("deleteChatSessionBySessionId: $result")
        return result
    }

    override fun moveToHead(sessionId: String, activeTime: Long) {
        // Runs moveSessionToHead inside safeNotifyAdapter; its insertToHead call may defer again.
        safeNotifyAdapter { moveSessionToHead(this, sessionId, activeTime) }
    }

    override fun insertToHead(item: ChatSessionVOPB) {
        // Sessions from other scenes are ignored, so they never enter this list.
        if (item.sceneCode != SceneCode.LIVE_CALL.value) return
        safeNotifyAdapter {
            // A today header is added at position 0 when the list is empty or starts with any
            // other header, so the session always lands at index 1 below it; [Yesterday, A]
            // becomes [Today, Yesterday, A], then [Today, new, Yesterday, A].
            if (historyListAdapter.data.isEmpty() ||
                historyListAdapter.data[0].header != getResourceString(R.string.today)
            ) {
                historyListAdapter.addData(0, HistorySessionItem(true, getResourceString(R.string.today)))
            }
            historyListAdapter.addData(1, HistorySessionItem(item))
            updateUiByData()
            // The scroll is posted so that it runs after the inserted rows are laid out.
            recyclerView.post { scrollRecyclerToTop(this) }
        }
    }

    /**
     * isFirst replaces the list and any other call appends; isPreLoad keeps the request out of
     * rpcReq; showDialog shows a loading dialog on the list's context; lastTime is the paging
     * cursor.
     */
    private fun queryHistoryChatSession(
        isFirst: Boolean = false,
        isPreLoad: Boolean = false,
        showDialog: Boolean = false,
        lastTime: Long = ServerTimeUtils.getCurrentServerTime(),
    ) {
        logger.info("queryHistoryChatSession isFirst=$isFirst isPreLoad=$isPreLoad lastTime=$lastTime")
        // Guest accounts get no history request.
        if (AccountManagerService.isGuestMode()) {
            logger.info("queryHistoryChatSession isGuestMode")
            return
        }
        if (isFirst) {
            // Throttle example: an accepted first query at 5000 stores 5000; another at 5600 is
            // 600 apart, below 1000, so it only stops the spinner and returns; one at 6200 goes
            // ahead.
            if (lastTime - lastFirstQuerySessionTime < 1000) {
                swipeRefreshLayout.setRefreshing(false)
                return
            }
            lastFirstQuerySessionTime = lastTime
            // Load more stays disabled and the sticky header hidden until the callback resets
            // them.
            historyListAdapter.setEnableLoadMore(false)
            stickyHeadContainer.visibility = View.INVISIBLE
        }
        // fetchHistory gets the same isFirst and lastTime, so only a first-page request can draw
        // on the up to 30 locally stored live-call sessions.
        val reqRes = (
            Rpc.queryHistoryChatSession()
                .assembleReqLiveCall(lastTime)
                .cache { fetchHistory(isFirst, lastTime) }
            ).loading(if (showDialog) recyclerView.context else null)
        if (!isPreLoad) rpcReq = reqRes
        // rpcReq is cleared before the adapter is touched, and every list change runs through
        // safeNotifyAdapter.
        reqRes.request2 { result ->
            if (!isPreLoad) rpcReq = null
            safeNotifyAdapter {
                swipeRefreshLayout.setRefreshing(false)
                // A null result or session list maps to null and is treated as an empty page.
                val data = result?.sessionList?.map { HistorySessionItem(it) }
                logger.info("queryHistoryChatSession result size=${data?.size ?: 0}")
                if (data.isNullOrEmpty()) {
                    // An empty first page clears the list; an empty later page only ends load
                    // more, keeping the rows already shown.
                    if (isFirst) {
                        historyListAdapter.setNewData(null)
                    }
                    historyListAdapter.loadMoreEnd()
                    updateUiByData()
                    return@safeNotifyAdapter
                }
                // The cursor moves only when the page's last session has an activeTime; otherwise
                // the next load more reuses the old cursor.
                data.last().t?.activeTime?.let { lastItemTime = it }
                if (isFirst) {
                    historyListAdapter.setNewData(data)
                } else {
                    historyListAdapter.addData(data)
                    historyListAdapter.loadMoreComplete()
                }
                // Load more is re-enabled after each non-empty page, so loadMoreSessions can fire
                // again.
                historyListAdapter.setEnableLoadMore(true)
                updateUiByData()
            }
        }
    }

    /**
     * sceneCode defaults to the value HistoryDateHelper derives from the session id, and
     * latestTime to the current server time.
     */
    fun queryHistoryChatRecord(
        sessionId: String,
        latestTime: Long = ServerTimeUtils.getCurrentServerTime(),
        isFirst: Boolean = false,
        sceneCode: String = HistoryDateHelper.getSceneCode(sessionId),
        roleOptions: String? = null,
    ) {
        logger.info(
            "queryHistoryChatRecord: sessionId=$sessionId, latestTime=$latestTime, " +
                "isFirst=$isFirst, sceneCode=$sceneCode, roleOptions=$roleOptions",
        )
        // The loading dialog appears only for a first request; success goes to
        // onHistoryRecordsLoaded, and failure logs the error and shows a toast.
        Rpc.queryHistoryChatRecord().assembleReq(sessionId, latestTime, sceneCode)
            .loading(if (isFirst) recyclerView.context else null).request().onSuccess { result ->
            onHistoryRecordsLoaded(this, sessionId, roleOptions, isFirst, result)
        }.onError { error ->
            logger.info("queryHistoryChatRecord onFail: ${error.errorCode} ${error.errorMsg}")
            toast(R.string.failed_to_query_historical_records)
        }
    }

    /**
     * Publishes this component under the LiveCallHistoryController service type.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(LiveCallHistoryController::class)

    override fun onCreateView(parent: View): View {
        // parent is the drawer panel; it is kept so onConfigurationChanged can resize it.
        leftDrawer = parent
        val screenW = DisplayUtils.getScreenWidth(componentContext.context)
        // Integer math: on a 1080-pixel-wide screen, 1080 × 570 / 750 = 820.8, which truncates to
        // 820.
        parent.layoutParams.width = screenW * 570 / 750
        // If the panel's parent is not a DrawerLayout, neither the field nor the listener is set.
        val drawer = parent.parent as? DrawerLayout
        if (drawer != null) {
            drawerLayout = drawer
            drawer.addDrawerListener(
                object : DrawerLayout.DrawerListener {
                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    }

                    // Only the opened callback does work, forwarding to onDrawerOpened; the closed
                    // callback only logs.
                    override fun onDrawerOpened(drawerView: View) {
                        onDrawerOpened()
                    }

                    override fun onDrawerClosed(drawerView: View) {
                        logger.info("drawer on closed")
                    }

                    override fun onDrawerStateChanged(newState: Int) {
                    }
                },
            )
        }
        return super.onCreateView(parent)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        leftDrawer?.let { drawer ->
            val screenW = DisplayUtils.getScreenWidth(componentContext.context)
            // Reapplies the 570/750 width from the new screen width, e.g. after rotation, then
            // requests a fresh layout.
            drawer.layoutParams?.width = screenW * 570 / 750
        }
        view?.requestLayout()
    }

    override fun layoutResource(): Int = R.layout.biz_block_live_call_history

    override fun onViewCreated(view: View) {
        // rootView is set before the base class gets the view.
        rootView = view
        super.onViewCreated(view)
        val allChatRl = view.findViewById<RelativeLayout>(R.id.rl_chat_history_all_view)
        val statusBarH = DisplayUtils.getStatusBarHeight(view.context)
        val navH = TransparentNaviBarHelper.getNavigationBarHeight(view.context)
        // Top and bottom padding keep the content clear of the status and navigation bars.
        allChatRl.setPadding(0, statusBarH, 0, navH)
        swipeRefreshLayout = view.findViewById(R.id.rv_history_swipe_refresh)

        val listView = swipeRefreshLayout.getChildAt(0)
        // 列表被下拉时锁定抽屉，回到初始位置后解锁
        listView.viewTreeObserver.addOnGlobalLayoutListener { updateStickyHeaderVisibility(listView, this) }
        swipeRefreshLayout.setColorSchemeColors(ColorToken.COLOR_TEXT_BODY.getColor())
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_SHEET.getColor())
        // The spinner starts on and is turned off by the first query's callback or by its throttle
        // path.
        swipeRefreshLayout.setRefreshing(true)
        swipeRefreshLayout.setOnRefreshListener { handleRefresh(this) }
        val closeView = view.findViewById<View>(R.id.iv_history_close)
        // Both clicks are debounced; the close button only closes the drawer, and the new-call
        // entry goes through startNewCallFromSidebar.
        closeView.setOnClickListenerWithDebounce { onCloseButtonClick(it, this) }
        val startHistoryNewChatIV: View = view.findViewById<View>(R.id.ll_history_open_new_chat)
        startHistoryNewChatIV.setOnClickListenerWithDebounce { onHistoryItemClick(this, view, it) }
        view.findViewById<TextView>(R.id.tv_history_open_new_chat).text = "开启新通话"
        // Assigns recyclerView, stickyHeadContainer and historyListAdapter, so it must finish
        // before any list query or layout callback uses them.
        initStickyHeader(view)
    }

    /** The sidebar's "new call" entry: closes the drawer, releases the call and queues a new one. */
    private fun startNewCallFromSidebar(view: View) {
        run {
            // Order: the drawer closes and the highlight is cleared before the call is released,
            // and the new call is queued 300 ms later on this view's handler.
            logger.info("open new live call from sidebar")
            LPSpmUtil.click("a5053.b126268.c418362.d578868", emptyMap())
            LiveCallPerfMonitor.costPerfMonitor("4191", mapOf())
            closeDrawer()
            // An empty id moves the highlight off whichever row had it.
            lastChatSessionId("")
            LiveCallInstance.getLiveCallApi().release(false, LiveCallHangupReason.NEW_CALL.value)
            view.postDelayed({ startNewCallFromDrawer(this) }, 300L)
        }
    }

    private fun initStickyHeader(view: View) {
        stickyHeadContainer = view.findViewById(R.id.shc_history)
        // The decoration reports how far to shift the pinned header while it shows, and when no
        // header should show.
        val decoration = StickyItemDecoration(stickyHeadContainer).apply {
            setOnStickyChangeListener(
                object : OnStickyChangeListener {
                    override fun onScrollable(offset: Int) {
                        stickyHeadContainer.scrollChild(offset)
                        stickyHeadContainer.visibility = View.VISIBLE
                    }

                    override fun onInVisible() {
                        stickyHeadContainer.reset()
                        stickyHeadContainer.visibility = View.INVISIBLE
                    }
                },
            )
        }
        recyclerView = view.findViewById(R.id.rv_history_list)
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = ControlLinearLayoutManager(view.context)
        val stickyText = stickyHeadContainer.findViewById<TextView>(R.id.tv_history_head)
        // The pinned header's text follows the header of the adapter row at the reported position;
        // a missing item sets it to null.
        stickyHeadContainer.setDataCallback(
            object : StickyHeadContainer.DataCallback {
                override fun onDataChange(pos: Int) {
                    stickyText.text = historyListAdapter.getItem(pos)?.header
                }
            },
        )
        historyListAdapter = LiveCallHistorySectionAdapter(this)
        // Load more is bound to recyclerView and handled by loadMoreSessions.
        historyListAdapter.setOnLoadMoreListener({ loadMoreSessions(this) }, recyclerView)
        recyclerView.adapter = historyListAdapter
    }

    override fun onBackPressed(): Boolean {
        // True consumes the back press; by then isDrawerLayoutOpened has already begun closing the
        // open drawer.
        var isBackPressHandled: Boolean = isDrawerLayoutOpened()
        if (isBackPressHandled) {
            logger.info("onBackPressed isDrawerLayoutOpened=$isBackPressHandled")
            closeDrawer()
        }
        return isBackPressHandled
    }

    override fun onDestroy() {
        logger.info("onDestroy")
    }

    companion object {
        // Lambda bodies as the lens dispatchers (LiveCallDispatchFunction 2, RunnableDispatcher 7) call them.
        @JvmStatic
        fun onHistoryRecordQueryFailed(component: LiveCallHistoryComponent, error: RpcError) {
            component.logger.info("queryHistoryChatRecord onFail: ${error.errorCode} ${error.errorMsg}")
            toast(R.string.failed_to_query_historical_records)
        }

        @JvmStatic
        fun notifyAdapterSafely(component: LiveCallHistoryComponent, block: () -> Any?) = component.safeNotifyAdapter { block() }

        // Listener bodies (the lens dispatch pieces call them too).
        @JvmStatic
        fun onCloseButtonClick(view: View?, component: LiveCallHistoryComponent) {
            component.logger.info("close drawer from close button")
            component.closeDrawer()
        }

        @JvmStatic
        fun onHistoryItemClick(component: LiveCallHistoryComponent, root: View, view: View?) = component.startNewCallFromSidebar(root)

        /** Locks the drawer while the list is pulled down and unlocks it back at the start top. */
        @JvmStatic
        fun updateStickyHeaderVisibility(listView: View, component: LiveCallHistoryComponent): Unit = with(component) {
            // Example: a first pass with top 0 stores 0 and returns; a later pass with top 40
            // counts as pulled down, and one with top 0 as back at rest.
            val top = listView.top
            val initY = initCircleY
            if (initY == null) {
                initCircleY = listView.top
                return@with
            }
            if (top > initY) {
                if (stickyHeadContainer.visibility != View.INVISIBLE) {
                    stickyHeadContainer.visibility = View.INVISIBLE
                }
                // Example: with UNLOCKED and a pull to top 40, UNLOCKED is remembered and the
                // drawer locked open; back at 0 it is restored and the marker cleared. If already
                // LOCKED_OPEN, nothing is remembered, so nothing is restored.
                if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    lockModeBeforePull = drawerLockMode
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
                    drawerLockMode = DrawerLayout.LOCK_MODE_LOCKED_OPEN
                }
            } else if (top == initY) {
                // Only a lock applied by the pull-down is undone here, restoring the mode that was
                // in force before it, so a lock set by setDrawerLockedOpen or setDrawerLockedClose
                // survives layout passes at the starting top.
                val before = lockModeBeforePull
                if (before != null) {
                    lockModeBeforePull = null
                    drawerLayout.setDrawerLockMode(before)
                    drawerLockMode = before
                }
            }
        }

        /** queryHistoryChatSession's result: an empty first page clears the list, a page fills it. */
        @JvmStatic
        fun clearHistoryAdapter(component: LiveCallHistoryComponent): Any {
            // Same steps as the empty first-page branch of queryHistoryChatSession, always
            // replacing the list with nothing.
            component.historyListAdapter.setNewData(null)
            component.historyListAdapter.loadMoreEnd()
            component.updateUiByData()
            return Unit
        }

        @JvmStatic
        fun updateHistoryAdapter(component: LiveCallHistoryComponent, data: List<*>): Any {
            // The cast is unchecked, so a list of other element types fails only when the adapter
            // reads a row.
            @Suppress("UNCHECKED_CAST")
            component.historyListAdapter.setNewData(data as List<HistorySessionItem>)
            component.historyListAdapter.setEnableLoadMore(true)
            component.updateUiByData()
            return Unit
        }

        // Bodies of the list's lambdas, as the lens pieces call them too (HistoryLoadMoreListener, LiveCallRefreshAction 0,
        // LiveCallHistoryRunnable, LiveCallHistoryFunction, LiveCallHistoryFetcher, ChatRecordQueryHandler).
        @JvmStatic
        fun loadMoreSessions(component: LiveCallHistoryComponent) = with(component) {
            // Item 1 is the first row after the leading header; load more goes on only if it has
            // an activeTime, yet the query uses lastItemTime from the latest page, not this item's
            // time.
            val lastSessionVOPB = historyListAdapter.getItem(1)?.t
            if (lastSessionVOPB?.activeTime != null) {
                queryHistoryChatSession(false, false, false, lastItemTime)
            }
        }

        /**
         * Pull-to-refresh: a first page with a loading dialog, kept in rpcReq and subject to the
         * 1000 throttle.
         */
        @JvmStatic
        fun handleRefresh(component: LiveCallHistoryComponent) = component.queryHistoryChatSession(isFirst = true, showDialog = true)

        @JvmStatic
        fun scrollRecyclerToTop(component: LiveCallHistoryComponent) = component.recyclerView.scrollToPosition(0)

        /** The sidebar's new call, queued after the release. */
        @JvmStatic
        fun startNewCallFromDrawer(component: LiveCallHistoryComponent) = enqueueNewCallAfterDelete(component)

        @JvmStatic
        fun enqueueNewCallAfterDelete(component: LiveCallHistoryComponent) {
            // The source is set before the pending flag; MainFragment is notified only if it owns
            // this component, otherwise the flags stay set with no notification.
            LiveCallTabAutoStartSourceCoordinator.setPendingSource("newCall")
            LiveCallTabAutoStartCoordinator.setPending()
            (component.componentContext.lifecycleOwner as? MainFragment)?.onLiveCallAutoStartFromDrawerEnqueued()
        }

        @JvmStatic
        fun fetchHistory(isFirst: Boolean, lastTime: Long): ChatSessionQueryResultPB? {
            // 首屏优先使用本地缓存的会话
            if (isFirst) {
                // Only a first page reads the local store: up to 30 live-call sessions, looked up
                // from lastTime.
                val localData = SessionDBHelper.queryHistoryChatSessionsByScene(
                    lastTime,
                    30,
                    SceneCode.LIVE_CALL.value,
                )
                // An empty local result falls through to null, as does any later page.
                if (localData.sessionList.isNotEmpty()) return localData
            }
            return null
        }

        @JvmStatic
        fun moveSessionToHead(component: LiveCallHistoryComponent, sessionId: String, activeTime: Long): Any = with(component) {
            // Scans all rows, including headers, for the id; a missing id or a row with no item is
            // left alone.
            val index = historyListAdapter.data.indexOfFirst {
                (it.t as? ChatSessionVOPB)?.sessionId == sessionId
            }
            if (index == -1) {
                logger.info("moveToHead: not found sessionId=$sessionId activeTime=$activeTime")
                return Unit
            }
            val info = historyListAdapter.data[index].t ?: return Unit
            historyListAdapter.notifyItemRemove(index)
            // insertToHead puts the session back below the today header, refreshes the UI and
            // scrolls to the top, but only if its scene code is the live-call one.
            insertToHead(info)
            Unit
        }

        @JvmStatic
        fun onHistoryRecordsLoaded(component: LiveCallHistoryComponent, sessionId: String, roleOptions: String?, isFirst: Boolean, result: ChatRecordQueryResultPB): Any = with(component) {
            logger.info("queryHistoryChatRecord onSuccess: sessionId=$sessionId")
            // An empty chatList gives a null queryId.
            val queryId = result.chatList.lastOrNull()?.queryId
            val closedVideo =
                InputPanelLiveCallRegistry.closeActiveVideoWithoutNotifyServer(
                    LiveCallHangupReason.SWITCH_HISTORY.value,
                )
            logger.info("queryHistoryChatRecord closeActiveVideoWithoutNotifyServer=$closedVideo")
            // The pending launch holds the session id, queryId and roleOptions, and is stored
            // after the active video is closed without notifying the server.
            LiveCallTabHistoryLaunchCoordinator.setPending(sessionId, queryId, roleOptions)
            closeDrawer()
            (componentContext.lifecycleOwner as? MainFragment)?.onLiveCallHistoryLaunchFromDrawerEnqueued()
            // Only a first request highlights the session and posts HistoryItemClick with the
            // result and false.
            if (isFirst) {
                lastChatSessionId(sessionId)
                componentContext.postEvent(HistoryItemClick(result, false))
            }
            Unit
        }
    }
}
