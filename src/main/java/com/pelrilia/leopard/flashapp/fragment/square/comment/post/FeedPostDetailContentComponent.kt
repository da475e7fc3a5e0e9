/*
 * Keeps the post detail list's model in fields (header, comment-count row, loading row and the
 * loaded sections) and rewrites the adapter from it through rebuild whenever the shape changes.
 * bindData resets the paging state and marks the first page pending. A deferred task then reaches
 * runDeferredEntry and requestFirstPage, whose answer is posted back to the main thread and
 * applied by applyPage. requestNextPage pages on from the cursor of the last item. Replies,
 * deletes, follow changes and section reply pages change sections or the header in place and
 * rebind single rows. Most callbacks that carry a postId compare it with contentId first, so
 * answers for a post bound earlier are dropped.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer
import com.pelrilia.leopard.chat.recyclerview.StickyItemDecoration
import com.pelrilia.leopard.comment2.FeedDetailDeferredTask
import com.pelrilia.leopard.comment2.FeedDetailRefreshItemTask
import com.pelrilia.leopard.comment2.FeedPostDetailUpdateRunnable
import com.pelrilia.leopard.comment2.FeedDetailRelationFunction3
import com.pelrilia.leopard.comment2.FeedDetailRelationFunction4
import com.pelrilia.leopard.comment2.FeedPostDetailCommentFunction2
import com.pelrilia.leopard.comment2.FeedPostDetailCommentInvoker
import com.pelrilia.leopard.comment2.FeedPostDetailReplyFunction
import com.pelrilia.leopard.comment2.FeedPostDetailReplyFunction2
import com.pelrilia.leopard.comment2.FeedPostDetailRunnable
import com.pelrilia.leopard.comment2.FeedPostDetailSupplier
import com.pelrilia.leopard.comment2.FeedPostDetailTask
import com.pelrilia.leopard.comment2.FeedPostDetailTask2
import com.pelrilia.leopard.comment2.FeedPostResultFunction
import com.pelrilia.leopard.comment2.FeedPostScrollTask
import com.pelrilia.leopard.comment2.PostReplyCallback
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputService
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentProvider
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentIndexItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentIndexItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailEmptyCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailEmptyCommentItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailContentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailParams
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult
import com.pelrilia.leopard.flashApp.fragment.square.render.CustomLinearLayoutManager
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * Content of the post detail panel: one list with the post header (title, author, follow, share),
 * the sticky "N comments" row, then the comment sections with their replies (paged by
 * SquareDataManager, 10 a page). Until the first page arrives a comment-index row shows the loading
 * animation; an empty page shows the empty row. Replies come in through sendReply (the input
 * component's FeedPostDetailContentService), deletes through the comment rows (CommentProvider).
 * The statics are the entries of the comment2/ and post/ pieces.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedPostDetailContentComponent : UIComponent(), FeedPostDetailContentService, CommentProvider {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedPostDetailContentComponent")
    private var recyclerView: RecyclerView? = null
    private var adapter: MultiTypeAdapter? = null
    /**
     * The fixed rows are single instances kept across rebuilds, so rebuild re-adds the same
     * objects and refreshHeader and refreshCommentIndex can find them with indexOf.
     */
    private val header = FeedPostDetailHeaderItem()
    private val commentRow = CommentItem()
    private val indexItem = CommentIndexItem()
    /**
     * The loaded comment sections in list order; rebuild copies this list into the adapter data,
     * so a row removed only from the adapter data comes back on the next rebuild unless it also
     * left here.
     */
    private val sections = mutableListOf<UserCommentSection>()
    private var contentId = ""
    private var metadata: FlashMetadata? = null
    /**
     * Reply id of the last item of the latest page; it stays empty until a page with items
     * arrives, which keeps canLoadNextPage false.
     */
    private var cursor = ""
    private var hasMore = false
    /**
     * Pending means bound but not yet asked; loading means asked and not answered; either one
     * makes rebuild show the loading row instead of the sections.
     */
    private var firstPagePending = false
    private var firstPageLoading = false
    /**
     * Set by requestNextPage and cleared by applyPage, so only one later page is in flight at a
     * time.
     */
    private var pageLoading = false
    /**
     * Target of the scroll after the first page: null for none, an empty string for the
     * comment-count row (bindData with focusComment), otherwise a reply id that applyPage looks
     * for.
     */
    private var jumpCommentId: String? = null
    /**
     * Adapter position of commentRow, kept by refreshCommentIndex; -1 while the row is not in the
     * data.
     */
    private var commentIndex = -1

    override fun defineServices(): Array<KClass<out ComponentService>?>? = arrayOf(FeedPostDetailContentService::class)

    override fun onCreateView(parent: View): View {
        val context = parent.context
        val list = RecyclerView(context)
        list.layoutManager = CustomLinearLayoutManager(context)
        list.itemAnimator = null
        val commentDelegate = CommentItemViewDelegate()
        // Reply rows are registered on the section delegate rather than on the outer adapter, so
        // they are drawn inside their section row.
        val sectionDelegate = UserCommentSectionDelegate(componentContext)
        sectionDelegate.register(UserCommentItem::class.java, UserCommentItemDelegate(this))
        val multi = MultiTypeAdapter().also {
            it.register(FeedPostDetailHeaderItem::class.java, FeedPostDetailHeaderItemViewDelegate(FollowButtonClickReference(this) as (FeedPostDetailHeaderItem) -> Unit, HeaderShareClickReference(this) as (View) -> Unit))
            it.register(CommentItem::class.java, CommentItemDelegateFactory(commentDelegate))
            it.register(CommentIndexItem::class.java, CommentIndexItemViewDelegate())
            it.register(FeedPostDetailEmptyCommentItem::class.java, FeedPostDetailEmptyCommentItemViewDelegate())
            it.register(UserCommentSection::class.java, sectionDelegate)
        }
        multi.registerAdapterDataObserver(CommentIndexDataObserver(this))
        list.adapter = multi
        list.addOnScrollListener(ScrollLoadListener(this))
        val sticky = StickyHeadContainer(context)
        // The sticky container gets its own holder, made by the same comment delegate with
        // STICKY_TYPE, which is also the type the decoration below is built with.
        val stickyHolder = commentDelegate.onCreateViewHolder(sticky, STICKY_TYPE) as CommentItemViewDelegate.ViewHolder
        sticky.addView(stickyHolder.itemView)
        // Starts invisible; the decoration's sticky-change listener gets the container.
        sticky.visibility = View.INVISIBLE
        sticky.setDataCallback(StickyDataCallback(this, commentDelegate, stickyHolder))
        list.addItemDecoration(StickyItemDecoration(sticky, STICKY_TYPE).apply { setOnStickyChangeListener(StickyChangeListener(sticky)) })
        recyclerView = list
        adapter = multi
        // The list fills the frame and the sticky container, wrap-content high, is added after it
        // and so is drawn over the list's top.
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(sticky, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** The panel's params: header from the metadata, then the comments (focusComment scrolls to them once loaded). */
    override fun <DATA> bindData(data: DATA) {
        // Data of any other type is ignored and the previous post's state stays.
        val params = data as? FeedPostDetailParams ?: return
        contentId = params.contentId
        metadata = params.metadata
        header.summary = params.metadata.summary
        header.createTime = params.metadata.createTime
        header.authorNickName = params.metadata.author
        header.authorAvatar = params.metadata.authorAvatar
        commentRow.contentId = contentId
        commentRow.replyCount = params.commentCount
        // All paging state is reset before rebuild, so a panel rebound to another post starts from
        // the header, the count row and the loading row.
        sections.clear()
        cursor = ""
        hasMore = false
        firstPageLoading = false
        pageLoading = false
        jumpCommentId = if (params.focusComment) "" else null
        firstPagePending = true
        indexItem.showLoading = true
        rebuild()
        // Posted after rebuild, with position 0 and the new contentId, so it runs once the new
        // data is in the adapter.
        recyclerView?.let { rv -> UiHandler.post(FeedPostScrollTask(this, contentId, 0, rv)) }
        // The first page is not asked here but by the posted task; runDeferredEntry then skips the
        // request if one is already running.
        UiHandler.post(FeedDetailDeferredTask(this))
    }

    private fun rebuild() {
        // Before onCreateView there is no adapter and the call does nothing.
        val data = adapter?.getData() ?: return
        data.clear()
        data.add(header)
        data.add(commentRow)
        when {
            // Loading row while the first page is pending or in flight; an empty result gets the
            // empty row at half the list height (list of 1200 px gives 600, null before the list
            // exists); otherwise all sections.
            firstPagePending || firstPageLoading -> data.add(indexItem)
            sections.isEmpty() -> data.add(FeedPostDetailEmptyCommentItem(recyclerView?.height?.div(2)))
            else -> data.addAll(sections)
        }
        // A whole-list notify, since every position after commentRow may change.
        adapter?.notifyDataSetChanged()
    }

    private fun requestFirstPage(targetCommentId: String?) {
        // Nothing is asked without a bound post.
        if (contentId.isEmpty()) return
        // The flags flip before the query, so rebuild keeps the loading row and runDeferredEntry
        // does not ask a second time.
        firstPagePending = false
        firstPageLoading = true
        // With a target comment id the callback also carries that id, so the answer can lead to a
        // scroll to it; otherwise the plain first-page callback is used.
        val callback: Function1<UserCommentResult?, Unit> = if (targetCommentId != null) {
            FeedPostDetailCommentFunction2(this, contentId, commentIndex, targetCommentId) as Function1<UserCommentResult?, Unit>
        } else {
            FeedPostDetailReplyFunction2(this, contentId, commentIndex) as Function1<UserCommentResult?, Unit>
        }
        // An empty cursor asks for the first page of PAGE_SIZE (10) sections.
        SquareDataManager.querySquareComment("", contentId, PAGE_SIZE, null) { callback.invoke(it) }
    }

    /** Applies a page on the main thread: the first page replaces the list, later pages append. */
    private fun applyPage(postId: String, firstPage: Boolean, result: UserCommentResult?) {
        // A page for a post other than the bound one is dropped and its loading flag is left as it
        // is.
        if (postId != contentId) return
        if (firstPage) firstPageLoading = false else pageLoading = false
        // A failed first page clears the loading flag and rebuilds, which shows the empty row; a
        // failed later page only allows the next request.
        if (result == null) {
            logger.info("applyPage, no result, first=$firstPage")
            if (firstPage) rebuild()
            return
        }
        if (firstPage) sections.clear()
        // Sections whose replyId is already listed are skipped, so an overlapping page or a
        // section added by handleReplyResult is not shown twice.
        sections.addAll(result.sections.filter { s -> sections.none { it.replyId == s.replyId } })
        // The cursor moves only when the page has items; an empty page keeps the old one.
        result.items.lastOrNull()?.let { cursor = it.replyId }
        // An empty page ends paging even if the server reports more.
        hasMore = result.hasMore && result.items.isNotEmpty()
        // A zero count keeps the count bindData took from the params.
        if (result.count > 0) commentRow.replyCount = result.count
        rebuild()
        val jump = jumpCommentId
        if (firstPage && jump != null) {
            // Cleared before scrolling, so only this first page jumps.
            jumpCommentId = null
            // An empty id aims at position 1, the comment-count row after the header; otherwise
            // the first section row with that replyId (replies are inside section rows), or -1 and
            // no scroll.
            val target = if (jump.isEmpty()) 1 else adapter?.getData()?.indexOfFirst { it is UserCommentItem && matchesComment(jump, it) } ?: -1
            recyclerView?.let { rv -> if (target >= 0) UiHandler.post(FeedPostScrollTask(this, postId, target, rv)) }
        }
    }

    private fun refreshHeader() {
        val index = adapter?.getData()?.indexOf(header) ?: -1
        if (index >= 0) adapter?.notifyItemChanged(index)
    }

    /**
     * Empty text or no bound post sends nothing.
     */
    override fun sendReply(replyId: String?, userCommentItem: UserCommentItem?, text: String?) {
        if (text.isNullOrEmpty() || contentId.isEmpty()) return
        logger.info("sendReply, replyId=$replyId contentId=$contentId")
        // Null replyId and target user become empty strings; handleReplyResult decides from the
        // answer's toReplyId whether it is a new section or a reply.
        val callback = FeedPostDetailReplyFunction(this, userCommentItem) as Function2<Boolean, ReplyInfoVOPB?, Unit>
        SquareDataManager.toCommentReply(replyId ?: "", userCommentItem?.alipayUserId ?: "", contentId, text) { success, reply -> callback.invoke(success, reply) }
    }

    /** Replies of one section, next page (the section row's "more replies"). */
    fun loadReplyData(section: UserCommentSection, callback: () -> Unit) {
        // The position is taken now and may be stale when the answer arrives.
        val position = adapter?.getData()?.indexOf(section) ?: -1
        val onResult = PostReplyCallback(this, contentId, position, callback, section) as Function1<UserReplyResult?, Unit>
        // Pages on from the section's own replyCursor, PAGE_SIZE replies at a time.
        SquareDataManager.querySquareReply(section.replyId, section.replyCursor, contentId, PAGE_SIZE, null) { onResult.invoke(it) }
    }

    override fun getMetaData(): FlashMetadata? = metadata
    override fun getContentIdForTracking(): String = contentId
    /**
     * This panel keeps no reply target or meta map: an empty uid, and a new empty map on each
     * call.
     */
    override fun getToReplyUid(): String = ""
    override fun getSquareCommentsMetaHolder(): HashMap<String, String> = hashMapOf()

    override fun replyToComment(commentItem: UserCommentItem) {
        // Opens the input aimed at this comment; the text comes back through sendReply.
        componentContext.findService(CommentInputService::class)?.onShow(commentItem.replyId, commentItem)
    }

    override fun deleteCommentReply(commentItem: UserCommentItem) {
        // Without a FragmentActivity on top no dialog shows and nothing is deleted.
        val activity = ActivityHelper.getTopActivity() as? FragmentActivity ?: return
        val confirm = FeedPostDetailSupplier(commentItem, this, this)
        // The dialog text differs for a reply and a comment; confirming invokes the supplier built
        // with the item and this component.
        DeleteCommentDialog.show(activity, if (commentItem.isReply) "确定删除此回复" else "确定删除此评论") { confirm.invoke() }
    }

    companion object {
        private const val PAGE_SIZE = 10
        /**
         * The sticky holder and the decoration are both built with this type and must agree on it.
         */
        private const val STICKY_TYPE = 1092

        @JvmStatic fun getLogger(c: FeedPostDetailContentComponent): Logger = c.logger
        @JvmStatic fun getComponentId(c: FeedPostDetailContentComponent): String = c.contentId
        @JvmStatic fun getCommentAdapter(c: FeedPostDetailContentComponent): MultiTypeAdapter? = c.adapter

        /** Tap on the content area (empty row): opens the input for a comment on the post. */
        @JvmStatic fun contentClickEntry(c: FeedPostDetailContentComponent, view: View?) {
            c.componentContext.findService(CommentInputService::class)?.onShow(null, null)
        }

        /** Redraws the list (end of a reply load). */
        @JvmStatic fun contentCallbackEntry(c: FeedPostDetailContentComponent): Any {
            c.adapter?.notifyDataSetChanged()
            return Unit
        }

        /** Deferred start: the first comment page once the panel is laid out. */
        @JvmStatic fun runDeferredEntry(c: FeedPostDetailContentComponent) {
            // Runs only if nothing has started the first page since bindData or Q0; a second
            // posted task finds firstPagePending already false.
            if (c.firstPagePending && !c.firstPageLoading) c.requestFirstPage(c.jumpCommentId)
        }

        /**
         * Returns firstPagePending: true only between bindData or Q0 and the first page request.
         */
        @JvmStatic fun hasMoreComments(c: FeedPostDetailContentComponent): Boolean = c.firstPagePending
        @JvmStatic fun isLoadingComments(c: FeedPostDetailContentComponent): Boolean = c.firstPageLoading
        /**
         * Asks for the first page again, with any pending jump id, without checking the flags.
         */
        @JvmStatic fun loadMoreComments(c: FeedPostDetailContentComponent) = c.requestFirstPage(c.jumpCommentId)
        @JvmStatic fun isRefreshing(c: FeedPostDetailContentComponent): Boolean = c.firstPageLoading || c.pageLoading
        /**
         * Needs both the server's more flag and a cursor; applyPage sets the cursor whenever a
         * page has items.
         */
        @JvmStatic fun canLoadNextPage(c: FeedPostDetailContentComponent): Boolean = c.hasMore && c.cursor.isNotEmpty()

        @JvmStatic fun requestNextPage(c: FeedPostDetailContentComponent) {
            if (c.pageLoading || !canLoadNextPage(c)) return
            c.pageLoading = true
            // The callback carries the number of sections at request time as its index.
            val callback = FeedPostResultFunction(c, c.contentId, c.sections.size) as Function1<UserCommentResult?, Unit>
            SquareDataManager.querySquareComment(c.cursor, c.contentId, PAGE_SIZE, null) { callback.invoke(it) }
        }

        /** First page, aimed at a comment (scrolls to it). */
        @JvmStatic fun onCommentResult(c: FeedPostDetailContentComponent, postId: String, index: Int, commentId: String?, result: UserCommentResult?): Any {
            // Set before posting, so applyPage scrolls to that comment once the first page is
            // applied.
            c.jumpCommentId = commentId
            UiHandler.post(FeedPostDetailTask2(c, postId, index, true, result))
            return Unit
        }

        /** First page (refresh). */
        @JvmStatic fun onReplyResult(c: FeedPostDetailContentComponent, postId: String, index: Int, result: UserCommentResult?): Any {
            // The same first-page path, leaving jumpCommentId as it is.
            UiHandler.post(FeedPostDetailTask2(c, postId, index, true, result))
            return Unit
        }

        /** Next page. */
        @JvmStatic fun R(c: FeedPostDetailContentComponent, postId: String, index: Int, result: UserCommentResult?): Any {
            // Posted with the first-page flag false, so applyPage appends instead of replacing.
            UiHandler.post(FeedPostDetailTask2(c, postId, index, false, result))
            return Unit
        }

        /**
         * Hands a posted page to applyPage with its flag.
         */
        @JvmStatic fun e0(c: FeedPostDetailContentComponent, postId: String, index: Int, firstPage: Boolean, result: UserCommentResult?) =
            c.applyPage(postId, firstPage, result)

        /** Reload from the first page. */
        @JvmStatic fun Q0(c: FeedPostDetailContentComponent) {
            // Shows the loading row at once; requestFirstPage flips the pending flag back and asks
            // without a jump target.
            c.firstPagePending = true
            c.rebuild()
            c.requestFirstPage(null)
        }

        @JvmStatic fun o0(c: FeedPostDetailContentComponent, postId: String, position: Int) {
            // Rebinds one row only for the bound post and a valid position.
            if (postId == c.contentId && position >= 0) c.adapter?.notifyItemChanged(position)
        }

        @JvmStatic fun K0(c: FeedPostDetailContentComponent, postId: String, position: Int, recyclerView: RecyclerView) {
            // Scrolls the row's top to the list's top (offset 0); with any layout manager other
            // than CustomLinearLayoutManager nothing happens.
            if (postId != c.contentId || position < 0) return
            (recyclerView.layoutManager as? CustomLinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }

        /** Replies of a section loaded. */
        @JvmStatic fun R0(c: FeedPostDetailContentComponent, postId: String, position: Int, callback: Function0<*>?, section: UserCommentSection, result: UserReplyResult?): Any {
            // Reply ids already in the section are skipped; section.position takes the page's
            // count, which removeCommentReply later subtracts from the total.
            if (result != null && postId == c.contentId) {
                section.comments.addAll(result.items.filter { r -> section.comments.none { it.replyId == r.replyId } })
                section.position = result.count
                section.isLoaded = true
                UiHandler.post(FeedPostDetailRunnable(section, c, position))
            }
            // The caller's callback runs even for a null result or another post, so its loading
            // state always ends.
            callback?.invoke()
            return Unit
        }

        @JvmStatic fun updateCommentSectionEntry(section: UserCommentSection, c: FeedPostDetailContentComponent, position: Int) {
            // The section is looked up again because rows may have moved since loadReplyData; the
            // old position is only the fallback.
            val index = c.adapter?.getData()?.indexOf(section) ?: -1
            c.adapter?.notifyItemChanged(if (index >= 0) index else position)
        }

        @JvmStatic fun handleCommentSectionEntry(c: FeedPostDetailContentComponent, section: UserCommentSection, postId: String) {
            if (postId != c.contentId) return
            val index = c.adapter?.getData()?.indexOf(section) ?: -1
            if (index >= 0) c.adapter?.notifyItemChanged(index)
        }

        @JvmStatic fun updateItemEntry(c: FeedPostDetailContentComponent, postId: String, index: Int, commentId: String) {
            if (postId == c.contentId && index >= 0) c.adapter?.notifyItemChanged(index)
        }

        /** Ends the highlight of a comment shown after a jump or a new reply. */
        @JvmStatic fun refreshItemEntry(c: FeedPostDetailContentComponent, postId: String, index: Int, commentId: String) {
            if (postId != c.contentId) return
            // Clears the highlight on the section itself and on any of its replies with that id,
            // then rebinds the row at index.
            c.sections.forEach { s -> (listOf<UserCommentItem>(s) + s.comments).filter { matchesComment(commentId, it) }.forEach { it.isHighlighted = false } }
            if (index >= 0) c.adapter?.notifyItemChanged(index)
        }

        /**
         * A null item never matches.
         */
        @JvmStatic fun matchesComment(commentId: String, item: UserCommentItem?): Boolean = item != null && item.replyId == commentId

        /**
         * Only a Boolean true counts; null or any other value gives false.
         */
        @JvmStatic fun applyPredicate(predicate: Function1<Any?, *>, value: Any?): Boolean = predicate.invoke(value) == true

        /** A new reply inside a section. */
        @JvmStatic fun updateComment(section: UserCommentSection, c: FeedPostDetailContentComponent, item: UserCommentItem, postId: String) {
            if (postId != c.contentId) return
            // The new reply goes first in its section, and replyCount follows the list size rather
            // than the server count.
            section.comments.add(0, item)
            section.replyCount = section.comments.size
            handleCommentSectionEntry(c, section, postId)
        }

        /** Scrolls to the section holding a comment and highlights it. */
        @JvmStatic fun runCommentTask(c: FeedPostDetailContentComponent, postId: String, item: UserCommentItem, commentId: String) {
            val data = c.adapter?.getData() ?: return
            // Finds the section whose own id or whose replies match the comment id; with none,
            // nothing is highlighted.
            val index = data.indexOfFirst { it is UserCommentSection && (matchesComment(commentId, it) || it.comments.any(FeedPostDetailCommentInvoker(commentId) as (UserCommentItem) -> Boolean)) }
            if (index < 0) return
            item.isHighlighted = true
            c.recyclerView?.let { K0(c, postId, index, it) }
            c.adapter?.notifyItemChanged(index)
            // The highlight lasts 2000 ms; the posted task carries the same post, index and
            // comment id.
            UiHandler.postDelayed(FeedDetailRefreshItemTask(c, postId, index, commentId), 2000L)
        }

        @JvmStatic fun removeCommentItem(valueRef: Ref.ObjectRef<*>, c: FeedPostDetailContentComponent, indexRef: Ref.IntRef) {
            val data = c.adapter?.getData() ?: return
            val index = indexRef.element
            // Removes only if the row at the saved index is still the same object (===), so a list
            // that changed since the delete was posted is left alone.
            if (index in data.indices && data[index] === valueRef.element) {
                data.removeAt(index)
                c.adapter?.notifyItemRemoved(index)
            }
            // With no sections left the list is rebuilt, which puts the empty row in.
            if (c.sections.isEmpty()) c.rebuild()
        }

        /** Removes a deleted comment (with its replies) or a deleted reply. */
        @JvmStatic fun removeCommentReply(c: FeedPostDetailContentComponent, item: UserCommentItem) {
            // A top-level comment is found by its own replyId among the sections; otherwise the
            // item is taken as a reply.
            val section = c.sections.firstOrNull { it.replyId == item.replyId }
            if (section != null) {
                c.sections.remove(section)
                // Takes off the section and its counted replies: 20 with position 4 gives 20 - 4 -
                // 1 = 15, never below 0.
                c.commentRow.replyCount = (c.commentRow.replyCount - section.position - 1).coerceAtLeast(0)
                val index = c.adapter?.getData()?.indexOf(section) ?: -1
                // The section and the index it has now are wrapped in refs for the posted task, so
                // the row leaves the adapter on the main thread.
                UiHandler.post(FeedPostDetailTask(Ref.ObjectRef<Any>().apply { element = section }, c, Ref.IntRef().apply { element = index }))
            } else {
                // Stops at the first section whose replies changed; with no such section the
                // method returns, without refreshCommentIndex.
                val owner = c.sections.firstOrNull { s -> s.comments.removeIf { it.replyId == item.replyId } } ?: return
                owner.replyCount = owner.comments.size
                c.commentRow.replyCount = (c.commentRow.replyCount - 1).coerceAtLeast(0)
                handleCommentSectionEntry(c, owner, c.contentId)
            }
            refreshCommentIndex(c)
        }

        /** Delete confirmed: the request, then the row goes (DeleteCommentReplyCallback). */
        @JvmStatic fun handleCommentDetail(item: UserCommentItem, c: FeedPostDetailContentComponent, parent: FeedPostDetailContentComponent): Any {
            SquareDataManager.toCommentReplyDelete(item.replyId, c.contentId, DeleteCommentReplyCallback(c, item, parent))
            return Unit
        }

        /** Answer of toCommentReply: a new comment goes on top, a reply into its section. */
        @JvmStatic fun handleReplyResult(c: FeedPostDetailContentComponent, target: UserCommentItem?, success: Boolean?, reply: ReplyInfoVOPB?): Any {
            c.logger.info("handleReplyResult, success=$success")
            // Without a reply object nothing changes; the success flag by itself adds nothing.
            if (reply == null) return Unit
            // An answer with no toReplyId is a new top-level comment and becomes a section; with
            // one it is a reply.
            val item = if (reply.toReplyId.isNullOrEmpty()) UserCommentSection() else UserCommentItem()
            item.contentId = c.contentId
            item.replyId = reply.replyId ?: ""
            item.content = reply.content ?: ""
            item.toReplyId = reply.toReplyId ?: ""
            item.avatar = reply.userInfo?.avatar ?: ""
            item.nickName = reply.userInfo?.nickName ?: ""
            item.userId = reply.userInfo?.userId ?: ""
            item.alipayUserId = reply.userInfo?.alipayUserId ?: ""
            item.ipLocation = reply.ipLocation ?: ""
            item.timestamp = reply.createTime ?: 0L
            item.isNew = true
            SquareDataHelper.checkFillUserInfo(item, reply)
            // The count goes up for both kinds, before the reply's section is looked up, so a
            // reply whose section is not loaded still counts.
            c.commentRow.replyCount++
            if (item is UserCommentSection) {
                c.sections.add(0, item)
                // The posted rebuild shows the new section first and also replaces an empty row.
                UiHandler.post(Runnable { c.rebuild() })
                FlashAppCommentUIEventHelper.dispatchNewCommentEvent(c, reply, c.contentId)
            } else {
                // Looks for the section by the target id itself, then for the section holding a
                // reply with that id.
                val section = c.sections.firstOrNull { it.replyId == item.toReplyId }
                    ?: c.sections.firstOrNull { s -> s.comments.any { it.replyId == item.toReplyId } } ?: return Unit
                UiHandler.post(FeedPostDetailUpdateRunnable(section, c, item, c.contentId))
                FlashAppCommentUIEventHelper.dispatchNewReplyEvent(c, reply, target, c.contentId)
            }
            return Unit
        }

        /** Nickname dialog done: the input opens again with the same text. */
        @JvmStatic fun submitReplyInputEntry(c: FeedPostDetailContentComponent, replyId: String?, item: UserCommentItem?, text: String?): Any {
            // Reopens the input with the same target and text.
            c.componentContext.findService(CommentInputService::class)?.onShow(replyId, item, text)
            return Unit
        }

        /** Nickname dialog dismissed: the reply goes as it is. */
        @JvmStatic fun I0(c: FeedPostDetailContentComponent, replyId: String?, item: UserCommentItem?, text: String?): Any {
            c.sendReply(replyId, item, text)
            return Unit
        }

        @JvmStatic fun onHeaderShareClick(c: FeedPostDetailContentComponent, view: View) {
            c.componentContext.findService(PostTitleComponentService::class)?.triggerShare(true)
        }

        @JvmStatic fun onFollowButtonClick(c: FeedPostDetailContentComponent, item: FeedPostDetailHeaderItem) {
            // No author id, no request.
            if (item.authorAlipayUserId.isEmpty()) return
            FlashAppUserRelationHelper.changeUserRelationType(c.componentContext.context, item.authorAlipayUserId, item.relationType,
                FeedDetailRelationFunction3(c) as (String, FlashAppUserRelationType, FlashAppUserRelationType) -> Unit,
                FeedDetailRelationFunction4(c) as (String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit)
        }

        /** Before the request: the button shows the next relation at once. */
        @JvmStatic fun onRelationChangedEntry(c: FeedPostDetailContentComponent, userId: String?, current: FlashAppUserRelationType?, next: FlashAppUserRelationType?): Any {
            // Only for the author shown in the header; the header row is rebound at once.
            if (userId == c.header.authorAlipayUserId && next != null) {
                c.header.relationType = next
                c.refreshHeader()
            }
            return Unit
        }

        /** Request answered: a failure puts the old relation back. */
        @JvmStatic fun onRelationChangedWithFlagEntry(c: FeedPostDetailContentComponent, userId: String?, current: FlashAppUserRelationType?, next: FlashAppUserRelationType?, success: Boolean?): Any {
            // Anything but an exact true reverts, so a null flag also puts the old relation back.
            if (userId == c.header.authorAlipayUserId && success != true && current != null) {
                c.header.relationType = current
                c.refreshHeader()
            }
            return Unit
        }

        /** Relation of the author to the viewer: the follow button shows it. */
        @JvmStatic fun handleRelationResult(c: FeedPostDetailContentComponent, postId: String?, position: Int, authorId: String?, type: FlashAppUserRelationType?, success: Boolean?): Any {
            // The follow button becomes visible only after a successful answer for the bound post
            // and its author; without a position the header is found by indexOf.
            if (postId == c.contentId && success == true && type != null && authorId == c.header.authorAlipayUserId) {
                c.header.relationType = type
                c.header.followVisible = true
                if (position >= 0) c.adapter?.notifyItemChanged(position) else c.refreshHeader()
            }
            return Unit
        }

        /** Data changed: where the comment row is now (the sticky header and the height fill use it). */
        @JvmStatic fun refreshCommentIndex(c: FeedPostDetailContentComponent) {
            // -1 when the comment row is not in the data.
            c.commentIndex = c.adapter?.getData()?.indexOf(c.commentRow) ?: -1
        }

        @JvmStatic fun updateCommentIndex(c: FeedPostDetailContentComponent) = refreshCommentIndex(c)

        /**
         * False for another post, before the comment row is in the data, or while the list has no
         * height.
         */
        @JvmStatic fun isCommentIndexReady(c: FeedPostDetailContentComponent, postId: String, height: Int): Boolean =
            postId == c.contentId && c.commentIndex >= 0 && height > 0

        /** The loading row fills the rest of the list so the comment row can reach the top. */
        @JvmStatic fun adjustCommentIndexHeight(c: FeedPostDetailContentComponent, recyclerView: RecyclerView): Boolean {
            // While the comment row is not laid out nothing changes; every path returns true.
            val row = recyclerView.findViewHolderForAdapterPosition(c.commentIndex)?.itemView ?: return true
            // The list height minus the comment row's height, at least 1: 1800 and 120 give 1680.
            val fill = (recyclerView.height - row.height).coerceAtLeast(1)
            // Rebinds only on a change, so a repeat call with the same sizes does nothing.
            if (fill != c.indexItem.height) {
                c.indexItem.height = fill
                val index = c.adapter?.getData()?.indexOf(c.indexItem) ?: -1
                if (index >= 0) c.adapter?.notifyItemChanged(index)
            }
            return true
        }
    }
}
