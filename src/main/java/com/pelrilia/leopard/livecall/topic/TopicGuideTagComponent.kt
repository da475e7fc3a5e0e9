/*
 * Shows the current scene's topic suggestions as a horizontal tag strip that stays hidden until a
 * non-empty list arrives. Events from the RTC flow either start a load or hide the strip for the
 * rest of the session. A load reads the scene's topics on an IO task, then applies them on a UI
 * task, checking the session-hidden flag again first. Visible tags are reported as exposures after
 * each layout and scroll, with each key reported once per data set. A tag click reports the click,
 * hides the scene for the session, then calls the host callback.
 */
package com.pelrilia.leopard.livecall.topic

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 话题引导标签区域组件
 *
 * 以水平标签列表展示当前场景的话题建议，并根据 [rtcEventFlow] 中的事件拉取或隐藏：
 *  - OpenSessionSuccessEvent：触发 [loadTopicsAsync] 拉取当前场景的话题
 *  - ShowLoadingEvent：说话开始，隐藏并标记本场景会话内隐藏
 *  - UpdateQueryIdEvent：收到新 queryId，隐藏并标记本场景会话内隐藏
 */
class TopicGuideTagComponent(
    private val sceneIdProvider: () -> String,
    private val onTagClick: (SuggestedQueryItem) -> Unit,
    private val liveCallViewModel: LiveCallViewModel,
    private val rtcEventFlow: SharedFlow<LiveCallRTCEvent>,
    /** 当前会话内本场景是否已被隐藏；为 true 时不再拉取和展示话题 */
    private val hiddenChecker: (String) -> Boolean,
    /** 把当前场景标记为会话内隐藏，由 [hideForSession] 触发 */
    private val markHidden: (String) -> Unit,
) : UIComponent() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_TopicGuideTag")

    /**
     * Null until onViewCreated runs; reportVisibleShow and the post in applyTopics do nothing
     * while it is null.
     */
    private var rv: RecyclerView? = null

    /**
     * The adapter forwards each click with its position to handleTagClick.
     */
    private val adapter = TopicGuideTagAdapter(::handleTagClick)

    /** 用于滚动曝光 spm 上报去重，key 取 queryId（空时退化为 queryContent），每次刷新数据时清空 */
    private val exposedTopicIds = HashSet<String>()

    /**
     * Fires on every scroll step, so reportVisibleShow may run many times per gesture;
     * exposedTopicIds keeps each key from being reported twice.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            reportVisibleShow()
        }
    }

    override fun layoutResource(): Int = R.layout.biz_cmp_topic_guide_tag

    /**
     * Stores rv before subscribing, so any event that leads to applyTopics already finds the
     * RecyclerView for its exposure post.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_topic_tags)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalSpaceItemDecoration(TopicGuideTagAdapter.ITEM_SPACING_PX))
            // The qualified reference is needed because inside apply a bare `adapter` would mean
            // the RecyclerView's own property.
            adapter = this@TopicGuideTagComponent.adapter
            // 水平滚动时统一转发到 reportVisibleShow 做曝光上报
            addOnScrollListener(scrollListener)
        }
        rv = recyclerView
        // Starts GONE; only applyTopics with a non-empty list for a scene that is not hidden makes
        // it VISIBLE.
        view.visibility = View.GONE
        subscribeRtcEvents()
    }

    /**
     * 订阅流式事件
     *
     * OpenSessionSuccessEvent（拉取话题）→ ShowLoadingEvent / UpdateQueryIdEvent（隐藏）
     */
    private fun subscribeRtcEvents() {
        // Collection runs for as long as componentScope's job is active, handling events one at a
        // time in arrival order.
        componentScope.launch {
            rtcEventFlow.collect { event ->
                when (event) {
                    is LiveCallRTCEvent.OpenSessionSuccessEvent -> loadTopicsAsync()
                    // 说话开始时隐藏本组件并标记会话内隐藏
                    is LiveCallRTCEvent.ShowLoadingEvent -> hideForSession("speech_begin")
                    // 收到新的 queryId 时隐藏本组件并标记会话内隐藏
                    is LiveCallRTCEvent.UpdateQueryIdEvent -> hideForSession("update_query_id")
                    else -> Unit
                }
            }
        }
    }

    /**
     * 拉取当前场景的话题：场景已被会话内隐藏则直接收起；
     * 否则在 IO 线程查询话题列表，再切回 UI 线程交给 [applyTopics]
     */
    companion object {
        // The two tasks of loadTopicsAsync as the lens RunnableDispatcher (20, 21) runs them.
        @JvmStatic
        fun fetchTopicsForScene(sceneId: String, component: TopicGuideTagComponent) {
            // Same steps as the IO task in loadTopicsAsync, run on the caller's thread; it does
            // not check hiddenChecker, which applyTopics does before showing anything.
            val topics = try {
                LiveCallSceneRepository.getTopicListForScene(sceneId)
            } catch (e: Throwable) {
                component.logger.error("loadTopicsAsync: get topic list failed", e)
                emptyList()
            }
            // Views are only touched on the UI task, never on the calling thread.
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.UI).execute { component.applyTopics(topics) }
        }

        /**
         * Forwards to applyTopics after casting the list to SuggestedQueryItem elements.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchApplyTopics(component: TopicGuideTagComponent, topics: List<*>) = component.applyTopics(topics as List<SuggestedQueryItem>)

        // applyTopics' joinToString transform (the lens LiveCallDispatcher's default body).
        @JvmStatic
        fun getQueryIdText(item: SuggestedQueryItem): CharSequence = item.queryId

        /** Host of the lens DispatchRunnable case 7: the exposure report posted after a layout. */
        @JvmStatic
        fun reportVisibleShowLater(component: TopicGuideTagComponent) = component.reportVisibleShow()
    }

    /**
     * With an empty scene id, for example when the provider threw, the hidden check is skipped and
     * the repository is still queried with that empty id.
     */
    fun loadTopicsAsync() {
        val sceneId = safeSceneId()
        if (sceneId.isNotEmpty() && hiddenChecker(sceneId)) {
            logger.info("loadTopicsAsync: sceneId=$sceneId already hidden in session, skip")
            hide()
            return
        }
        logger.info("loadTopicsAsync: sceneId=$sceneId")
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute {
            // A failed query becomes an empty list, which applyTopics treats as a reason to stay
            // GONE.
            val topics = try {
                LiveCallSceneRepository.getTopicListForScene(sceneId)
            } catch (e: Throwable) {
                logger.error("loadTopicsAsync: get topic list failed", e)
                emptyList()
            }
            ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.UI).execute {
                applyTopics(topics)
            }
        }
    }

    /** 按当前场景重新拉取话题 */
    fun reloadForCurrentScene() {
        loadTopicsAsync()
    }

    /**
     * 把话题列表交给 Adapter 展示；场景已被会话内隐藏或列表为空时保持 GONE
     */
    fun applyTopics(list: List<SuggestedQueryItem>) {
        // If the view is gone by the time the UI task runs, the result is dropped.
        val view = this.view ?: return
        // 异步返回前场景可能已被隐藏，此时直接 GONE
        val sceneId = safeSceneId()
        // Checked again because a ShowLoadingEvent or UpdateQueryIdEvent may have hidden the scene
        // while the IO task was running.
        if (sceneId.isNotEmpty() && hiddenChecker(sceneId)) {
            view.visibility = View.GONE
            logger.info("applyTopics: hidden race detected, force gone")
            return
        }
        if (list.isEmpty()) {
            logger.info("applyTopics: empty list, hide")
            view.visibility = View.GONE
            return
        }
        // 数据集刷新：清空曝光记录，让本轮新进入视野的 item 都被重新上报一次
        exposedTopicIds.clear()
        // The adapter holds the list that getItemAt reads in reportVisibleShow.
        adapter.submitList(list)
        view.visibility = View.VISIBLE
        logger.info("applyTopics: size=${list.size}, ids=${list.joinToString { it.queryId }}")
        // 等 RecyclerView 完成布局后再计算可见 item
        rv?.post { reportVisibleShow() }
    }

    /** 计算当前 RecyclerView 可见 item 范围，把范围内的 item 按 queryId 去重上报 spm 展示事件 */
    private fun reportVisibleShow() {
        val recycler = rv ?: return
        if (recycler.visibility != View.VISIBLE) return
        val lm = recycler.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // The LinearLayoutManager returns -1 for these when no item is visible, for example before
        // the first layout.
        if (first < 0 || last < 0) return
        val sceneId = safeSceneId()
        for (position in first..last) {
            val item = adapter.getItemAt(position) ?: continue
            // Two items whose keys match, such as both with an empty queryId and the same
            // queryContent, produce a single exposure.
            val key = item.queryId.ifEmpty { item.queryContent }
            if (!exposedTopicIds.add(key)) continue
            // Errors are caught per item so the rest of the range is still reported; the key is
            // already recorded, so a failed item is not retried until the next applyTopics.
            try {
                TopicGuideTagSpm.topicTagShow(sceneId, item)
            } catch (e: Throwable) {
                logger.error("reportVisibleShow: spm expose threw", e)
            }
        }
    }

    /**
     * Order is click report, session hide, then host callback, so the strip is already GONE when
     * onTagClick runs and a throwing callback cannot bring it back.
     */
    private fun handleTagClick(item: SuggestedQueryItem, position: Int) {
        logger.info("handleTagClick: id=${item.queryId}, position=$position")
        val sceneId = safeSceneId()
        // 点击 spm 埋点放在业务回调前，上报失败不影响业务回调
        try {
            TopicGuideTagSpm.topicTagClick(sceneId, item)
        } catch (e: Throwable) {
            logger.error("handleTagClick: report click spm threw", e)
        }
        // 点击后本会话该场景不再展示
        hideForSession("tag_click")
        try {
            onTagClick(item)
        } catch (e: Throwable) {
            logger.error("handleTagClick: onTagClick threw", e)
        }
    }

    /** 直接收起组件 */
    fun hide() {
        val view = this.view ?: return
        // Repeat calls return here without logging, so hide can be called from several paths.
        if (view.visibility == View.GONE) return
        logger.info("hide()")
        view.visibility = View.GONE
    }

    /**
     * 标记当前场景会话内隐藏并收起组件
     */
    fun hideForSession(reason: String) {
        val sceneId = safeSceneId()
        logger.info("hideForSession reason=$reason, sceneId=$sceneId")
        try {
            // A failing markHidden is logged and the view still hides, but the scene stays
            // unmarked, so a later load can show it again.
            markHidden(sceneId)
        } catch (e: Throwable) {
            logger.error("hideForSession: markHidden threw", e)
        }
        hide()
    }

    /**
     * 用户点击视频按钮时收起组件，并标记当前场景会话内隐藏
     */
    fun hideForVideoButtonClick() {
        hideForSession("video_click")
    }

    /**
     * Any exception from the provider turns into an empty string, which callers read as "no scene
     * id" and so skip the hidden check.
     */
    private fun safeSceneId(): String =
        runCatching { sceneIdProvider() }
            .onFailure { logger.error("safeSceneId: provider threw", it) }
            .getOrNull()
            .orEmpty()

    /**
     * Tag 之间的水平间距装饰器。
     */
    class HorizontalSpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        // With positions 0, 1, 2 the left offsets come out as 0, spacing, spacing; a view with no
        // adapter position gets -1 here and so also receives the spacing.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // 首项左边不留白，其他项通过 left 注入间距
            outRect.left = if (adapterPosition == 0) 0 else spacing
        }
    }
}
