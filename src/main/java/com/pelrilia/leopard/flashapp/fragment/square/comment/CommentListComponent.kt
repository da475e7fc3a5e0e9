/*
 * Shows the paged comment list for one piece of content and keeps it in step with posts, replies,
 * deletions and events from other panels. Query results come back through callback objects built
 * in the companion, land in applyInitialResult, applyMoreResult or applyReplyData, and are split
 * into topSections and foldedSections. rebuildAdapterData then writes those two lists, plus one
 * fold row, into the adapter's data, which is only a rendered view of them. hasMore, foldExpanded
 * and the isLoaded tail flag together decide whether the fold row, the folded rows and the tail
 * marker appear, so these must change together. The view must exist (onViewCreated) before
 * resetContentState or any loading runs.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.chat.widget.RefreshLoadMoreLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.event.FlashAppCommentEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPostMenuEventHelper
import com.pelrilia.leopard.flashApp.event.service.CommentDataEventService
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.config.FlashFeedsConfig
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.delegate.LowQualityFoldDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.LowQualityFoldItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.EditNicknameDialog
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.comment.callback.CommentItemRunnable
import com.pelrilia.leopard.comment.callback.CommentListBindItemThunk
import com.pelrilia.leopard.comment.callback.CommentListFilterPredicate
import com.pelrilia.leopard.comment.callback.CommentListGetter
import com.pelrilia.leopard.comment.callback.CommentListHandler
import com.pelrilia.leopard.comment.callback.CommentListItemMapper
import com.pelrilia.leopard.comment.callback.CommentListLoadTask
import com.pelrilia.leopard.comment.callback.CommentListQuery
import com.pelrilia.leopard.comment.callback.CommentListRefreshTask
import com.pelrilia.leopard.comment.callback.CommentListRefreshThunk
import com.pelrilia.leopard.comment.callback.CommentListReloadTask
import com.pelrilia.leopard.comment.callback.CommentReplyFunction
import com.pelrilia.leopard.comment.callback.CommentResultConsumer
import com.pelrilia.leopard.comment.callback.CommentResultHandler
import com.pelrilia.leopard.comment.callback.CommentSectionRunnable
import com.pelrilia.leopard.comment.callback.CommentSectionTask
import com.pelrilia.leopard.comment.callback.UserReplyHandler
import java.util.function.Predicate
import kotlin.reflect.KClass
import kotlin.text.Regex

/**
 * 评论列表组件
 *
 * 功能说明：
 * 1. 分页加载：上拉加载更多，整页均为低质评论时自动加载下一页
 * 2. 嵌套列表：使用MultiTypeAdapter显示评论和子回复
 * 3. 低质评论折叠：无更多数据时在列表末尾展示折叠项
 */
class CommentListComponent : UIComponent(), CommentListService, CommentProvider,
    CommentDataEventService {

    /**
     * Logger tagged with the component name, shared with the companion's getLogger.
     */
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("CommentListComponent")

    /**
     * Read once when the component is built, so later config changes take effect only for a new
     * instance.
     */
    private var lowQualityFilterEnabled = FlashFeedsConfig.isLowQualityCommentFold()

    /**
     * Set in initRecyclerView; any method that touches it before onViewCreated throws.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLoadMoreLayout: RefreshLoadMoreLayout
    private lateinit var flLoadingView: FrameLayout

    /**
     * The content whose comments are shown; every incoming event, reply and input result is
     * checked against it.
     */
    private var currentContentId: String = ""
    /**
     * Exposed through getToReplyUid and set only by resetContentState.
     */
    private var toReplyUid: String = ""

    /**
     * Replaced by resetContentState. Its data list is rebuilt from topSections and foldedSections,
     * so those two lists, not this one, hold the loaded comments.
     */
    private var adapter: MultiTypeAdapter? = null

    // 分页游标：已加载的最后一条评论的replyId
    private var lastSection: String = ""

    /**
     * Null until initLoadingView runs; the loading calls use safe calls on it.
     */
    private var loadingBuilder: BeeLottiePlayerBuilder? = null

    /**
     * Server total from the first page. It changes with local posts and deletions, and
     * notifyCommentCountIfNeeded clamps it to zero before sending it out.
     */
    private var totalCount = 0

    /**
     * Comments that pass the low-quality filter, in display order. Rows from new posts are
     * inserted at index 0.
     */
    private var topSections: MutableList<UserCommentSection> = mutableListOf()
    /**
     * Comments held back by the filter. They are shown after foldItem only when the list is
     * complete and the fold is expanded.
     */
    private var foldedSections: MutableList<UserCommentSection> = mutableListOf()

    /**
     * Mirrors the last page's hasMore. While true, the fold row and the tail marker stay hidden.
     */
    private var hasMore = true

    // 低质评论折叠 - 是否展开
    private var foldExpanded = false

    /**
     * A single instance, so data.indexOf(foldItem) finds the fold row by identity.
     */
    private val foldItem = LowQualityFoldItem()

    /**
     * Only CommentListService is published through the component context.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(CommentListService::class)
    }

    /**
     * The layout must contain fl_loading_view, refresh_load_more_layout and rv_comment, because
     * the init methods look them up.
     */
    override fun layoutResource(): Int {
        return R.layout.biz_cmp_square_comment_list
    }

    /**
     * The loading view and the refresh layout come first because initRecyclerView does not depend
     * on them. All three must finish before anything loads.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initLoadingView(view)
        initRefreshLoadMoreLayout(view)
        initRecyclerView(view)
    }

    /**
     * The content is set through showCommentPanel and resetContentState, not through bound data.
     */
    override fun <DATA> bindData(data: DATA) {
        // 无需处理
    }

    /**
     * Hides the whole component view. The empty and error overlays are left as they are.
     */
    override fun hide() {
        logger.info("hide")
        getView()?.gone()
    }

    /**
     * Showing the list always hides the empty and error overlays, so at most one of the three is
     * visible after this call.
     */
    override fun show() {
        logger.info("show")
        getView()?.visible()
        componentContext.findService(CommentListEmptyService::class)?.hide()
        componentContext.findService(CommentListErrorService::class)?.hide()
    }

    /**
     * Binds the panel to a content id and, when the keep-panel config is on, subscribes to comment
     * UI events. An empty id changes nothing.
     */
    override fun showCommentPanel(id: String) {
        logger.info("showCommentPanel, id: ${id}, contentId: ${currentContentId}")
        if (TextUtils.isEmpty(id)) {
            logger.error("showCommentPanel, id is empty")
            return
        }

        // Registration is tied to this flag. hideCommentPanel and onDestroy unregister under the
        // same flag, so the calls stay paired.
        if (FlashFeedsConfig.isKeepCommentPanelEnabled) {
            logger.info("showCommentPanel, register")
            FlashAppCommentUIEventHelper.register(this)
        }
        // Only the id is stored here; loading starts in resetContentState or onReload.
        currentContentId = id
    }

    /**
     * Unregisters but keeps currentContentId and the list contents.
     */
    override fun hideCommentPanel() {
        logger.info("hideCommentPanel, contentId: ${currentContentId}")
        if (FlashFeedsConfig.isKeepCommentPanelEnabled) {
            logger.info("hideCommentPanel, unregister")
            FlashAppCommentUIEventHelper.unregister(this)
        }
    }

    /**
     * 获取当前评论区绑定的ContentId
     */
    fun getContentId(): String = currentContentId

    /**
     * Tracking uses the same id the list is bound to.
     */
    override fun getContentIdForTracking(): String = currentContentId

    /**
     * Returns whatever resetContentState last stored, or an empty string before the first call.
     */
    override fun getToReplyUid(): String = toReplyUid

    /**
     * Null when no SquareCommentService is registered in the context.
     */
    override fun getMetaData(): FlashMetadata? {
        return componentContext.findService(SquareCommentService::class)?.metaData
    }

    /**
     * Runs a full first-page load, which clears all list state when the result arrives.
     */
    override fun onReload() {
        logger.info("onReload")
        loadInitialComments()
    }

    /**
     * Unregisters under the same flag as showCommentPanel before the base teardown.
     */
    override fun onDestroy() {
        logger.info("onDestroy, contentId: ${currentContentId}")

        // Skipping this while the flag is on would leave the helper holding this component after
        // destroy.
        if (FlashFeedsConfig.isKeepCommentPanelEnabled) {
            logger.info("onDestroy, unregister")
            FlashAppCommentUIEventHelper.unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 切换内容：重置列表状态并重新加载评论
     */
    fun resetContentState(contentId: String, toReplyUid: String) {
        // Switches to new content. List state is cleared at once, and a new adapter stops rows of
        // the old content from showing while the first page loads.
        currentContentId = contentId
        this.toReplyUid = toReplyUid
        // These two lists must be cleared together with hasMore and the fold flags, or
        // rebuildAdapterData would mix old and new rows.
        topSections.clear()
        foldedSections.clear()
        hasMore = true
        foldExpanded = false
        foldItem.expanded = false
        // Same delegate setup as initRecyclerView, except the fold row callback is built from
        // CommentListRefreshThunk.
        val sectionDelegate = UserCommentSectionDelegate(componentContext)
        sectionDelegate.register(UserCommentItem::class.java, UserCommentItemDelegate(this))
        adapter = MultiTypeAdapter().also {
            it.register(UserCommentSection::class.java, sectionDelegate)
            it.register(
                LowQualityFoldItem::class.java,
                LowQualityFoldDelegate(fn0(CommentListRefreshThunk(this)))
            )
        }
        // Needs initRecyclerView to have run, since recyclerView is lateinit.
        recyclerView.adapter = adapter
        // totalCount and the adapter data are reset when the result arrives, in
        // applyInitialResult.
        loadInitialComments()
    }

    /**
     * Shows the list area and the loading animation, then asks for the first page of up to 10
     * comments.
     */
    private fun loadInitialComments() {
        // show() also hides the empty and error overlays left from an earlier load.
        show()
        showLoadingView()
        // An empty cursor is passed here, while load-more passes lastSection. The result reaches
        // the callback built from CommentResultConsumer.
        SquareDataManager.querySquareComment("", currentContentId, 10, null, fn1(CommentResultConsumer(this)))
    }

    /**
     * Handles the first page. All list state is reset first, then the result picks one of three
     * outcomes: a null result shows the error overlay, an empty page shows the empty overlay, and
     * otherwise the page is split and rendered.
     */
    private fun applyInitialResult(result: UserCommentResult?) {
            logger.info("initRequestData result: $result, list size: ${result?.items?.size}")
            // The reset happens before the null check, so a failed load also leaves an empty list
            // and a zero count.
            totalCount = 0
            adapter?.getData()?.clear()
            topSections.clear()
            foldedSections.clear()
            hasMore = true
            foldExpanded = false
            foldItem.expanded = false
            hideLoadingView()
            // Null means the request failed. Load-more is turned off so the user cannot page past
            // the error.
            if (result == null) {
                componentContext.findService(CommentListErrorService::class)?.show()
                hasMore = false
                refreshLoadMoreLayout.setHasMoreData(false)
            } else if (result.items.isEmpty()) {
                componentContext.findService(CommentListEmptyService::class)?.show()
                logger.info("initRequestData commentList is empty")
                hasMore = false
                refreshLoadMoreLayout.setHasMoreData(false)
            } else {
                logger.info("initRequestData totalCount: ${totalCount}")
                // totalCount comes from the server count, not from the number of items received.
                totalCount = result.count
                // The cursor becomes the replyId of the last item, whether that item was kept or
                // folded.
                lastSection = result.items.last().replyId
                // Splits the page and stores result.hasMore before the rebuild, because hasMore
                // decides whether the fold row is shown.
                appendCommentPage(result.items, result.hasMore)
                rebuildAdapterData()
                adapter?.notifyDataSetChanged()
                notifyCommentCountIfNeeded()

                logger.info("initRequestData hasMore: ${result.hasMore}")
                refreshLoadMoreLayout.setHasMoreData(hasMore)

                // Example: a first page of 10 comments that are all low quality leaves topSections
                // empty. With hasMore true, the list would show nothing, so the next page is
                // requested after the configured interval.
                if (topSections.isEmpty() && hasMore) {
                    logger.info("initRequestData, first page all low quality, auto load next page")
                    // Posted with a delay rather than called at once, which spaces out the
                    // repeated requests.
                    UiHandler.postDelayed(
                        CommentListLoadTask(this),
                        FlashFeedsConfig.commentRequestIntervalValue
                    )
                }
            }
    }

    /**
     * Asks for the next 10 comments after lastSection. The result goes to the callback built from
     * CommentResultHandler.
     */
    fun triggerLoadMore() {
        // lastSection keeps its previous value when the last page was empty, so the same cursor
        // would be sent again.
        SquareDataManager.querySquareComment(lastSection, currentContentId, 10, null, fn1(CommentResultHandler(this)))
    }

    /**
     * Handles a load-more page. A null result only ends the loading spinner, and an empty page
     * only updates hasMore and rebuilds.
     */
    private fun applyMoreResult(result: UserCommentResult?) {
            logger.info("triggerLoadMore result: $result")
            // Unlike the first load, a failed load-more keeps the list and hasMore unchanged.
            if (result != null) {
                // Every non-empty page moves the cursor forward before the split.
                if (result.items.isNotEmpty()) {
                    lastSection = result.items.last().replyId
                    // Records how many normal comments existed before this page, to tell whether
                    // the page added any visible rows.
                    val beforeTop = topSections.size
                    appendCommentPage(result.items, result.hasMore)
                    rebuildAdapterData()
                    adapter?.notifyDataSetChanged()

                    // Example: with beforeTop 12, a page of 10 folded comments leaves topSections
                    // at 12. The list looks unchanged, so another page is posted instead of
                    // waiting for the user to pull again.
                    if (topSections.size == beforeTop && hasMore) {
                        logger.info("triggerLoadMore, page all low quality, auto load next page")
                        // The spinner is stopped before the early return, because the posted task
                        // starts a new load.
                        refreshLoadMoreLayout.finishLoadMore()
                        // setHasMoreData is skipped on this path; the next page's result sets it.
                        UiHandler.postDelayed(
                            CommentListReloadTask(this),
                            FlashFeedsConfig.commentRequestIntervalValue
                        )
                        return
                    }
                } else {
                    // An empty page can still report more data, and that value is kept as it is.
                    hasMore = result.hasMore
                    rebuildAdapterData()
                    adapter?.notifyDataSetChanged()
                }
                // Reached for every page that did not trigger the auto-load, so the spinner always
                // stops.
                refreshLoadMoreLayout.finishLoadMore()
                logger.info("triggerLoadMore hasMore: ${result.hasMore}")
                // This is the hasMore stored for the latest page, including an empty one.
                refreshLoadMoreLayout.setHasMoreData(hasMore)
            } else {
                // A null result keeps the previous hasMore, so the user can pull again.
                refreshLoadMoreLayout.finishLoadMore()
            }
    }

    /**
     * 将一页评论按低质过滤拆分为正常评论与折叠评论
     */
    fun appendCommentPage(sections: List<UserCommentSection>, hasMore: Boolean) {
        // The split is done by LowQualityFilter, with the filter switch read at construction time.
        val (topList, foldedList) = LowQualityFilter.splitByQuality(sections, lowQualityFilterEnabled)
        topSections.addAll(topList)
        foldedSections.addAll(foldedList)
        // Overwrites the instance field with this page's flag, which rebuildAdapterData and
        // findTailSection then read.
        this.hasMore = hasMore
    }

    /**
     * 根据正常评论、折叠项与折叠评论重建列表数据
     */
    fun rebuildAdapterData() {
        // Does nothing before an adapter exists. The caller still has to notify the adapter.
        val data = adapter?.getData() ?: return
        data.clear()
        data.addAll(topSections)
        // The fold row only appears once paging has finished and at least one comment was folded.
        // Example: with hasMore false, top [A,B] and folded [C,D] collapsed, the data becomes
        // [A,B,fold]; expanded, it becomes [A,B,fold,C,D].
        val showFold = !hasMore && foldedSections.isNotEmpty()
        if (showFold) {
            foldItem.expanded = foldExpanded
            data.add(foldItem)
            // An exposure event is sent on every rebuild that shows the fold row, tagged with the
            // current fold state.
            LPSpmUtil.expose(
                "a5053.b145492.c455719.d713473",
                mapOf("fold_or_unfold" to if (foldExpanded) "Unfold" else "Fold")
            )
            // Folded rows go directly after the fold row, which is the layout toggleLowQualityFold
            // relies on when it inserts or removes them.
            if (foldExpanded) {
                data.addAll(foldedSections)
            }
        }
        // All tail flags are cleared before one is set again, so at most one section has isLoaded
        // true after a rebuild.
        topSections.forEach { it.isLoaded = false }
        foldedSections.forEach { it.isLoaded = false }
        // With no fold row and no more pages, the last normal comment is the tail. Example: [A,B]
        // with hasMore false marks B.
        if (!showFold && !hasMore && topSections.isNotEmpty()) {
            topSections.last().isLoaded = true
            return
        }
        // With the fold row shown, the tail is the last folded comment, but only while the fold is
        // expanded. Collapsed, no row is marked.
        if (showFold && foldExpanded && foldedSections.isNotEmpty()) {
            foldedSections.last().isLoaded = true
        }
    }

    /**
     * 没有更多数据时列表末尾的评论，否则为null
     */
    fun findTailSection(): UserCommentSection? {
        // Follows the same rules as rebuildAdapterData: nothing while more pages exist, the last
        // top comment when nothing is folded, and the last folded comment only when expanded.
        if (!hasMore) {
            if (foldedSections.isEmpty()) {
                return topSections.lastOrNull()
            }
            // The case of folded comments with the fold collapsed ends at the final return, so no
            // tail is marked.
            if (foldExpanded) {
                return foldedSections.lastOrNull()
            }
        }
        // Also covers hasMore being true and empty lists.
        return null
    }

    /**
     * 保证只有列表末尾的评论带有末尾标记
     */
    fun updateTailSection() {
        // Moves the tail marker to the section findTailSection picks and redraws only the rows
        // whose flag changed.
        val data = adapter?.getData() ?: return
        val tail = findTailSection()
        // Checks both lists, because a stale flag can sit on a folded section that is not in the
        // adapter. indexOf then returns -1, and only the flag is cleared.
        for (section in topSections + foldedSections) {
            if (section.isLoaded && section !== tail) {
                section.isLoaded = false
                val index = data.indexOf(section)
                if (index >= 0) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        // The new tail is marked after the stale flags are cleared, so a section that was and
        // stays the tail is left untouched.
        if (tail != null && !tail.isLoaded) {
            tail.isLoaded = true
            val index = data.indexOf(tail)
            if (index >= 0) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Sends the count to the event helper, the header, the publish data center and the post menu,
     * then picks between the list and the empty overlay.
     */
    private fun notifyCommentCountIfNeeded() {
        // Example: after deleting a section with more replies than counted, totalCount could be
        // -2; 0 is sent out and totalCount itself is left unchanged.
        var notifyCount = totalCount
        if (notifyCount < 0) {
            logger.error("notifyCommentCount totalCount is less than 0, return")
            notifyCount = 0
        }
        // All four receivers get the same clamped value for currentContentId.
        FlashAppCommentEventHelper.updateCommentCount(contentId = currentContentId, commentCount = notifyCount)
        componentContext.findService(SquareCommentHeaderService::class)?.setCommentCount(notifyCount)
        FlashAppPublishDataCenter.updateCommentCount(currentContentId, notifyCount)
        FlashAppPostMenuEventHelper.dispatchCommentUpdate(this, currentContentId, notifyCount)
        // The overlay decision uses the adapter's row count, not totalCount, so a non-zero count
        // with no rows still shows the empty overlay.
        val renderCount = adapter?.getData()?.size ?: 0
        logger.info("notifyCommentCount, renderCount=$renderCount, totalCount=$totalCount, notifyCount=$notifyCount")
        // show() hides the empty and error overlays, and the early return keeps the empty overlay
        // from being shown right after.
        if (renderCount > 0) {
            show()
            return
        }
        componentContext.findService(CommentListEmptyService::class)?.show()
    }

    /**
     * Flips the fold state and edits the adapter in place instead of rebuilding it. The folded
     * rows are inserted directly after the fold row, or that many rows are removed from there.
     */
    private fun toggleLowQualityFold() {
        // The flag and the click event change before the fold row is checked, so they change even
        // if the row is missing.
        foldExpanded = !foldExpanded
        logger.info("onLowQualityFoldToggle, expanded=$foldExpanded")
        LPSpmUtil.click(
            "a5053.b145492.c455719.d713473",
            mapOf("fold_or_unfold" to if (foldExpanded) "Unfold" else "Fold")
        )

        // Without an adapter the flag is flipped but nothing is redrawn.
        val data = adapter?.getData() ?: return
        // The fold row must already be in the data, which needs hasMore false and folded comments
        // present.
        val foldIndex = data.indexOf(foldItem)
        if (foldIndex < 0) {
            logger.error("onLowQualityFoldToggle, foldItem not found")
            return
        }

        // The fold row reads its expanded state from foldItem, so it is updated before the row is
        // redrawn.
        foldItem.expanded = foldExpanded
        // On expand, the last folded section becomes the tail. Other tail flags, such as one on
        // the last top comment, are not touched here.
        if (foldExpanded) {
            // Clearing the flags first keeps a stale marker off the earlier folded rows.
            foldedSections.forEach { it.isLoaded = false }
            foldedSections.lastOrNull()?.isLoaded = true
            // Example: a fold row at index 5 with three folded comments fills indexes 6 to 8,
            // which matches the inserted range reported just below.
            data.addAll(foldIndex + 1, foldedSections)
            adapter?.notifyItemChanged(foldIndex)
            adapter?.notifyItemRangeInserted(foldIndex + 1, foldedSections.size)
        } else {
            // Collapsing clears every folded tail flag, matching rebuildAdapterData, where a
            // collapsed fold marks no tail.
            foldedSections.forEach { it.isLoaded = false }
            // This assumes the rows after the fold row are exactly the folded sections, as placed
            // by rebuildAdapterData or by the expand branch.
            val removeCount = foldedSections.size
            if (removeCount > 0) {
                val fromIndex = foldIndex + 1
                val toIndex = fromIndex + removeCount
                // Clearing the subList view removes that range from the adapter's data in place.
                data.subList(fromIndex, toIndex).clear()
            }
            // With zero folded sections this reports a removal of zero rows.
            adapter?.notifyItemRangeRemoved(foldIndex + 1, removeCount)
            adapter?.notifyItemChanged(foldIndex)
        }
    }

    /**
     * Finds the loading container and prepares the animation that matches the current dark or
     * light UI mode.
     */
    fun initLoadingView(view: View) {
        flLoadingView = view.findViewById(R.id.fl_loading_view)
        // The mode is read once here, so a theme change needs this method to run again.
        loadingBuilder = if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            LottieHelper.loadLottiePrepared(
                flLoadingView,
                "lottie/flash_app_comment_loading_dark.json"
            )
        } else {
            LottieHelper.loadLottiePrepared(
                flLoadingView,
                "lottie/flash_app_comment_loading_light.json"
            )
        }
    }

    /**
     * Both listener methods fetch the next page, so a refresh gesture behaves like load-more
     * instead of reloading from the start.
     */
    fun initRefreshLoadMoreLayout(view: View) {
        refreshLoadMoreLayout = view.findViewById(R.id.refresh_load_more_layout)
        // Pull-to-refresh is off. Load-more is what fetches the next page.
        refreshLoadMoreLayout.setAblePullToRefresh(false)
        // Each gesture sends a request with the current lastSection.
        refreshLoadMoreLayout.setOnRefreshListener(object : RefreshLoadMoreLayout.RefreshListener {
            override fun onLoadMore() = triggerLoadMore()

            override fun onRefresh() {
                triggerLoadMore()
            }
        })
    }

    /**
     * Sets up the list and an adapter that has delegates for comment sections, nested comment
     * items and the fold row.
     */
    fun initRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.rv_comment)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Nested scrolling is off here, which suggests the list is scrolled as part of its parent
        // container.
        recyclerView.isNestedScrollingEnabled = false
        // No item animator, so the single-row inserts and removals done elsewhere redraw at once
        // with no animation.
        recyclerView.itemAnimator = null
        // Nested replies are drawn by UserCommentItemDelegate, registered on the section delegate
        // rather than on the adapter.
        val sectionDelegate = UserCommentSectionDelegate(componentContext)
        sectionDelegate.register(UserCommentItem::class.java, UserCommentItemDelegate(this))
        adapter = MultiTypeAdapter().also {
            it.register(UserCommentSection::class.java, sectionDelegate)
            it.register(
                LowQualityFoldItem::class.java,
                LowQualityFoldDelegate(fn0(CommentListGetter(this)))
            )
        }
        // This adapter is replaced by the one built in resetContentState on each content switch.
        recyclerView.adapter = adapter
    }

    /**
     * The loading container replaces the list area until hideLoadingView runs.
     */
    fun showLoadingView() {
        flLoadingView.visible()
        refreshLoadMoreLayout.gone()
        loadingBuilder?.lottiePlayer?.play()
    }

    /**
     * Called at the start of applyInitialResult, so the list area comes back whether the load
     * failed or not.
     */
    fun hideLoadingView() {
        flLoadingView.gone()
        refreshLoadMoreLayout.visible()
        loadingBuilder?.lottiePlayer?.stop()
    }

    /**
     * Opens the input panel aimed at the tapped item's replyId, with the item as the reply target.
     */
    override fun replyToComment(commentItem: UserCommentItem) {
        componentContext.findService(CommentInputService::class)
            ?.onShow(commentItem.replyId, commentItem)
    }

    /**
     * A new empty map on every call.
     */
    override fun getSquareCommentsMetaHolder(): HashMap<String, String> {
        return hashMapOf()
    }

    /**
     * Fetches the next 10 replies of one section from its replyCursor. The result goes to the
     * callback built from UserReplyHandler, which carries the section and the caller's callback.
     */
    override fun loadReplyData(section: UserCommentSection, callback: (() -> Unit)?) {
        // The content id sent is the current one, so a switch of content during the request is not
        // reflected in the query.
        SquareDataManager.querySquareReply(
            section.replyId,
            section.replyCursor,
            currentContentId,
            10,
            null,
            fn1(UserReplyHandler(this, callback, section))
        )
    }

    /**
     * Appends fetched replies to the matching adapter row and redraws it. The callback runs on
     * every path, including a null result.
     */
    private fun applyReplyData(callback: (() -> Unit)?, section: UserCommentSection, userReplyResult: UserReplyResult?) {
            if (userReplyResult == null) {
                logger.info("loadReplyData result is null")
                callback?.invoke()
                return
            }

            // -1 means no adapter row matched, in which case the data is not changed and no row is
            // redrawn.
            var updatePosition = -1
            // Rows are matched by replyId, not by identity, so the row's own section object is
            // updated even if it differs from the one passed in.
            adapter?.getData()?.forEachIndexed { index, item ->
                if (item is UserCommentSection && item.replyId == section.replyId) {
                    logger.info("loadReplyData success section replayId: ${section.replyId}, " + "updatePosition: $updatePosition, replies size: ${userReplyResult.items.size}")
                    // Replies are appended after any already loaded, so paging grows the list
                    // downward.
                    item.comments.addAll(userReplyResult.items)
                    // position stores the reply count from the result. removeRenderCommentReply
                    // later uses it to work out how many comments a deleted section took with it.
                    item.position = userReplyResult.count
                    updatePosition = index
                }
            }
            // Only one notify is sent. If several rows had the same replyId, each gets the replies
            // but only the last one is redrawn.
            if (updatePosition != -1) {
                adapter?.notifyItemChanged(updatePosition)
            }
            // Runs after the redraw, so the caller sees the updated row.
            callback?.invoke()
    }

    /**
     * Handles text submitted from the input panel. It either sends the text at once or first asks
     * the user to edit their nickname.
     */
    override fun onInputResult(replyId: String?, userCommentItem: UserCommentItem?, text: String) {
        val userComment = userCommentItem?.contentId ?: ""
        // An item bound to other content is ignored. An item with no content id, or a null item,
        // passes.
        if (!TextUtils.isEmpty(userComment) && !TextUtils.equals(userComment, currentContentId)) {
            logger.info("onInputResult contentId not match, return")
            return
        }

        // The nickname pattern comes from config. When that pattern is empty, a built-in pattern
        // is used.
        val config = ConfigHelper
        val squareCommentsToEditNickname = config.commentEditNickname()
        val targetRegexPattern = config.getHomeRecNamePattern()
        val nickName: String = AccountManagerService.getUserProfile().nickname ?: ""
        val nicknameRegex: Regex
        // The built-in pattern is a fixed prefix followed by exactly six ASCII letters or digits.
        nicknameRegex = if (TextUtils.isEmpty(targetRegexPattern)) {
            Regex("^灵光[a-zA-Z0-9]{6}$")
        } else {
            Regex(targetRegexPattern)
        }

        // Sends at once when the nickname is set and does not match the pattern, or when the
        // config switch is "YES". Example: an empty nickname with the switch off falls through to
        // the edit dialog.
        if ((!TextUtils.isEmpty(nickName) && !nicknameRegex.matches(nickName)) || squareCommentsToEditNickname == "YES") {
            sendReply(replyId, userCommentItem, text)//发评论
            val squareCommentService =
                componentContext.findService(SquareCommentService::class)
            val metaData =
                squareCommentService?.metaData
            // The click event is sent only for the feeds scene, using that scene's spm info.
            if (metaData != null && metaData.scene == FlashAppScene.FEEDS.scene) {
                LPSpmUtil.click("a5053.b145492.c455719.d677581", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            }
            return
        }

        // On success the input panel opens again with the same text; on cancel the text is sent as
        // it is, through the companion entries.
        val dialog: EditNicknameDialog = EditNicknameDialog()
        // The success listener is built from CommentListHandler, carrying the reply target and the
        // text.
        dialog.setSuccessListener(fn0(CommentListHandler(this, replyId, userCommentItem, text)))
        // The cancel listener is built from CommentListQuery, carrying the same reply target and
        // text.
        dialog.setCancelListener(fn0(CommentListQuery(this, replyId, userCommentItem, text)))
        val context = componentContext.context
        // Assumes the context is a FragmentActivity; any other context throws a ClassCastException
        // here.
        dialog.show(context as FragmentActivity)
    }

    /**
     * Posts the text. A null or empty replyId sends an empty target, which makes it a top-level
     * comment.
     */
    fun sendReply(replyId: String?, userCommentItem: UserCommentItem?, text: String) {
        logger.info("onInputResult commentId: " + " replyId: " + replyId + ", text: " + text)
        // Empty and null are handled the same way, both sending an empty string.
        val replyToId = if (replyId != null && replyId.isNotEmpty()) replyId else ""
        val replyToUserName = userCommentItem?.alipayUserId ?: ""
        SquareDataManager.toCommentReply(
            replyToId,
            replyToUserName,
            currentContentId,
            text,
            fn2(CommentReplyFunction(this, userCommentItem))
        )
    }

    /**
     * Handles the post result. A reply with no toReplyId becomes a new top comment, otherwise a
     * nested reply. Either way the change is broadcast and totalCount goes up by one.
     */
    private fun onCommentAdded(replyInfoVOPB: ReplyInfoVOPB?, userCommentItem: UserCommentItem?, success: Boolean) {
        logger.info("onInputResult success: " + success)
        // The success flag is only logged; a null reply object alone means nothing is added.
        if (replyInfoVOPB != null) {
            // The same empty-toReplyId test as sendReply decides whether this was a comment or a
            // reply.
            if (TextUtils.isEmpty(replyInfoVOPB.toReplyId)) {
                addNewComment(replyInfoVOPB)
                FlashAppCommentUIEventHelper.dispatchNewCommentEvent(this, replyInfoVOPB, currentContentId)
            } else {
                addNewReply(replyInfoVOPB, userCommentItem)
                FlashAppCommentUIEventHelper.dispatchNewReplyEvent(this, replyInfoVOPB, userCommentItem, currentContentId)
            }
            // The count goes up before the posted task, so that task sees the new total.
            totalCount++
            UiHandler.post(CommentListRefreshTask(this))
        }
    }

    /**
     * 在列表顶部插入新发布的评论
     */
    fun addNewComment(result: ReplyInfoVOPB) {
        // The empty and error overlays are hidden at once, because the list is about to have a
        // row.
        componentContext.findService(CommentListEmptyService::class)?.hide()
        componentContext.findService(CommentListErrorService::class)?.hide()
        // Builds the section from the server reply, with empty strings and 0 for missing fields.
        val section = UserCommentSection()
        section.replyId = result.replyId ?: ""
        section.content = result.content ?: ""
        section.contentId = currentContentId
        section.toReplyId = result.toReplyId ?: ""
        section.avatar = result.userInfo?.avatar ?: ""
        section.nickName = result.userInfo?.nickName ?: ""
        section.userId = result.userInfo?.userId ?: ""
        section.alipayUserId = result.userInfo?.alipayUserId ?: ""
        section.ipLocation = result.ipLocation ?: ""
        section.timestamp = result.createTime ?: 0L
        section.toAvatar = result.toUserInfo?.avatar ?: ""
        section.toNickName = result.toUserInfo?.nickName ?: ""
        section.toUserId = result.toUserInfo?.userId ?: ""
        section.toAlipayUserId = result.toUserInfo?.alipayUserId ?: ""
        // Marked new so the delegates can tell it apart from loaded comments.
        section.isNew = true
        // Runs after the manual copy, so it can add or change user fields taken from the reply.
        SquareDataHelper.checkFillUserInfo(section, result)
        logger.info("onInputResult comment success add section")
        // Added to the model list now. The adapter row is added in a posted runnable, so both
        // index 0 positions stay the same.
        topSections.add(0, section)
        // The runnable built from CommentSectionRunnable carries this section; insertNewComment
        // adds it to the adapter.
        UiHandler.post(CommentSectionRunnable(this, section))
    }

    /**
     * Adds the new section as row 0, moves the tail marker, and scrolls to the top.
     */
    private fun insertNewComment(section: UserCommentSection) {
            val data = adapter?.getData() ?: return
            // Index 0 of the data is also index 0 of topSections, since the data always starts
            // with the top list.
            data.add(0, section)
            adapter?.notifyItemInserted(0)
            updateTailSection()
            // A failed scroll is logged; the row is still inserted.
            try {
                recyclerView.scrollToPosition(0)
            } catch (e: Exception) {
                logger.error("addNewComment scrollToPosition error: " + e.message)
            }
    }

    /**
     * 将新发布的回复插入所属评论的回复列表
     */
    fun addNewReply(result: ReplyInfoVOPB, userCommentItem: UserCommentItem?) {
        // Builds a reply item and puts it first in its parent's replies. An empty toReplyId is
        // used when the server sends none.
        val toReplyId = result.toReplyId ?: ""
        val item = UserCommentItem()
        item.contentId = currentContentId
        item.replyId = result.replyId ?: ""
        item.content = result.content ?: ""
        item.toReplyId = toReplyId
        item.avatar = result.userInfo?.avatar ?: ""
        item.nickName = result.userInfo?.nickName ?: ""
        item.userId = result.userInfo?.userId ?: ""
        item.alipayUserId = result.userInfo?.alipayUserId ?: ""
        item.ipLocation = result.ipLocation ?: ""
        item.timestamp = result.createTime ?: 0L
        item.toAvatar = result.toUserInfo?.avatar ?: ""
        item.toNickName = result.toUserInfo?.nickName ?: ""
        item.toUserId = result.toUserInfo?.userId ?: ""
        item.toAlipayUserId = result.toUserInfo?.alipayUserId ?: ""
        item.isNew = true
        SquareDataHelper.checkFillUserInfo(item, result)
        logger.info("onInputResult reply success add section")
        // First looks for a section whose own replyId is the target, meaning a reply to a top
        // comment.
        var section = findSection(toReplyId)
        // Without a reply item to go on, a missing section stops the insert.
        if (section == null) {
            if (userCommentItem == null) {
                logger.error("addNewReply not find section and userCommentItem is null, toReplyId=$toReplyId")
                return
            }
            // Otherwise the target may be a reply inside some section, so that section becomes the
            // parent.
            section = findSectionContainsReply(toReplyId)
        }
        // Neither lookup found a parent, so the reply is not shown.
        if (section == null) {
            logger.error("addNewReply not find section for toReplyId=$toReplyId")
            return
        }
        val targetSection: UserCommentSection = section
        // Newest reply goes first in the nested list.
        targetSection.comments.add(0, item)
        // replyCount follows the loaded replies, not a server total.
        targetSection.replyCount = targetSection.comments.size
        // The redraw is posted, like addNewComment; showNewReply runs it.
        UiHandler.post(CommentSectionTask(this, targetSection))
    }

    /**
     * Redraws the parent row and, if that row is at or above the top visible position, scrolls so
     * it sits at the top.
     */
    private fun showNewReply(targetSection: UserCommentSection) {
            // -1 when there is no adapter or the parent is a folded section not currently in the
            // data.
            val index = adapter?.getData()?.indexOf(targetSection) ?: -1
            if (index < 0) {
                logger.info("addNewReply parent section not visible in adapter, only update data")
                return
            }
            adapter?.notifyItemChanged(index)
            try {
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                if (manager != null) {
                    val firstVisible = manager.findFirstVisibleItemPosition()
                    logger.info("addNewReply scrollToPosition firstVisible: $firstVisible, findCommentPosition: $index")
                    // Example: with the first visible row at 4, a parent at index 2 scrolls to the
                    // top, while a parent at 7 does not move.
                    if (firstVisible >= index) {
                        manager.scrollToPositionWithOffset(index, 0)
                    }
                }
            } catch (e: Exception) {
                logger.error("addNewReply scrollToPosition error: " + e.message)
            }
    }

    /**
     * Searches the top list before the folded one and returns the first match, or null.
     */
    fun findSection(replyId: String): UserCommentSection? {
        return topSections.firstOrNull { it.replyId == replyId }
            ?: foldedSections.firstOrNull { it.replyId == replyId }
    }

    /**
     * 查找回复列表中包含该replyId的评论
     */
    fun findSectionContainsReply(replyId: String): UserCommentSection? {
        // Same order as findSection, matching on the nested replies instead of the section's own
        // id.
        return topSections.firstOrNull { section -> section.comments.any { it.replyId == replyId } }
            ?: foldedSections.firstOrNull { section -> section.comments.any { it.replyId == replyId } }
    }

    /**
     * Applies a new comment posted from another panel, if it belongs to the current content.
     */
    override fun addNewCommentEvent(result: ReplyInfoVOPB, changeContentId: String) {
        if (changeContentId != currentContentId) {
            logger.info("addNewCommentEvent changeContentId not match, return")
            return
        }
        addNewComment(result)
        // The header is shown totalCount + 1, while totalCount itself stays unchanged here.
        val notifyCount = totalCount + 1
        logger.info("addNewCommentEvent notifyCount: $notifyCount")
        componentContext.findService(SquareCommentHeaderService::class)?.setCommentCount(notifyCount)
    }

    /**
     * Same content check and header update as addNewCommentEvent, for a nested reply.
     */
    override fun addNewReplyEvent(result: ReplyInfoVOPB, userCommentItem: UserCommentItem?, changeContentId: String) {
        if (changeContentId != currentContentId) {
            logger.info("addNewReplyEvent changeContentId not match, return")
            return
        }
        addNewReply(result, userCommentItem)
        val notifyCount = totalCount + 1
        logger.info("addNewReplyEvent notifyCount: $notifyCount")
        componentContext.findService(SquareCommentHeaderService::class)?.setCommentCount(notifyCount)
    }

    /**
     * Applies a deletion made elsewhere, if it belongs to the current content.
     */
    override fun removeRenderCommentReply(commentItem: UserCommentItem, changeContentId: String) {
        if (changeContentId != currentContentId) {
            logger.info("removeRenderCommentReply changeContentId not match, return")
            return
        }
        removeRenderCommentReply(commentItem)
        // removeRenderCommentReply has already changed totalCount. The value is clamped to zero
        // for the header only.
        val notifyCount = totalCount.coerceAtLeast(0)
        logger.info("removeRenderCommentReply notifyCount: $notifyCount")
        componentContext.findService(SquareCommentHeaderService::class)?.setCommentCount(notifyCount)
    }

    /**
     * Asks for confirmation, with a title chosen by whether the item is a reply. The delete
     * request runs only on confirm.
     */
    override fun deleteCommentReply(commentItem: UserCommentItem) {
        // Titles are shown as they are written and are not localized here.
        val title = if (commentItem.isReply) "确定删除此回复" else "确定删除此评论"
        val topActivity = ActivityHelper.getTopActivity()
        // Assumes the top activity is a FragmentActivity. The confirm action comes from
        // CommentListBindItemThunk, which carries the item and this component.
        DeleteCommentDialog.show(topActivity as FragmentActivity, title, onConfirm = fn0(CommentListBindItemThunk(commentItem, this, this)))
    }

    /**
     * Removes a deleted comment or reply from the model and the adapter and updates the count. A
     * top-level match is tried first, then a nested reply match.
     */
    fun removeRenderCommentReply(commentItem: UserCommentItem) {
        val replayId = commentItem.replyId
        // The top list is searched first, then the folded list. A section is removed from at most
        // one of them.
        var section = removeSection(topSections, replayId)
        if (section == null) {
            section = removeSection(foldedSections, replayId)
        }

        if (section != null) {
            // A removed section counts for itself plus its position. Example: position 3 takes 4
            // off totalCount, so 20 becomes 16.
            val needRemoveCount = section.position + 1
            totalCount -= needRemoveCount
            logger.info("removeRenderCommentReply success remove section replayId: $replayId, " + "needRemoveCount: $needRemoveCount, totalCount: " + totalCount)
            // Called after the model list has changed, so the fold check sees the new folded
            // count.
            applySectionRemoval(section)
            notifyCommentCountIfNeeded()

            // Checked after notifyCommentCountIfNeeded, which already shows the empty overlay when
            // there are no rows.
            if (adapter?.getData()?.isEmpty() == true) {
                componentContext.findService(CommentListEmptyService::class)?.show()
            }
        } else {
            // If no section matched, findSectionByReply both finds and deletes the nested reply.
            var replySection = findSectionByReply(topSections, replayId)
            if (replySection == null) {
                replySection = findSectionByReply(foldedSections, replayId)
            }
            if (replySection != null) {
                // The parent is redrawn only if it is in the adapter; the model is already updated
                // either way.
                val adapterIndex = adapter?.getData()?.indexOf(replySection) ?: -1
                if (adapterIndex >= 0) {
                    adapter?.notifyItemChanged(adapterIndex)
                }
                logger.info("removeRenderCommentReply success update reply, replyId: $replayId, " + "adapterIndex=$adapterIndex")
                // A nested reply counts as one comment.
                totalCount--
                notifyCommentCountIfNeeded()
            }
        }
    }

    /**
     * 从列表中移除replyId对应的评论并返回，未找到返回null
     */
    fun removeSection(list: MutableList<UserCommentSection>, replyId: String): UserCommentSection? {
        // Only the first match is removed. Returns null and leaves the list untouched if nothing
        // matches.
        val index = list.indexOfFirst { it.replyId == replyId }
        if (index < 0) {
            return null
        }
        return list.removeAt(index)
    }

    /**
     * 从评论的回复列表中删除replyId对应的回复，返回被修改的评论
     */
    fun findSectionByReply(list: List<UserCommentSection>, replyId: String): UserCommentSection? {
        // Stops at the first section that loses a reply, so only that section is changed.
        for (section in list) {
            // removeIf drops every reply in this section that the predicate built from
            // CommentListItemMapper accepts. The cast lets that Java object stand in as a
            // Predicate.
            if (section.comments.removeIf(CommentListFilterPredicate(CommentListItemMapper(replyId)) as Predicate<UserCommentItem>)) {
                section.replyCount = section.comments.size
                return section
            }
        }
        return null
    }

    /**
     * Removes a section's row. If the removal changes whether the fold row should show, the whole
     * list is rebuilt instead.
     */
    fun applySectionRemoval(removed: UserCommentSection) {
        val data = adapter?.getData() ?: return
        // Compares whether the fold row is present with whether it should be. Example: deleting
        // the only folded comment makes foldedSections empty while the fold row is still present,
        // so a full rebuild runs.
        if ((data.indexOf(foldItem) >= 0) != (!hasMore && foldedSections.isNotEmpty())) {
            logger.info("applySectionRemoval, fold visibility changed, rebuild")
            rebuildAdapterData()
            adapter?.notifyDataSetChanged()
        } else {
            // A row that is not in the data, such as a collapsed folded one, is simply not
            // removed.
            val index = data.indexOf(removed)
            if (index >= 0) {
                // Read before the row goes, because only removing the tail means the marker has to
                // move.
                val wasTail = removed.isLoaded
                data.removeAt(index)
                adapter?.notifyItemRemoved(index)
                if (wasTail) {
                    updateTailSection()
                }
            }
        }
    }

    /**
     * Static entry points, usable from Java, for the private handlers of the callback objects.
     * Companion members can reach the component's private members.
     */
    companion object {
        // The pieces in comment/callback are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Unit
        /**
         * The callback types are converted with unchecked casts, so a type mismatch only shows up
         * when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        /**
         * Two-argument version, used for the post-reply result.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <P, Q> fn2(f: Function2<*, *, *>) = f as (P, Q) -> Unit

        /**
         * The Any return type fits Java functions that return a value. These bodies return Unit.
         */
        @JvmStatic fun onInitialResult(c: CommentListComponent, result: UserCommentResult?): Any = c.applyInitialResult(result)
        @JvmStatic fun onLoadMoreResult(c: CommentListComponent, result: UserCommentResult?): Any = c.applyMoreResult(result)
        @JvmStatic fun requestComments(c: CommentListComponent) = c.triggerLoadMore()
        @JvmStatic fun refreshComments(c: CommentListComponent) = c.triggerLoadMore()
        /**
         * Wraps the Java Function0 so the reply handler gets a plain () -> Unit, or null when no
         * callback was given.
         */
        @JvmStatic fun onReplyDataLoaded(c: CommentListComponent, callback: Function0<*>?, section: UserCommentSection, result: UserReplyResult?): Any =
            c.applyReplyData(callback?.let { { it.invoke(); Unit } }, section, result)
        /**
         * Entry point that flips the fold state.
         */
        @JvmStatic fun toggleFoldEntry(c: CommentListComponent): Any = c.toggleLowQualityFold()
        /**
         * Also flips the fold state rather than reloading.
         */
        @JvmStatic fun refreshList(c: CommentListComponent): Any = c.toggleLowQualityFold()

        /** Nickname edited: the input opens again with the same text. */
        @JvmStatic fun scheduleReplySubmitEntry(c: CommentListComponent, replyId: String?, item: UserCommentItem?, text: String): Any =
            UiHandler.postDelayed(CommentItemRunnable(c, replyId, item, text), 150L)
        /**
         * Opens the input panel with the same target and prefilled text. It does nothing when no
         * input service is registered.
         */
        @JvmStatic fun showInputPanelEntry(c: CommentListComponent, replyId: String?, item: UserCommentItem?, text: String) {
            c.componentContext.findService(CommentInputService::class)?.onShow(replyId, item, text)
        }
        /** Nickname dialog cancelled: the text goes as it is. */
        @JvmStatic fun submitInput(c: CommentListComponent, replyId: String?, item: UserCommentItem?, text: String): Any = c.sendReply(replyId, item, text)
        /**
         * A null success flag counts as false. It is only logged, so the result is still applied
         * when the reply object is present.
         */
        @JvmStatic fun onInputSuccess(c: CommentListComponent, item: UserCommentItem?, success: Boolean?, reply: ReplyInfoVOPB?): Any =
            c.onCommentAdded(reply, item, success == true)
        /**
         * Entry point for sending out the current count.
         */
        @JvmStatic fun onCommentCountChanged(c: CommentListComponent) = c.notifyCommentCountIfNeeded()
        /**
         * Entry point for adding the posted section as row 0.
         */
        @JvmStatic fun onNewCommentAdded(c: CommentListComponent, section: UserCommentSection) = c.insertNewComment(section)
        @JvmStatic fun onReplyAdded(c: CommentListComponent, section: UserCommentSection) = c.showNewReply(section)

        /** Delete confirmed: the request, then the row goes (CommentDeleteResultCallback). */
        @JvmStatic fun bindItem(item: UserCommentItem, c: CommentListComponent, list: CommentListComponent): Any =
            SquareDataManager.toCommentReplyDelete(item.replyId, c.currentContentId, CommentDeleteResultCallback(c, item, list))
        /**
         * Entry point that removes the deleted item from the model and the list.
         */
        @JvmStatic fun onRemoveComment(c: CommentListComponent, item: UserCommentItem) = c.removeRenderCommentReply(item)
        /**
         * Gives Java callbacks the component's tagged logger.
         */
        @JvmStatic fun getLogger(c: CommentListComponent): Logger = c.logger
        /**
         * Another entry point that loads the next page with the current cursor.
         */
        @JvmStatic fun fetchComments(c: CommentListComponent) = c.triggerLoadMore()
        /**
         * A null item never matches, since the replyId argument is never null.
         */
        @JvmStatic fun checkReplyMatch(replyId: String, item: UserCommentItem?): Boolean = item?.replyId == replyId
        /**
         * True only when the function returns exactly Boolean true; null or any other value gives
         * false.
         */
        @JvmStatic fun testPredicate(f: Function1<Any?, *>, value: Any?): Boolean = f.invoke(value) == true
    }
}
