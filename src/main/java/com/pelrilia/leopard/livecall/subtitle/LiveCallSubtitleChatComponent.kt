/*
 * Shows a live call's subtitles as a vertical list that follows new lines only while the user sits
 * at the bottom, and turns pull gestures into a history load or the reveal of the AI generated
 * header. onViewCreated wires the views, the adapter, the scroll and touch listeners, sets the top
 * padding, then subscribes to view model state fields, each routed to a handler object built
 * around this component. bindSession supplies the session whose type picks history or realtime
 * behavior; until then the type checks see null, so the header stays hidden and realtime-only
 * steps are skipped. Detaching from the window runs onDestroy, which drops pending scroll work,
 * adapter content, the pull anchor and parent touch blocking.
 */
package com.pelrilia.leopard.livecall.subtitle

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.LiveCallUIEvent
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.spi.api.ServiceProvider
import com.pelrilia.leopard.utils.DisplayUtils
import kotlinx.coroutines.launch

/**
 * The context is used for service lookups (title controller, container control); the view model
 * supplies state and receives UI events.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSubtitleChatComponent(
    private val subtitleComponentContext: ComponentContext,
    val liveCallViewModel: LiveCallViewModel
) : UIComponent() {

    /**
     * Starts disabled in onViewCreated; its refresh listener goes through handleRefresh, and
     * setRefreshing drives its spinner.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var recyclerView: RecyclerView? = null

    var subtitleAdapter: LiveCallSubtitleAdapter? = null

    var subtitleContainer: View? = null

    /**
     * Called by handleRefresh; onViewCreated sets it to launchScopedLoad.
     */
    private var onLoadHistoryListener: (() -> Unit)? = null

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SubtitleChatComponent")

    /**
     * True while the list can still scroll down, that is, the user is away from the bottom;
     * canAutoScroll returns its negation to the adapter.
     */
    var userHasScrolled: Boolean = false

    /**
     * True only in the dragging state; a fling's settling phase sets it back to false.
     */
    var isUserScrolling: Boolean = false

    private var session: LiveCallSession? = null

    /**
     * The pending pre-draw listener and the observer it was added to are kept together so
     * cancelStreamFinishedPreDraw removes it from that same observer; both are null when nothing
     * is pending.
     */
    private var streamFinishedPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    private var streamFinishedPreDrawObserver: ViewTreeObserver? = null

    /**
     * NaN means no pull anchor; otherwise the Y where a downward pull began at the top of the
     * list.
     */
    private var pullDownStartY: Float = Float.NaN

    /**
     * How far the finger must move below the anchor before the header is revealed.
     */
    private var pullDownTouchSlop: Int = 0

    override fun layoutResource(): Int {
        return R.layout.livecall_subtitle_chat
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.subtitleContainer = view.findViewById(R.id.livecall_subtitle_container)
        this.swipeRefreshLayout = view.findViewById(R.id.livecall_subtitle_swipe_refresh)
        val adapter = LiveCallSubtitleAdapter(LiveCallConfigUtils.isLiveCallV2Enable())
        // Auto scrolling is allowed only while the user has not scrolled away from the bottom
        adapter.setAutoScrollChecker { canAutoScroll(this) }
        // If bindSession ran before the view existed, the stored session already decides this;
        // otherwise the session is null and the header starts hidden.
        adapter.setAIGeneratedHeaderVisible(session?.sessionType == LiveCallSessionType.HISTORY)
        this.subtitleAdapter = adapter
        val recycler: RecyclerView = view.findViewById(R.id.livecall_subtitle_recycler)
        recycler.itemAnimator = null
        val manager = LinearLayoutManager(view.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycler.layoutManager = manager
        recycler.adapter = subtitleAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than dragging, including settling after a fling, clears the
                // flag.
                isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                // Idle is where scrolls that were not drags (flings, programmatic jumps) get their
                // final bottom check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateUserScrollState(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // During a drag the state follows each step, so letting go at the bottom
                // re-enables auto scrolling at once.
                if (isUserScrolling) {
                    updateUserScrollState(recyclerView)
                }
            }
        })
        this.recyclerView = recycler
        this.pullDownTouchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        // handleTouch always returns false, so the list still handles every touch after the header
        // pull logic sees it.
        this.recyclerView?.setOnTouchListener { v, event -> handleTouch(this, v, event) }
        this.swipeRefreshLayout?.isEnabled = false
        this.swipeRefreshLayout?.setOnRefreshListener { handleRefresh(this) }
        // The pull asks the view model for the previous page; the page arrives as a history
        // subtitle batch (LiveCallSubtitleChatComponentSubscribe6), which also stops the spinner.
        setOnLoadHistoryListener { launchScopedLoad(this) }
        // Padding and the realtime layout event come before subscribing, so state handlers run
        // against a laid-out container.
        initChatListLayout()
        subscribe()
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        onDestroy()
    }

    /**
     * The pre-draw listener is removed first, while its observer can still be checked as alive.
     */
    override fun onDestroy() {
        cancelStreamFinishedPreDraw()
        super.onDestroy()
        logger.info("onDestroy")
        subtitleAdapter?.resetAll()
        this.pullDownStartY = Float.NaN
        val parent: ViewParent? = recyclerView?.parent
        // Releases any touch blocking left by an unfinished pull gesture.
        parent?.requestDisallowInterceptTouchEvent(false)
        setRefreshing(false)
    }

    fun initChatListLayout() {
        val controller: TitleController? = findTitleControllerForSubtitle()
        val height: Int? = controller?.getTitleBarHeight()
        val container: View? = this.subtitleContainer
        if (container != null) {
            // With no title controller, or one that returns null, the padding falls back to the
            // status bar height.
            container.setPadding(0, height ?: DisplayUtils.getStatusBarHeight(componentContext.context), 0, 0)
        }
        val session: LiveCallSession? = this.session
        // Only realtime sessions ask the view model to set up the chat list layout.
        if (session?.sessionType == LiveCallSessionType.REALTIME) {
            this.liveCallViewModel.dispatchUIEvent(LiveCallUIEvent.InitChatListLayout)
        }
    }

    fun bindSession(liveCallSession: ILiveCallSession) {
        // Pending AI messages from the previous session are dropped before the new one is stored.
        subtitleAdapter?.clearPendingAiMessages()
        // Any ILiveCallSession that is not a LiveCallSession makes this cast throw
        // ClassCastException.
        this.session = liveCallSession as LiveCallSession
        this.pullDownStartY = Float.NaN
        val parent: ViewParent? = recyclerView?.parent
        parent?.requestDisallowInterceptTouchEvent(false)
        // The session stays stored even without an adapter, so onViewCreated can read it later.
        val adapter: LiveCallSubtitleAdapter = this.subtitleAdapter ?: return
        val session: LiveCallSession? = this.session
        val historyHeaderVisible: Boolean = session?.sessionType == LiveCallSessionType.HISTORY
        adapter.setAIGeneratedHeaderVisible(historyHeaderVisible)
    }

    fun setRefreshing(refreshing: Boolean) {
        // Does nothing before the view is created.
        val layout: SwipeRefreshLayout = this.swipeRefreshLayout ?: return
        layout.setRefreshing(refreshing)
    }

    fun setOnLoadHistoryListener(onLoadHistoryListener: (() -> Unit)?) {
        this.onLoadHistoryListener = onLoadHistoryListener
    }

    // In a realtime session, pulling down at the top of the list reveals the AI generated header
    fun handleAIGeneratedHeaderPull(event: MotionEvent) {
        val session: LiveCallSession? = this.session
        // History sessions, and a null session, never start a header pull.
        if (session?.sessionType != LiveCallSessionType.REALTIME) return
        val adapter: LiveCallSubtitleAdapter? = this.subtitleAdapter
        // Once the header is shown there is nothing left to reveal.
        if (adapter != null && adapter.isAIGeneratedHeaderVisible()) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val view: RecyclerView? = this.recyclerView
                // The anchor is set only when the list is at its top (it cannot scroll up); the
                // parent is told not to intercept so the drag reaches this list.
                this.pullDownStartY = if (view == null || !view.canScrollVertically(-1)) event.y else Float.NaN
                val parent: ViewParent? = recyclerView?.parent
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Scrolled away from the top mid-gesture, the pull is dropped until the top is
                // reached again.
                if (recyclerView?.canScrollVertically(-1) == true) {
                    this.pullDownStartY = Float.NaN
                    return
                }
                if (this.pullDownStartY.isNaN()) {
                    // A drag that began lower re-anchors at the first move that finds the list at
                    // its top.
                    this.pullDownStartY = event.y
                    return
                }
                // Example: slop 24, anchor 100, move at Y 130 gives 30 > 24, so the header is
                // shown, the list jumps to position 0 and the parent may intercept again.
                if (event.y - this.pullDownStartY > this.pullDownTouchSlop) {
                    subtitleAdapter?.setAIGeneratedHeaderVisible(true)
                    recyclerView?.scrollToPosition(0)
                    val parent: ViewParent? = recyclerView?.parent
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.pullDownStartY = Float.NaN
                val parent: ViewParent? = recyclerView?.parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    private fun subscribe() {
        // Each state field is handled by its subscriber piece.
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::subtitleMessage) {
            LiveCallSubtitleChatComponentSubscribe6(this).invoke(it)
        }
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::subtitleOn, LiveCallComponentState::changeSubtitleOnFromClick) { on, fromClick ->
            LiveCallSubtitleChatComponentSubscribe9(this).invoke(on, fromClick)
        }
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::audioPlayProgress, LiveCallSubtitleChatComponentSubscribe13(this))
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::aiStreamFinished, LiveCallSubtitleChatComponentSubscribe15(this))
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::hasMore) { SubscribeHasMoreAction(this).invoke(it) }
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::securityInfo) { SubscribeSecurityInfoHandler(this).invoke(it) }
        liveCallViewModel.selectSubscribe(componentScope, LiveCallComponentState::queryLoadingInfo) { QueryLoadingHandler(this).invoke(it) }
    }

    /**
     * Example: at the bottom canScrollVertically(1) is false, so userHasScrolled becomes false and
     * auto scrolling resumes; the equality check skips writing an unchanged value.
     */
    fun updateUserScrollState(recyclerView: RecyclerView) {
        val canScrollDown: Boolean = recyclerView.canScrollVertically(1)
        if (this.userHasScrolled == canScrollDown) return
        this.userHasScrolled = canScrollDown
    }

    fun findLiveCallContainer(): LiveCallContainerComponent? {
        val provider: ServiceProvider? = this.subtitleComponentContext.findService(ChatLiveCallContainerControl::class)
        // A provider of another type yields null.
        return if (provider is LiveCallContainerComponent) provider else null
    }

    fun scrollToBottomAfterLayout() {
        val recyclerView: RecyclerView = this.recyclerView ?: return
        // One-shot listener: it removes itself on the first layout pass, then jumps to the last
        // item (itemCount 5 scrolls to position 4); unlike the stream-finished scroll it ignores
        // dragging.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val itemCount: Int = subtitleAdapter?.itemCount ?: 0
                if (itemCount > 0) {
                    recyclerView.scrollToPosition(itemCount - 1)
                }
            }
        })
        // Forces a layout pass so the listener fires even when nothing else changes.
        recyclerView.requestLayout()
    }

    fun replaceAIMessagesWithSyncAnswer(itemId: String?, answerContent: String) {
        subtitleAdapter?.replaceAIMessagesWithSyncAnswer(itemId, answerContent)
    }

    fun scrollToBottomAfterStreamFinished() {
        // Only one stream-finished scroll can be pending; a new call replaces the old one.
        cancelStreamFinishedPreDraw()
        val recyclerView: RecyclerView = this.recyclerView ?: return
        // A detached list or dead observer would never deliver pre-draw, so no listener is added.
        if (!recyclerView.isAttachedToWindow) return
        val viewTreeObserver: ViewTreeObserver = recyclerView.viewTreeObserver
        if (!viewTreeObserver.isAlive) return
        val listener: ViewTreeObserver.OnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed before scrolling, so it runs on a single frame only.
                cancelStreamFinishedPreDraw()
                // A drag in progress wins over the jump to the last item.
                if (!isUserScrolling) {
                    val itemCount: Int = subtitleAdapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        recyclerView.scrollToPosition(itemCount - 1)
                    }
                }
                // Returning true lets the frame draw.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(listener)
        this.streamFinishedPreDrawObserver = viewTreeObserver
        this.streamFinishedPreDrawListener = listener
    }

    fun cancelStreamFinishedPreDraw() {
        val viewTreeObserver: ViewTreeObserver? = this.streamFinishedPreDrawObserver
        val listener: ViewTreeObserver.OnPreDrawListener? = this.streamFinishedPreDrawListener
        // Removal is skipped on a dead observer, but the fields are cleared either way.
        if (viewTreeObserver != null && viewTreeObserver.isAlive && listener != null) {
            viewTreeObserver.removeOnPreDrawListener(listener)
        }
        this.streamFinishedPreDrawObserver = null
        this.streamFinishedPreDrawListener = null
    }

    fun findTitleControllerForSubtitle(): TitleController? {
        val controller: TitleController? = this.subtitleComponentContext.findService(TitleController::class)
        // Falls back to the global title controller registered for the main chat scene.
        return if (controller != null) controller else ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
    }

    fun isSubtitleOn(): Boolean {
        // Reads the current state snapshot, not a subscription.
        return this.liveCallViewModel.state.subtitleOn
    }

    fun submitList(list: List<LiveCallSubtitleMessage>?, fromHistory: Boolean): Boolean {
        // A null list or a missing adapter returns false; otherwise the adapter's result is
        // returned.
        if (list != null) {
            val adapter: LiveCallSubtitleAdapter? = this.subtitleAdapter
            if (adapter != null) {
                return adapter.addMessagesAtHead(list, fromHistory)
            }
        }
        return false
    }

    fun summaryForLog(message: LiveCallSubtitleMessage): String {
        // Logs the content's length rather than its text.
        return "type=" + message.type + ", uniqueId=" + message.uniqueId + ", itemId=" + message.itemId + ", status=" + message.status + ", len=" + message.content.length + ", hasNext=" + message.hasNext
    }

    companion object {
        // The list's lambdas (lens SubtitleChatInvoker 1/2 and LiveCallRefreshAction 1 call them too).
        @JvmStatic
        fun canAutoScroll(component: LiveCallSubtitleChatComponent): Boolean = !component.userHasScrolled

        @JvmStatic
        fun launchScopedLoad(component: LiveCallSubtitleChatComponent): Any = PullToRefreshHistoryAction(component).invoke()

        @JvmStatic
        fun handleRefresh(component: LiveCallSubtitleChatComponent) {
            component.logger.info("onRefresh: load history")
            // Does nothing when no listener is set.
            component.onLoadHistoryListener?.invoke()
        }

        /** The list's touch listener (lens TouchDispatchListener 6 calls it too). */
        @JvmStatic
        fun handleTouch(component: LiveCallSubtitleChatComponent, view: View?, event: MotionEvent): Boolean {
            component.handleAIGeneratedHeaderPull(event)
            // false leaves the event to the list's own touch handling.
            return false
        }
    }
}
