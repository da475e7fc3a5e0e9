/*
 * Renders one comment section in a RecyclerView list: the section's main comment, its replies and
 * an expand/loading footer. Child delegates are found through a registry of item classes and
 * factories, then created lazily per view type and cached, so registration must happen before any
 * bind. Each bind reuses the main-comment child holder but rebuilds every reply view from scratch.
 * The companion functions drive the footer when replies are requested: they mark the section
 * expanded, show a Lottie loading view and ask one of two component services to load the replies.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelState
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper
import com.pelrilia.leopard.square.callbacks2.UserCommentRefreshRunnable
import com.pelrilia.leopard.square.callbacks2.UserCommentRunnable
import com.pelrilia.leopard.square.callbacks2.UserCommentSectionClickListener
import com.pelrilia.leopard.square.callbacks2.UserCommentSectionFunction
import com.pelrilia.leopard.square.callbacks2.UserCommentUpdateRunnable
import com.pelrilia.leopard.square.callbacks2.UserCommentViewHolderFunction

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Children are bound with the RecyclerView stored by onAttachedToView, so that must be called
 * before the first bind with replies or view!! throws.
 */
class UserCommentSectionDelegate(private val componentContext: ComponentContext) :
    ItemViewDelegate<UserCommentSection, UserCommentSectionDelegate.ViewHolder>, ViewAware<RecyclerView> {
    private val logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("SectionItemViewDelegate")
    /**
     * factories and itemClasses are parallel lists: the same index links a registered class to its
     * factory, and that index is also the default view type.
     */
    private val factories = mutableListOf<DelegateFactory<Any, MultiTypeAdapter.ViewHolder>>()
    private val itemClasses = mutableListOf<Class<*>>()
    /**
     * Caches one child delegate per view type; an entry is created on first lookup and never
     * removed.
     */
    private val delegatesByType =
        mutableMapOf<Int, ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>>()
    private val pendingItems = mutableListOf<Any>()
    private var view: RecyclerView? = null

    private fun getDelegateForItem(
        item: Any,
        position: Int
    ): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder> {
        val type = getItemViewTypeFor(item, position)
        return delegatesByType[type]!!
    }

    /**
     * Matches the item's exact runtime class, not its superclasses, and for a class registered
     * twice only the first entry is found. Example: with classes [A, B] added via register(), a B
     * item gives index 1, getViewType returns -1, so the type is 1.
     */
    private fun getItemViewTypeFor(item: Any, position: Int): Int {
        logger.info("getItemViewType, data: ${item.javaClass.name}, position: ${position}")
        val index = itemClasses.indexOf(item.javaClass)
        if (index == -1) {
            logger.info("getItemViewType, index: -1")
            // An unregistered class yields -1, and getDelegateForItem then throws on !! unless a
            // delegate is cached under -1.
            return -1
        }
        val factory = factories[index]
        var type = factory.getViewType(item, position)
        if (type == -1) {
            logger.info("getItemViewType, viewType: ${type}, index: ${index}")
            type = index
        }
        // All factories share this map, so an explicit type equal to another registration's index,
        // or to another factory's type, reuses whichever delegate was cached first.
        if (!delegatesByType.containsKey(type)) {
            delegatesByType[type] = factory.create()
        }
        return type
    }

    override fun onAttachedToView(view: RecyclerView) {
        this.view = view
    }

    /**
     * Builds one reply row; a new child view holder is created on every call, because
     * onBindViewHolder clears replyContainer first.
     */
    private fun bindChildItem(
        holder: ViewHolder,
        item: UserCommentItem,
        index: Int,
        position: Int
    ) {
        // The factory's getViewType sees the reply index here, not the adapter position.
        val childDelegate = getDelegateForItem(item, index)
        (childDelegate as? ViewAware<RecyclerView>)?.onAttachedToView(view!!)
        // Recomputes the same type as the lookup above; the delegate is already cached, so no new
        // one is created.
        val viewType = getItemViewTypeFor(item, index)
        val viewHolder = childDelegate.onCreateViewHolder(
            holder.replyContainer,
            viewType
        )
        // LinearLayout params make each reply fill the container's width and stack vertically.
        viewHolder.itemView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        holder.replyContainer.addView(viewHolder.itemView)
        // Example: a section at adapter position 5 binds its reply at index 2 with position 7.
        childDelegate.onBindViewHolder(viewHolder, item, position + index, null)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: UserCommentSection,
        position: Int,
        payloads: List<Any>?
    ) {
        // The main comment uses whatever delegate is registered for UserCommentItem; the new
        // instance only selects the type by its class.
        val childDelegate = getDelegateForItem(UserCommentItem(), position)

        // The child holder is created once per section holder and kept in childViewHolder, so a
        // recycled section reuses it instead of adding another view.
        val holder = if (viewHolder.childViewHolder == null) {
            // The adapter position, not the factory's type, is passed as viewType here.
            val viewType = position
            val childViewHolder =
                childDelegate.onCreateViewHolder(viewHolder.commentContainer, viewType)
            viewHolder.commentContainer.addView(childViewHolder.itemView)
            childViewHolder.itemView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            viewHolder.childViewHolder = childViewHolder
            childViewHolder
        } else {
            viewHolder.childViewHolder!!
        }


        // The child delegate receives the whole UserCommentSection, not a UserCommentItem,
        // together with the original payloads.
        childDelegate.onBindViewHolder(holder, data, position, payloads)

        viewHolder.sectionKey = data.sectionKey
        // Set on every bind so a recycled holder does not keep the previous section's colour.
        viewHolder.commentContainer.setBackgroundColor(
            if (data.useDialogBackground) {
                viewHolder.itemView.context.resources.getColor(R.color.color_bg_dialog)
            } else {
                Color.TRANSPARENT
            }
        )
        // Clearing first keeps a recycled holder from showing the previous section's replies; each
        // reply is then rebuilt by bindChildItem.
        viewHolder.replyContainer.removeAllViews()
        for ((index, comment) in data.comments.withIndex()) {
            bindChildItem(viewHolder, comment, index, position)
        }
        if (data.showNoMore) {
            viewHolder.loadMoreContainer.visible()
        } else {
            viewHolder.loadMoreContainer.gone()
        }
        // data.position is a field of the section, not the adapter position; the expand footer
        // appears only once loaded is true and that field is non-zero.
        if (data.loaded && data.position != 0) {
            viewHolder.noMoreContainer.visibility = View.VISIBLE
            // Once expanded the label is generic; before that it shows prevPosition, e.g. 3 gives
            // "展开 3 条回复".
            val loadMoreText = if (data.expanded) {
                "展开更多"
            } else {
                "展开 ${data.prevPosition} 条回复"
            }
            viewHolder.loadMoreText.text = loadMoreText
            // A new listener is set on each bind, so it always holds the currently bound section
            // and holder.
            viewHolder.loadMoreText.setOnClickListener(UserCommentSectionClickListener(data, viewHolder, this))
        } else {
            viewHolder.noMoreContainer.visibility = View.GONE
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_cmp_item_section_layout, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * Call order sets the default view type: the n-th registration gets type n-1 whenever its
     * factory returns -1.
     */
    fun registerFactory(itemClass: Class<*>, factory: DelegateFactory<Any, MultiTypeAdapter.ViewHolder>) {
        factories.add(factory)
        itemClasses.add(itemClass)
    }

    /**
     * Wraps a single delegate: create() returns the same instance each time and getViewType
     * returns -1, so the registration index becomes the type.
     */
    @Suppress("UNCHECKED_CAST")
    fun register(itemClass: Class<*>, delegate: ItemViewDelegate<*, *>) {
        registerFactory(
            itemClass,
            object : DelegateFactory<Any, MultiTypeAdapter.ViewHolder> {
                override fun create(): ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder> {
                    return delegate as ItemViewDelegate<Any, MultiTypeAdapter.ViewHolder>
                }

                override fun <T> getViewType(data: T, position: Int): Int {
                    return -1
                }
            }
        )
    }

    /**
     * 判断动态详情面板是否展示
     */
    private fun isPostDetailShown(): Boolean {
        // 场景名以动态详情场景开头
        if (componentContext.scene.name.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene)) {
            return true
        }
        // 否则检查面板状态
        val panelService = componentContext.findService(FeedPostDetailPanelService::class)
        // A missing panel service leaves panelState null, which counts as not shown.
        val panelState = panelService?.panelState
        return panelState != null && panelState != FeedPostDetailPanelState.Hidden
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    open class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        var childViewHolder: MultiTypeAdapter.ViewHolder? = null
        val commentContainer: FrameLayout = itemView.findViewById(R.id.fl_comment_container)
        val replyContainer: LinearLayout = itemView.findViewById(R.id.ll_reply_container)
        val noMoreContainer: LinearLayout = itemView.findViewById(R.id.ll_load_more)
        val loadingContainer: FrameLayout = itemView.findViewById(R.id.fl_loading)
        val loadMoreText: TextView = itemView.findViewById(R.id.tv_load_more)
        val loadMoreContainer: RelativeLayout = itemView.findViewById(R.id.ll_load_no_more)
        /**
         * Key of the section last bound into this holder, set on each bind.
         */
        var sectionKey: String? = null

        /**
         * Chosen once when the holder is built, so a holder created in light mode keeps the light
         * animation until it is recreated. Kotlin initialises properties in declaration order, so
         * loadingContainer is already found here.
         */
        val lottiePlayerBuilder: BeeLottiePlayerBuilder? = if (AppCompatDelegate.uiMode == UiMode.DARK) {
            LottieHelper.loadLottiePrepared(
                loadingContainer,
                "lottie/flash_app_comment_loading_dark.json"
            )
        } else {
            LottieHelper.loadLottiePrepared(
                loadingContainer,
                "lottie/flash_app_comment_loading_light.json"
            )
        }
    }

    companion object {
        /**
         * The callback object must implement Kotlin's Function0, otherwise the cast throws
         * ClassCastException.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        // Entry points of the listener pieces (square/callbacks2 UserCommentSection*, UserComment*Runnable).
        @JvmStatic fun loadReplyDataOnClick(item: UserCommentSection, holder: ViewHolder, delegate: UserCommentSectionDelegate, view: View) = loadReplyData(item, holder, delegate, view)
        @JvmStatic fun startSectionLoading(holder: ViewHolder) = playLoadingAnimation(holder)
        @JvmStatic fun stopSectionLoading(holder: ViewHolder) = stopLoadingAnimation(holder)
        @JvmStatic fun stopReplyLoading(holder: ViewHolder) = stopLoadingAnimationIdle(holder)
        /**
         * Always returns Unit, typed as Any.
         */
        @JvmStatic fun showNoMoreState(holder: ViewHolder): Any { showNoMoreAnimated(holder); return Unit }
        @JvmStatic fun showLoadMoreState(holder: ViewHolder): Any { showLoadMoreAnimated(holder); return Unit }

        /**
         * Order matters: expanded is set first so the next bind of this section shows the generic
         * label, and the footer is swapped for the loading view before the reply request starts.
         */
        fun loadReplyData(
            item: UserCommentSection,
            viewHolder: ViewHolder,
            delegate: UserCommentSectionDelegate,
            view: View
        ) {
            item.expanded = true
            viewHolder.noMoreContainer.gone()
            viewHolder.loadingContainer.visible()
            // The runnable runs later on the UI thread, after the current click handling returns.
            viewHolder.loadingContainer.post(UserCommentRunnable(viewHolder))
            delegate.logger.info("loadReplyData, scene: ${delegate.componentContext.scene.name}")
            // Inside a post detail scene or open panel, replies come from
            // PostContentComponentService; otherwise from CommentListService. Either call is
            // skipped if its service is not found.
            if (delegate.isPostDetailShown()) {
                delegate.logger.info("loadReplyData, route to PostContentComponentService")
                val service =
                    delegate.componentContext.findService(PostContentComponentService::class)
                // Each route gets its own callback object built around the same holder.
                service?.loadReplyData(item, fn0(UserCommentSectionFunction(viewHolder)))
            } else {
                val channelService =
                    delegate.componentContext.findService(CommentListService::class)
                channelService?.loadReplyData(item, fn0(UserCommentViewHolderFunction(viewHolder)))
            }
        }

        /**
         * The ?. calls do nothing when no Lottie builder or player was prepared for this holder.
         */
        fun playLoadingAnimation(sectionViewHolder: ViewHolder) {
            sectionViewHolder.lottiePlayerBuilder?.lottiePlayer?.play()
        }

        fun stopLoadingAnimation(sectionViewHolder: ViewHolder) {
            sectionViewHolder.lottiePlayerBuilder?.lottiePlayer?.stop()
        }

        /**
         * Shows the footer and hides the loading view, then posts UserCommentUpdateRunnable to run
         * afterwards on the UI thread.
         */
        fun showNoMoreAnimated(sectionViewHolder: ViewHolder) {
            sectionViewHolder.noMoreContainer.visible()
            sectionViewHolder.loadingContainer.gone()
            sectionViewHolder.loadingContainer.post(UserCommentUpdateRunnable(sectionViewHolder))
        }

        /**
         * Same visibility change as showNoMoreAnimated, but posts UserCommentRefreshRunnable
         * instead.
         */
        fun showLoadMoreAnimated(sectionViewHolder: ViewHolder) {
            sectionViewHolder.noMoreContainer.visible()
            sectionViewHolder.loadingContainer.gone()
            sectionViewHolder.loadingContainer.post(UserCommentRefreshRunnable(sectionViewHolder))
        }

        /**
         * Stops the player just as stopLoadingAnimation does; reached through stopReplyLoading.
         */
        fun stopLoadingAnimationIdle(holder: ViewHolder) {
            holder.lottiePlayerBuilder?.lottiePlayer?.stop()
        }
    }
}
