/*
 * Shows one post's detail as a single RecyclerView list: the post's own rows, a comment-count row,
 * then comment sections, each holding its loaded replies. renderTemplate stores the post, posts
 * the row setup and asks SquareDataManager for the first comment page. Answers come back through
 * the comment2 handler objects into the companion's static entries, which post to UiHandler and
 * end in applyPage or rebuild. Those entries share the instance's sections, cursor, hasMore,
 * pageLoading and commentRow.replyCount. onCreateView has to run before renderTemplate, because
 * with no adapter renderTemplate returns before any query.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import com.pelrilia.leopard.flashApp.fragment.square.render.CustomLinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.comment2.FunctionPredicateAdapter
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.EditNicknameDialog
import com.pelrilia.leopard.comment2.PostCommentCountTask
import com.pelrilia.leopard.comment2.PostCommentItemTask
import com.pelrilia.leopard.comment2.PostCommentResultHandler
import com.pelrilia.leopard.comment2.PostCommentTask
import com.pelrilia.leopard.comment2.PostCommentTask2
import com.pelrilia.leopard.comment2.PostContentClickListener
import com.pelrilia.leopard.comment2.PostContentCommentInvoker
import com.pelrilia.leopard.comment2.PostContentFunction
import com.pelrilia.leopard.comment2.PostContentItemHandler
import com.pelrilia.leopard.comment2.PostContentRefreshRunnable
import com.pelrilia.leopard.comment2.PostContentReplyFunction
import com.pelrilia.leopard.comment2.PostContentReplyHandler
import com.pelrilia.leopard.comment2.PostContentResultHandler
import com.pelrilia.leopard.comment2.PostContentSupplier
import com.pelrilia.leopard.comment2.PostContentSupplier2
import com.pelrilia.leopard.comment2.PostContentTask
import com.pelrilia.leopard.comment2.PostContentUserResultHandler
import com.pelrilia.leopard.comment2.PostItemAnimatorTask
import com.pelrilia.leopard.comment2.PostItemTask
import com.pelrilia.leopard.comment2.PostJumpReplyTask
import com.pelrilia.leopard.comment2.PostSectionRunnable
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPostMenuEventHelper
import com.pelrilia.leopard.flashApp.event.service.PostCommentEventHelper
import com.pelrilia.leopard.flashApp.event.service.PostCommentEventService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputService
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentProvider
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.EmptyCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.EmptyCommentItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashAppHtmlItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.function.Predicate
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * Body of the post detail page: one list with the post's flash app (rendered from the template
 * data), its note, the "N comments" row, then the comment sections with their replies (paged by
 * SquareDataManager, 10 a page; an empty first page shows the empty row). Replies come in through
 * replyToComment (the input component), deletes through the comment rows (CommentProvider), and
 * the menu's comment button scrolls to the comments (PostCommentEventService).
 * The statics are the entries of the comment2/ pieces.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostContentComponent : UIComponent(), PostContentComponentService, CommentProvider, PostCommentEventService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostContentComponent")
    private var recyclerView: RecyclerView? = null
    private var adapter: MultiTypeAdapter? = null
    private var flashAppItem: FlashAppItem? = null
    private var noteItem: NoteItem? = null
    /**
     * One instance is kept for the page's whole life, and scrollToJumpReplyEntry finds it in the
     * adapter by indexOf.
     */
    private val commentRow = CommentItem()
    /**
     * Added by rebuild only when no section is held and no page is loading.
     */
    private val emptyItem = EmptyCommentItem()
    /**
     * Top-level comments in display order; each replyId is kept once by applyPage, and new
     * comments are inserted at index 0.
     */
    private val sections = mutableListOf<UserCommentSection>()
    private var contentId = ""
    /**
     * replyId of the last item of the last page received; while it is empty, N0 requests no
     * further page.
     */
    private var cursor = ""
    private var hasMore = false
    /**
     * Set while a comment page request is out; it blocks overlapping N0 calls and keeps the empty
     * row hidden.
     */
    private var pageLoading = false

    /**
     * Only PostContentComponentService is declared here; the PostCommentEventService side is
     * registered by hand in onCreateView.
     */
    override fun defineServices(): Array<KClass<out ComponentService>?>? = arrayOf(PostContentComponentService::class)

    override fun onCreateView(parent: View): View {
        val context = parent.context
        val list = RecyclerView(context)
        list.layoutManager = CustomLinearLayoutManager(context)
        // Reply rows are handed this component, which is their CommentProvider.
        val sectionDelegate = UserCommentSectionDelegate(componentContext)
        sectionDelegate.register(UserCommentItem::class.java, UserCommentItemDelegate(this))
        // The adapter's data list is the one that rebuild and l0 clear and refill; each model
        // class maps to exactly one delegate.
        val multi = MultiTypeAdapter().also {
            it.register(FlashAppItem::class.java, FlashAppHtmlItemViewDelegate(TAG))
            it.register(NoteItem::class.java, PostNoteItemViewDelegate())
            it.register(CommentItem::class.java, CommentItemDelegateFactory(CommentItemViewDelegate()))
            it.register(EmptyCommentItem::class.java, EmptyCommentItemViewDelegate())
            it.register(UserCommentSection::class.java, sectionDelegate)
        }
        list.adapter = multi
        list.addOnScrollListener(PostContentScrollListener(this))
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both are kept so the static entries can reach them; while they are null, those entries
        // do nothing.
        recyclerView = list
        adapter = multi
        // Paired with removeService in onDestroy, so the event helper never keeps a destroyed
        // component.
        PostCommentEventHelper.instance.addService(this)
        return list
    }

    override fun onDestroy() {
        PostCommentEventHelper.instance.removeService(this)
        super.onDestroy()
    }

    /** The post's detail arrived (or failed, with an empty template): the post rows, then the first comment page. */
    override fun renderTemplate(templateDataString: String, contentId: String) {
        // The comment row carries the id too, so its own row knows which post it counts for.
        this.contentId = contentId
        commentRow.contentId = contentId
        // An empty template leaves any earlier flashAppItem and noteItem in place, so a failed
        // refresh keeps the post visible.
        if (templateDataString.isNotEmpty()) {
            // An item already made by openArtifact is filled rather than replaced.
            flashAppItem = FlashAppItemConvert.fillFromTemplate(templateDataString, flashAppItem ?: FlashAppItem())
            // The note is the post's summary in the template, as NoteItemConvert reads it.
            noteItem = NoteItem().also { note ->
                runCatching { note.summary = JSON.parseObject(templateDataString)?.getString("summary") ?: "" }
                    .onFailure { logger.error("renderTemplate, summary parse error", it) }
            }
        } else {
            logger.info("renderTemplate, templateData is empty, contentId=$contentId")
        }
        // Without an adapter the method ends here, so no comment query is sent either.
        val items = adapter?.getData() ?: return
        UiHandler.post(PostItemTask(items, flashAppItem, noteItem, commentRow, this))
        // Only a known post gets a first-page query; the empty cursor asks for the first page.
        if (contentId.isNotEmpty()) {
            SquareDataManager.querySquareComment("", contentId, PAGE_SIZE, null, fn1(PostContentUserResultHandler(this)))
        }
    }

    override fun openArtifact(contentId: String, contentType: String, artifactId: String, artifactVersion: String, instanceId: String) {
        // && binds before ||, so this returns when an item already exists, or when a different
        // non-empty contentId is stored; with an empty stored id only an existing item blocks.
        if (!TextUtils.equals(this.contentId, contentId) && this.contentId.isNotEmpty() || flashAppItem != null) return
        // Only a placeholder is set here; a later renderTemplate fills this same item from the
        // template.
        flashAppItem = FlashAppItem().apply {
            tag = instanceId
            url = artifactId
            description = artifactVersion
        }
    }

    /**
     * When no item exists, a new empty one is returned each call and is not stored.
     */
    override fun findFlashAppItem(contentId: String): FlashAppItem = flashAppItem ?: FlashAppItem()

    override fun onCommentClicked(contentId: String) {
        // Events for other posts are ignored.
        if (contentId == this.contentId) UiHandler.post(PostJumpReplyTask(this))
    }

    /**
     * The input's text: a comment on the post (empty replyId) or a reply to a comment. A default
     * nickname (as CommentListComponent checks it) asks for a new one first.
     */
    override fun replyToComment(replyId: String, userCommentItem: UserCommentItem?, text: String) {
        // A nickname counts as default when it is empty or matches the whole pattern; with no
        // configured pattern the built-in one is used.
        val pattern = ConfigHelper.getHomeRecNamePattern()
        val nicknameRegex = if (TextUtils.isEmpty(pattern)) Regex("^灵光[a-zA-Z0-9]{6}$") else Regex(pattern)
        val nickName: String = AccountManagerService.getUserProfile().nickname ?: ""
        // Without a FragmentActivity no dialog can be shown, so the reply is sent at once.
        val activity = componentContext.context as? FragmentActivity
        // The config value "YES" turns the nickname prompt off for everyone.
        if (activity != null && ConfigHelper.commentEditNickname() != "YES" && (TextUtils.isEmpty(nickName) || nicknameRegex.matches(nickName))) {
            val dialog = EditNicknameDialog()
            // Both callbacks carry replyId, the item and the text, so the typed text survives on
            // either path.
            dialog.setSuccessListener(fn0(PostContentFunction(this, replyId, userCommentItem, text)))
            dialog.setCancelListener(fn0(PostContentCommentInvoker(this, replyId, userCommentItem, text)))
            dialog.show(activity)
            // Nothing is sent now; only the dialog's callbacks continue the reply.
            return
        }
        sendReply(replyId, userCommentItem, text)
    }

    private fun sendReply(replyId: String, userCommentItem: UserCommentItem?, text: String) {
        // Empty text, or a page with no post yet, drops the reply without a message.
        if (text.isEmpty() || contentId.isEmpty()) return
        logger.info("replyToComment, replyId=$replyId contentId=$contentId")
        // For a comment on the post userCommentItem is null, so the target user id is empty.
        SquareDataManager.toCommentReply(replyId, userCommentItem?.alipayUserId ?: "", contentId, text, fn2(PostContentReplyFunction(this, userCommentItem)))
    }

    /** Replies of one section, next page (the section row's "more replies"). */
    override fun loadReplyData(section: UserCommentSection, callback: () -> Unit) {
        // Each section pages with its own replyCursor; the handler gets both the section and the
        // caller's callback.
        SquareDataManager.querySquareReply(section.replyId, section.replyCursor, contentId, PAGE_SIZE, null,
            fn1(PostContentReplyHandler(this, callback, section)))
    }

    /**
     * Fixed answers: no metadata, no target uid, and a new empty map on each call.
     */
    override fun getMetaData(): FlashMetadata? = null
    override fun getContentIdForTracking(): String = contentId
    override fun getToReplyUid(): String = ""
    override fun getSquareCommentsMetaHolder(): HashMap<String, String> = hashMapOf()

    override fun replyToComment(commentItem: UserCommentItem) {
        // Opens the input aimed at this comment; when no CommentInputService exists, nothing
        // happens.
        componentContext.findService(CommentInputService::class)?.onShow(commentItem.replyId, commentItem)
    }

    override fun deleteCommentReply(commentItem: UserCommentItem) {
        // The dialog needs the top activity to be a FragmentActivity; otherwise the delete is not
        // offered.
        val activity = ActivityHelper.getTopActivity() as? FragmentActivity ?: return
        DeleteCommentDialog.show(activity, if (commentItem.isReply) "确定删除此回复" else "确定删除此评论",
            onConfirm = fn0(PostContentSupplier2(commentItem, this, this)))
    }

    /** The rows after the post's: the first page while it loads is only the comment row. */
    private fun rebuild() {
        // Each call rewrites every row and redraws the whole list, so item positions may all
        // change.
        val data = adapter?.getData() ?: return
        data.clear()
        flashAppItem?.let { data.add(it) }
        noteItem?.let { data.add(it) }
        data.add(commentRow)
        // Example: a first page with no sections sets pageLoading false, so the empty row appears;
        // during the load neither row type is added.
        if (sections.isEmpty() && !pageLoading) data.add(emptyItem) else data.addAll(sections)
        adapter?.notifyDataSetChanged()
    }

    private fun applyPage(firstPage: Boolean, result: UserCommentResult?) {
        // Cleared on every answer, null included, so paging can resume.
        pageLoading = false
        if (result == null) {
            logger.info("applyPage, no result, first=$firstPage")
            // A null first page still rebuilds so the empty row shows; a null later page leaves
            // cursor and hasMore alone, so the next scroll to the end asks again.
            if (firstPage) rebuild()
            return
        }
        if (firstPage) sections.clear()
        // Sections whose replyId is already held are skipped, so a page that overlaps the previous
        // one adds nothing twice.
        sections.addAll(result.sections.filter { s -> sections.none { it.replyId == s.replyId } })
        // The cursor follows result.items, not sections; a page with no items keeps the old
        // cursor.
        result.items.lastOrNull()?.let { cursor = it.replyId }
        // An empty page ends paging even when the server reports more.
        hasMore = result.hasMore && result.items.isNotEmpty()
        // Later pages change the count only when it is positive: a held 37 stays 37 when a later
        // page reports 0.
        if (firstPage || result.count > 0) commentRow.replyCount = result.count
        rebuild()
    }

    /**
     * -1 when the section is not in the list or there is no adapter.
     */
    private fun sectionIndex(section: UserCommentSection): Int = adapter?.getData()?.indexOf(section) ?: -1

    companion object {
        private const val TAG = "flashAppPost"
        /**
         * Used for both comment pages and reply pages.
         */
        private const val PAGE_SIZE = 10

        // The comment2 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun <P, Q> fn2(f: Function2<*, *, *>) = f as (P, Q) -> Unit

        /** The post's rows: the flash app, its note, the comment row. */
        @JvmStatic fun l0(items: MutableList<Any>, flashAppItem: FlashAppItem?, noteItem: NoteItem?, commentItem: CommentItem, c: PostContentComponent) {
            // pageLoading is true exactly when renderTemplate sent a first-page query, so the
            // empty row stays hidden until that answer.
            c.pageLoading = c.contentId.isNotEmpty()
            // Only the post rows are written; sections and the empty row come from the next
            // rebuild.
            items.clear()
            flashAppItem?.let { items.add(it) }
            noteItem?.let { items.add(it) }
            items.add(commentItem)
            c.adapter?.notifyDataSetChanged()
        }

        /** First page, on the request thread. */
        @JvmStatic fun handleInitialResultEntry(c: PostContentComponent, result: UserCommentResult?): Any =
            UiHandler.post(PostContentRefreshRunnable(c, result, true))

        /** First page again (reload), on the request thread. */
        @JvmStatic fun handleFirstPageResultEntry(c: PostContentComponent, result: UserCommentResult?): Any =
            UiHandler.post(PostContentRefreshRunnable(c, result, false))

        /** First page on the main thread; notify also tells the menu the count. */
        @JvmStatic fun handleCommentResultEntry(c: PostContentComponent, result: UserCommentResult?, notify: Boolean) {
            c.applyPage(true, result)
            // The menu hears the count only for a non-null answer, while the item animator task is
            // posted in either case.
            if (notify && result != null) UiHandler.post(PostCommentCountTask(c))
            UiHandler.post(PostItemAnimatorTask(c))
        }

        @JvmStatic fun loadMoreResultEntry(c: PostContentComponent, result: UserCommentResult?): Any {
            // A later page is merged on the main thread; Unit is returned because callers expect
            // Any.
            UiHandler.post(Runnable { c.applyPage(false, result) })
            return Unit
        }

        @JvmStatic fun isLoadingMoreEntry(c: PostContentComponent): Boolean = c.pageLoading
        @JvmStatic fun hasMoreEntry(c: PostContentComponent): Boolean = c.hasMore
        @JvmStatic fun getLoggerOf(c: PostContentComponent): Logger = c.logger
        @JvmStatic fun loadMoreStatic(c: PostContentComponent) = N0(c)

        /** End of the list reached: the next page. */
        @JvmStatic fun N0(c: PostContentComponent) {
            // Example: after a first page with no items the cursor stays empty, so nothing is
            // requested however often the end is reached.
            if (c.pageLoading || !c.hasMore || c.cursor.isEmpty()) return
            // Set before the request goes out, so a second scroll event in the meantime returns at
            // the first guard.
            c.pageLoading = true
            SquareDataManager.querySquareComment(c.cursor, c.contentId, PAGE_SIZE, null, fn1(PostCommentResultHandler(c)))
        }

        /** Reload from the first page. */
        @JvmStatic fun S0(c: PostContentComponent) {
            // Sections and the cursor stay until the answer arrives, where applyPage with
            // firstPage true replaces the sections.
            if (c.contentId.isEmpty()) return
            c.pageLoading = true
            SquareDataManager.querySquareComment("", c.contentId, PAGE_SIZE, null, fn1(PostContentResultHandler(c)))
        }

        @JvmStatic fun notifyCommentCountEntry(c: PostContentComponent) =
            FlashAppPostMenuEventHelper.dispatchCommentUpdate(c, c.contentId, c.commentRow.replyCount.coerceAtLeast(0))

        /** After the first page the rows update without animation. */
        @JvmStatic fun disableItemAnimatorEntry(c: PostContentComponent) {
            // Without an animator, later changes to the rows are drawn at once.
            c.recyclerView?.itemAnimator = null
        }

        /** The menu's comment button: the comment row goes to the top. */
        @JvmStatic fun scrollToJumpReplyEntry(c: PostContentComponent) {
            // Offset 0 puts the comment row at the very top; if it is missing or the layout
            // manager is not a LinearLayoutManager, nothing scrolls.
            val index = c.adapter?.getData()?.indexOf(c.commentRow) ?: -1
            if (index >= 0) (c.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }

        /** A tap on the comment area: the input opens for a comment on the post. */
        @JvmStatic fun X(c: PostContentComponent, view: View?) {
            // A null replyId and a null item mean a comment on the post itself.
            c.componentContext.findService(CommentInputService::class)?.onShow(null, null)
        }

        /** Answer of toCommentReply: a new comment goes on top, a reply into its section. */
        @JvmStatic fun handleReplyInput(c: PostContentComponent, target: UserCommentItem?, success: Boolean?, reply: ReplyInfoVOPB?): Any {
            c.logger.info("handleReplyInput, success=$success")
            // With no reply body nothing is shown, whatever success says.
            if (reply == null) return Unit
            // An empty or null toReplyId marks a new top-level comment and builds a section; any
            // other value builds a reply row.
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
            item.toUserAvatar = reply.toUserInfo?.avatar ?: ""
            item.toUserNickName = reply.toUserInfo?.nickName ?: ""
            item.toUserId = reply.toUserInfo?.userId ?: ""
            item.toAlipayUserId = reply.toUserInfo?.alipayUserId ?: ""
            // A missing create time becomes 0.
            item.timestamp = reply.createTime ?: 0L
            item.isNew = true
            SquareDataHelper.checkFillUserInfo(item, reply)
            // The total goes up by one for both a comment and a reply.
            c.commentRow.replyCount++
            if (item is UserCommentSection) {
                UiHandler.post(PostSectionRunnable(c, item))
                FlashAppCommentUIEventHelper.dispatchNewCommentEvent(c, reply, c.contentId)
            } else {
                // First a section whose own id is the target, which is a reply to a comment; then
                // a section that holds a reply with that id, which is a reply to a reply. With no
                // match, the reply is not shown.
                val section = c.sections.firstOrNull { it.replyId == item.toReplyId }
                    ?: c.sections.firstOrNull { s -> s.comments.any { it.replyId == item.toReplyId } } ?: return Unit
                UiHandler.post(PostCommentItemTask(section, c, item, item.toReplyId))
                FlashAppCommentUIEventHelper.dispatchNewReplyEvent(c, reply, target, c.contentId)
            }
            UiHandler.post(PostCommentCountTask(c))
            return Unit
        }

        @JvmStatic fun insertNewCommentSectionEntry(c: PostContentComponent, section: UserCommentSection) {
            // The new comment goes first, then rebuild writes it into the list and the list
            // scrolls to its row.
            c.sections.add(0, section)
            c.rebuild()
            val index = c.sectionIndex(section)
            if (index >= 0) c.recyclerView?.scrollToPosition(index)
        }

        @JvmStatic fun scrollToNewReplyEntry(section: UserCommentSection, c: PostContentComponent, item: UserCommentItem, toReplyId: String) {
            section.comments.add(0, item)
            // The count becomes the number of loaded replies: three loaded plus this one gives 4,
            // whatever the server total.
            section.replyCount = section.comments.size
            val index = c.sectionIndex(section)
            if (index < 0) return
            c.adapter?.notifyItemChanged(index)
            // The Ref wrappers carry the item and the row index on to PostContentTask.
            UiHandler.post(PostContentTask(Ref.ObjectRef<Any>().apply { element = item }, c, Ref.IntRef().apply { element = index }))
        }

        /** Shows a new reply highlighted in its section. */
        @JvmStatic fun highlightReply(valueRef: Ref.ObjectRef<*>, c: PostContentComponent, indexRef: Ref.IntRef) {
            (valueRef.element as? UserCommentItem)?.isHighlighted = true
            // The index was taken when the task was posted; a rebuild in between can move the
            // section away from it.
            val index = indexRef.element
            if (index >= 0) {
                c.adapter?.notifyItemChanged(index)
                (c.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }
        }

        /** Replies of a section loaded. */
        @JvmStatic fun handleReplyLoadResultEntry(c: PostContentComponent, onComplete: Function0<*>?, section: UserCommentSection, result: UserReplyResult?): Any {
            if (result != null) {
                // Replies already in the section are skipped by replyId.
                section.comments.addAll(result.items.filter { r -> section.comments.none { it.replyId == r.replyId } })
                // removeReplyItem treats position as the number of replies under this comment.
                section.position = result.count
                section.isLoaded = true
                // The index is taken now; H0 looks it up again when it runs.
                UiHandler.post(PostCommentTask2(section, c, c.sectionIndex(section)))
            }
            // The callback runs even for a null result, and before the posted redraw.
            onComplete?.invoke()
            return Unit
        }

        @JvmStatic fun H0(section: UserCommentSection, c: PostContentComponent, index: Int) {
            val current = c.sectionIndex(section)
            // When the section is no longer found, the index taken earlier is used: current -1 and
            // index 5 redraw row 5.
            c.adapter?.notifyItemChanged(if (current >= 0) current else index)
        }

        /** Redraws the list. */
        @JvmStatic fun handleContentCallback(c: PostContentComponent): Any {
            c.adapter?.notifyDataSetChanged()
            return Unit
        }

        /** Nickname edited: the input opens again with the same text. */
        @JvmStatic fun submitReplyInputEntry(c: PostContentComponent, replyId: String?, item: UserCommentItem?, text: String?): Any =
            UiHandler.postDelayed(PostCommentTask(c, replyId, item, text), 150L)

        /**
         * The input opens again with the reply target and the text that was typed.
         */
        @JvmStatic fun O0(c: PostContentComponent, replyId: String?, item: UserCommentItem?, text: String?) {
            c.componentContext.findService(CommentInputService::class)?.onShow(replyId, item, text)
        }

        /** Nickname dialog dismissed: the reply goes as it is. */
        @JvmStatic fun handleCommentAction(c: PostContentComponent, replyId: String?, item: UserCommentItem?, text: String?): Any {
            // Null values become empty, so a null text ends in sendReply without a request.
            c.sendReply(replyId ?: "", item, text ?: "")
            return Unit
        }

        /** Delete confirmed: the request, then the row goes (DeleteCommentReplyResult). */
        @JvmStatic fun M0(item: UserCommentItem, c: PostContentComponent, parent: PostContentComponent): Any {
            // Nothing changes locally until the request's answer reaches DeleteCommentReplyResult.
            SquareDataManager.toCommentReplyDelete(item.replyId, c.contentId, DeleteCommentReplyResult(c, item, parent))
            return Unit
        }

        /** Removes a deleted comment (with its replies) or a deleted reply. */
        @JvmStatic fun removeReplyItem(c: PostContentComponent, item: UserCommentItem) {
            // An id that names a section is a top-level comment; otherwise it is a reply inside
            // some section.
            val section = c.sections.firstOrNull { it.replyId == item.replyId }
            if (section != null) {
                c.sections.remove(section)
                // The comment and all its replies leave the total: 20 with position 4 gives 15,
                // and the result never goes below 0.
                c.commentRow.replyCount = (c.commentRow.replyCount - section.position - 1).coerceAtLeast(0)
            } else {
                @Suppress("UNCHECKED_CAST")
                val match = FunctionPredicateAdapter(PostContentItemHandler(item.replyId)) as Predicate<UserCommentItem>
                // Only the first section where the predicate removed something is used; if none
                // did, the list and the count stay as they are.
                val owner = c.sections.firstOrNull { s -> s.comments.removeIf(match) } ?: return
                // After the removal the section's count is the number of replies it still holds.
                owner.replyCount = owner.comments.size
                c.commentRow.replyCount = (c.commentRow.replyCount - 1).coerceAtLeast(0)
            }
            c.rebuild()
            // The menu gets the new, non-negative count.
            notifyCommentCountEntry(c)
        }

        @JvmStatic fun getEventSourceOf(c: PostContentComponent): String = c.contentId

        /**
         * False for a null item; otherwise true only when the ids are equal.
         */
        @JvmStatic fun applyCommentText(replyId: String, item: UserCommentItem?): Boolean = item?.replyId == replyId

        /**
         * Only a Boolean true counts; null or any other value gives false.
         */
        @JvmStatic fun invokePredicate(predicate: Function1<Any?, *>, value: Any?): Boolean = predicate.invoke(value) == true

        @JvmStatic fun putRouteClearTopEntry(map: MutableMap<String, String>): Any {
            // Sets the flag to "true", replacing any value already in the map.
            map["routeClearTop"] = "true"
            return Unit
        }
    }
}
