/*
 * Lists search results as a two-column staggered grid, fetched page by page from
 * SearchDataCenter.search. search() resets paging and starts a new session id. runDataLoad and
 * loadItems send one request at a time, guarded by isLoading. Replies are posted to the main
 * thread and dropped when their session is no longer current. handleSearchResult or
 * invokeWithProvider records the page or the failure and then calls the provider it was given.
 * supplyResult clears isLoading, and renderState chooses between the cards, the empty text and the
 * retry view. handleRefresh and handleClick both restart the current query through runReload.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.search.callbacks.CardClickListener
import com.pelrilia.leopard.flashApp.search.callbacks.ContentCardInvoker
import com.pelrilia.leopard.flashApp.search.callbacks.DataLoadTask
import com.pelrilia.leopard.flashApp.search.callbacks.FragmentProviderCallback
import com.pelrilia.leopard.flashApp.search.callbacks.FragmentSupplier
import com.pelrilia.leopard.flashApp.search.callbacks.RefreshListener
import com.pelrilia.leopard.flashApp.search.callbacks.ReloadTask
import com.pelrilia.leopard.flashApp.search.callbacks.ResultClickListener
import com.pelrilia.leopard.flashApp.search.callbacks.SearchResultCallback
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.SearchContentCardEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.NumberUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import java.util.UUID

/**
 * 闪应用搜索结果：two-column cards of SearchDataCenter.search, paged while scrolling (ScrollLoadListener),
 * pull to refresh, retry on failure. A card opens the post.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppSearchFragment : Fragment() {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppSearchFragment")
    /**
     * The adapter keeps a reference to this fragment, which it passes to the cover image callbacks
     * it builds.
     */
    val adapter = SearchResultAdapter(this)
    /**
     * Set true by each new search and then from each page's reply; a null flag in a reply counts
     * as no more pages.
     */
    var hasMore = false
    /**
     * True from the start of loadItems until supplyResult, so further load requests are ignored
     * meanwhile; search() clears it too, since a dropped old-session reply never ends loading.
     */
    var isLoading = false
    private var query = ""
    /**
     * The page to request next, starting at 1 and raised only by a successful page.
     */
    private var pageNum = 1
    /**
     * A new random UUID per search; loadItems compares it with the id captured at request time to
     * discard replies to an earlier query.
     */
    private var sessionId = ""
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: TextView? = null
    private var retryView: View? = null
    /**
     * Set by a failed request and cleared when the next load starts; it decides between the empty
     * text and the retry view.
     */
    private var failed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.biz_fragment_search_flash_app, container, false)
        val list = root.findViewById<RecyclerView>(R.id.rv_list)
        // Two vertical columns; cards of different heights fill whichever column is shorter.
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.addItemDecoration(CardItemDecoration(dp2px(8)))
        list.addOnScrollListener(ScrollLoadListener(this))
        adapter.onItemClick = ContentCardInvoker(this)
        list.adapter = adapter
        // The refresh listener and retry click are wired only when the layout contains those
        // views.
        refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.apply { setOnRefreshListener(RefreshListener(this@FlashAppSearchFragment)) }
        emptyView = root.findViewById(R.id.tv_empty)
        retryView = root.findViewById<View>(R.id.tv_search_retry)?.apply { setOnClickListener(CardClickListener(this@FlashAppSearchFragment)) }
        // Posted rather than run directly, so the pending query loads after onCreateView has
        // returned the view.
        if (query.isNotEmpty()) root.post(DataLoadTask(this))
        return root
    }

    /** A new query: first page, new session; loads now when the view exists, else once it is created. */
    fun search(query: String) {
        logger.info("search, query=$query")
        this.query = query
        // Back to page 1 and a new session, so replies still in flight for the old query are
        // ignored.
        pageNum = 1
        sessionId = UUID.randomUUID().toString()
        hasMore = true
        isLoading = false
        // Old results go at once, and the grid stays empty until the new query's first page
        // arrives.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        if (view != null) runDataLoad(this)
    }

    fun loadItems() {
        // An empty query or a running request makes this a no-op, so the same page is never
        // requested twice.
        if (query.isEmpty() || isLoading) return
        isLoading = true
        val done = FragmentSupplier(this)
        val onResult = SearchResultCallback(this, done)
        val onFail = FragmentProviderCallback(this, done)
        // Captured so the reply callbacks, run later on the main thread, can tell whether search()
        // has started a new session since.
        val session = sessionId
        // Both outcomes are posted through UiHandler so adapter and view changes happen on the UI
        // thread; e.g. if query "a" page 2 is in flight and the user searches "b", the late "a"
        // page has a different session and adds nothing.
        SearchDataCenter.search(query, pageNum, sessionId, { list, pb -> UiHandler.post { if (session == sessionId) onResult.invoke(list, pb.hasMore == true) } }, { UiHandler.post { if (session == sessionId) onFail.invoke() } })
    }

    fun onScrollStateChanged(newState: Int) {
        // Only logs; nothing here triggers a load.
        logger.debug("onScrollStateChanged, state=$newState")
    }

    private fun renderState() {
        // Ends the pull-to-refresh spinner whatever the outcome.
        refreshLayout?.isRefreshing = false
        adapter.notifyDataSetChanged()
        // Empty only counts once loading has finished, so neither hint shows while a page is still
        // on its way.
        val empty = adapter.items.isEmpty() && !isLoading
        emptyView?.visibility = if (empty && !failed) View.VISIBLE else View.GONE
        // Empty and failed shows retry; empty otherwise shows the empty text; a failure after some
        // pages keeps the cards and shows neither.
        retryView?.visibility = if (empty && failed) View.VISIBLE else View.GONE
    }

    class SearchResultAdapter(val fragment: FlashAppSearchFragment) : RecyclerView.Adapter<SearchResultAdapter.VH>() {
        val items = ArrayList<SearchContentCardEntity>()
        var onItemClick: Function2<Any?, Any?, Any?>? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_search_result_card, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val entity = items[position]
            // Falls back to the app name when the card has no title.
            holder.titleView.text = entity.title.ifEmpty { entity.appName }
            holder.nameView.text = entity.authorNickName
            holder.likeView.text = NumberUtils.formatNum2W(entity.praiseCount)
            ImageUtils.loadImage(entity.authorAvatar, null, holder.imageView, BindImageCallback(holder))
            val url = entity.coverImageUrl
            // Tagged with its url on each bind, so a recycled holder carries the url of the card
            // it now shows.
            holder.coverImageView.tag = url
            val placeholder = ColorDrawable(ColorToken.COLOR_BG_PRIMARY.color)
            // The flat placeholder goes in first so a recycled holder never shows the previous
            // card's cover while loading or when the url is empty.
            holder.coverImageView.setImageDrawable(placeholder)
            // An empty url keeps the placeholder and starts no load.
            if (url.isNotEmpty()) {
                // No cut scaling, the placeholder while loading, and a displayer given a 12dp
                // radius; if the multimedia image service is not found, the placeholder stays.
                val options = DisplayImageOptions.Builder().imageScaleType(CutScaleType.NONE).showImageOnLoading(placeholder)
                    .displayer(CoverImageDisplayer(holder, url, dp2px(12).toFloat())).build()
                (LauncherApplicationAgent.getInstance().microApplicationContext
                    .findServiceByInterface(MultimediaImageService::class.java.name) as MultimediaImageService?)
                    ?.loadImage(url, holder.coverImageView, options, LoadCoverImageCallback(fragment, holder, url), "FlashAppSearch")
            }
            // Each bind gets a new listener holding this card and its position.
            holder.itemView.setOnClickListener(ResultClickListener(this, entity, position))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val coverImageView: ImageView = view.findViewById(R.id.iv_cover)
            val imageView: ImageView = view.findViewById(R.id.iv_avatar)
            val titleView: TextView = view.findViewById(R.id.title)
            val nameView: TextView = view.findViewById(R.id.name)
            val likeView: TextView = view.findViewById(R.id.tv_like)

            /**
             * Wraps the bitmap in a rounded drawable with the given corner radius and sets it on
             * imageView, replacing the placeholder.
             */
            fun getCoverImage(bitmap: Bitmap, radius: Float, imageView: ImageView) =
                imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { cornerRadius = radius })

            companion object {
                @JvmStatic
                fun onItemClick(adapter: SearchResultAdapter, entity: SearchContentCardEntity, position: Int, view: View) {
                    // Forwards the card and its position; with no onItemClick set, the tap does
                    // nothing.
                    adapter.onItemClick?.invoke(entity, position)
                }
            }
        }
    }

    companion object {
        /** The retry button. */
        @JvmStatic
        fun handleClick(fragment: FlashAppSearchFragment, view: View) = runReload(fragment)

        /**
         * Pull to refresh restarts the query from page 1 like the retry view, clearing the loaded
         * cards first.
         */
        @JvmStatic
        fun handleRefresh(fragment: FlashAppSearchFragment) = runReload(fragment)

        /** Searches the current query again from its first page. */
        @JvmStatic
        fun runReload(fragment: FlashAppSearchFragment) = fragment.search(fragment.query)

        @JvmStatic
        fun runDataLoad(fragment: FlashAppSearchFragment) {
            // Cleared first so the render after this load reflects only its own outcome.
            fragment.failed = false
            // The spinner shows only for a first page; e.g. after one page pageNum is 2, so
            // loading more while scrolling shows none.
            fragment.refreshLayout?.isRefreshing = fragment.pageNum == 1
            fragment.loadItems()
        }

        @JvmStatic
        fun handleContentCard(fragment: FlashAppSearchFragment, entity: SearchContentCardEntity, position: Int?): Any {
            fragment.logger.info("onItemClick, contentId=${entity.contentId}, position=$position")
            // A detached fragment has no context, so the tap is only logged.
            val context = fragment.context ?: return Unit
            // Opens postDetail with the card's contentId and templateData as parameters.
            ServiceLoader.findGlobalService(Router::class).from(context).path("postDetail").params {
                it["contentId"] = entity.contentId
                it["templateData"] = entity.templateData
            }.navigation()
            return Unit
        }

        /** A page arrived: appended on the main thread, next page number kept, loading ends through [provider]. */
        @JvmStatic
        fun handleSearchResult(fragment: FlashAppSearchFragment, provider: Function0<*>, list: List<*>, hasMore: Boolean?): Any {
            // Non-card entries are dropped, and new cards are appended after the existing ones, so
            // pages accumulate.
            fragment.adapter.items.addAll(list.filterIsInstance<SearchContentCardEntity>())
            // E.g. after page 1's reply, pageNum becomes 2 and the next loadItems asks for page 2.
            fragment.pageNum++
            fragment.hasMore = hasMore == true
            // Called last, so whatever it triggers sees the added cards and the new page number.
            provider.invoke()
            return Unit
        }

        @JvmStatic
        fun invokeWithProvider(fragment: FlashAppSearchFragment, provider: Function0<*>): Any {
            // The page number stays as it was, so a later load asks for the same page again.
            fragment.failed = true
            provider.invoke()
            return Unit
        }

        @JvmStatic
        fun supplyResult(fragment: FlashAppSearchFragment): Any {
            fragment.isLoading = false
            // The items may have changed in bulk, so renderState refreshes the whole adapter and
            // both hints.
            fragment.renderState()
            return Unit
        }
    }
}
