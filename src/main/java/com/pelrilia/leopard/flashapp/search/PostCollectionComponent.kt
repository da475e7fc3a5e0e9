/*
 * Hosts a post-collection page and drives its collapsing header, item list and error or empty
 * views. onViewCreated reads category and entrance from the start params, sizes the header from
 * the status bar, title bar and header dimensions, and posts the first load to the view's message
 * queue. Loading shows cached content for the category when present, then fetches remote content.
 * Each result is split into a header and a list of items, which are pushed to sub-components
 * looked up through componentContext services. lastContent records what is currently applied; it
 * decides whether a fetch replaces or updates the list, and it keeps cached content on screen when
 * a refresh comes back empty.
 */
package com.pelrilia.leopard.flashApp.search

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.search.data.PostCollectionCache
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionHeader
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionItemEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.instance.AppBarOffsetChangedListener
import com.pelrilia.leopard.instance.PostCollectionAssembleFunction
import com.pelrilia.leopard.instance.PostCollectionCompanionSupplier
import com.pelrilia.leopard.instance.PostCollectionComponentSupplier
import com.pelrilia.leopard.instance.PostCollectionErrorFunction
import com.pelrilia.leopard.instance.PostCollectionFetchFailureSupplier
import com.pelrilia.leopard.instance.PostCollectionFetchSuccessFunction
import com.pelrilia.leopard.instance.PostCollectionHeaderFunction
import com.pelrilia.leopard.instance.PostCollectionListComponentSupplier
import com.pelrilia.leopard.instance.PostCollectionListFunction
import com.pelrilia.leopard.instance.PostCollectionLoadRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * 帖子专辑页聚合组件（容器）。
 *
 * 子组件通过公共 service 与顶层交互：
 * - [PostCollectionHeaderService] / [PostCollectionListService] / [PostCollectionErrorService]
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class PostCollectionComponent : UIComponent(), PostCollectionService, SubComponentAssembler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionComponent")

    /**
     * View references are bound in initViews; every use goes through ?. so calls before binding do
     * nothing.
     */
    private var titleBar: PostCollectionTitleBar? = null
    private var listContainer: FrameLayout? = null
    private var errorContainer: FrameLayout? = null
    private var headerContainer: FrameLayout? = null

    /**
     * collapsedHeight is status bar plus title bar, and expandedHeight adds the header dimension.
     * For example 24 + 48 = 72 collapsed and 72 + 200 = 272 expanded.
     */
    private var collapsedHeight: Int = 0
    private var expandedHeight: Int = 0
    /**
     * Assigned by resolveRouteParams; getCategory guards reads that happen before that.
     */
    private lateinit var category: String
    private lateinit var entrance: String
    /**
     * Mirrors the latest bound header title and is returned by getDisplayName.
     */
    private var title: String = ""

    /**
     * Last content passed through applyCollection; it stays null until the first cached or remote
     * result is applied.
     */
    private var lastContent: ContentRecResultPB? = null

    /**
     * Only PostCollectionService is exposed for lookup by sub-components.
     */
    override fun defineServices(): Array<KClass<*>> = arrayOf(PostCollectionService::class)

    override fun assembleSubComponent(generator: ComponentAssembler) {
        generator.assemble(fnRecv(PostCollectionAssembleFunction()))
    }

    override fun layoutResource(): Int = R.layout.biz_cmp_post_collection

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Route params are resolved before the load is posted, because loadCollection reads the
        // lateinit category.
        resolveRouteParams()
        initViews(view)
        // Posting defers loading until after the current view setup, so the header, list and error
        // containers are bound before any result is applied.
        view.post(PostCollectionLoadRunnable(this))
    }

    private fun resolveRouteParams() {
        val params = componentContext.startParams
        // A missing param becomes the empty string, which loadCollection treats as the empty-state
        // case.
        category = params.getString("category") ?: ""
        entrance = params.getString("entrance") ?: ""
        logger.info("resolveRouteParams, category=$category, entrance=$entrance")
    }

    private fun initViews(view: View) {
        val ctx = view.context
        val statusBarHeight = DisplayUtils.getStatusBarHeight(ctx)
        val titleBarHeight = ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.post_collection_title_bar_height)
        val headerHeight = ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.post_collection_header_height)
        // The title bar height includes the status bar, so the bar spans the area under the status
        // bar.
        initTitleBar(view, statusBarHeight + titleBarHeight)
        val appBar = bindHeaderViews(view, statusBarHeight, titleBarHeight, headerHeight)
        addOffsetListener(appBar)
    }

    private fun bindHeaderViews(view: View, statusBarHeight: Int, titleBarHeight: Int, headerHeight: Int): AppBarLayout {
        val appBar = view.findViewById<AppBarLayout>(R.id.app_bar_layout).apply {
            elevation = 0f
        }
        listContainer = view.findViewById(R.id.fl_list_container)
        errorContainer = view.findViewById(R.id.fl_error_container)
        view.findViewById<FrameLayout>(R.id.fl_content_container).apply {
            elevation = 0f
            val params = layoutParams as CoordinatorLayout.LayoutParams
            // ScrollingViewBehavior lays the content container out below the app bar and lets its
            // scrolling drive the app bar.
            params.behavior = AppBarLayout.ScrollingViewBehavior()
        }
        headerContainer = view.findViewById<FrameLayout>(R.id.fl_header_container).apply {
            // The header starts at full expanded height. minimumHeight is where AppBarLayout stops
            // collapsing, so the title bar area stays visible. Scroll flags start at 0, so the
            // header stays fixed until applyCollection finds cards.
            collapsedHeight = statusBarHeight + titleBarHeight
            expandedHeight = collapsedHeight + headerHeight
            (layoutParams as ViewGroup.MarginLayoutParams).height = expandedHeight
            minimumHeight = collapsedHeight
            (layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            elevation = 0f
        }
        return appBar
    }

    private fun addOffsetListener(appBarLayout: AppBarLayout) {
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetChangedListener(appBarLayout, this))
    }

    private fun initTitleBar(view: View, totalHeight: Int) {
        titleBar = view.findViewById<PostCollectionTitleBar>(com.pelrilia.leopard.biz.R.id.title_bar).apply {
            setTitleBarHeight(totalHeight)
        }
    }

    /**
     * Takes one of three paths. An empty category collapses and hides the header and shows the
     * empty state without any fetch. A cache hit renders at once with sameContent false
     * (updateData) and then refreshes silently. A cache miss collapses the header and fetches with
     * error reporting.
     */
    fun loadCollection() {
        if (category.isEmpty()) {
            logger.warn("loadCollection, category is empty, show error")
            collapseHeader()
            componentContext.findService(PostCollectionHeaderService::class)?.hideHeader()
            setListVisible(false)
            componentContext.findService(PostCollectionErrorService::class)?.showEmpty()
            return
        }
        val cached = PostCollectionCache.getCachedContent(category)
        if (cached != null) {
            logger.info("loadCollection, show cache first, category=$category")
            applyCollection(cached, false)
            fetchRemote(true)
        } else {
            collapseHeader()
            fetchRemote(false)
        }
    }

    /**
     * @param refreshOnly true=静默刷新，onFail 不报错；false=首次加载，onFail 报错
     */
    private fun fetchRemote(refreshOnly: Boolean) {
        // `as?` yields null when the view is gone or its context is not an Activity; silent
        // refreshes always pass null.
        val context = if (!refreshOnly) view?.context as? Activity else null
        SearchDataCenter.fetchPostCollection(
            category,
            entrance,
            context,
            fn1(PostCollectionFetchSuccessFunction(this)),
            fn0(PostCollectionFetchFailureSupplier(this, refreshOnly)),
        )
    }

    /**
     * The first return keeps the current display when a result has no cards and no header content
     * but something was already applied. For example, a refresh that returns nothing after cached
     * content leaves the cache visible. On a first load the same result falls through to the empty
     * state.
     */
    private fun applyCollection(content: ContentRecResultPB, sameContent: Boolean) {
        val entities = SearchDataCenter.parsePostCollectionItems(content)
        val header = SearchDataCenter.parsePostCollectionHeader(content)
        val hasCards = entities.isNotEmpty()

        if (!hasCards && !header.hasContent() && lastContent != null) {
            logger.info("applyCollection, fully empty but already displaying cached data, keep showing")
            return
        }
        // Recorded before binding, so later isSameContentDisplayed calls compare against this
        // content.
        lastContent = content

        // Without cards the header cannot scroll, and totalScrollRange stays 0.
        setHeaderScrollEnabled(hasCards)

        // The header-only case skips this branch, so a header with content but no cards still
        // shows the list container with an empty list.
        if (!hasCards && !header.hasContent()) {
            bindHeader(header)
            setListVisible(false)
            componentContext.findService(PostCollectionErrorService::class)?.showEmpty()
            return
        }
        bindHeader(header)
        setListVisible(true)
        // sameContent true maps to replaceItems and false to updateData.
        updateListItems(entities, sameContent)
    }

    /**
     * The list and error containers are kept mutually exclusive.
     */
    private fun setListVisible(visible: Boolean) {
        listContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        errorContainer?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun bindHeader(header: PostCollectionHeader) {
        title = header.title
        // The header expands only when it has content; the title bar gets the title either way.
        if (header.hasContent()) expandHeader() else collapseHeader()
        titleBar?.setTitle(header.title)
        if (header.hasContent()) {
            componentContext.findService(PostCollectionHeaderService::class)
                ?.bindHeader(header.coverUrl, header.title, header.subTitle)
        } else {
            componentContext.findService(PostCollectionHeaderService::class)?.hideHeader()
        }
    }

    private fun updateListItems(entities: List<PostCollectionItemEntity>, replaceItems: Boolean) {
        if (replaceItems) {
            componentContext.findService(PostCollectionListService::class)?.replaceItems(entities)
        } else {
            componentContext.findService(PostCollectionListService::class)?.updateData(entities)
        }
    }

    /**
     * Items are compared pairwise by position, so reordered items count as different. Old content
     * is parsed again on every call, and a null lastContent always gives false.
     */
    private fun isSameContentDisplayed(newContent: ContentRecResultPB): Boolean {
        val oldContent = lastContent ?: return false
        val oldEntities = SearchDataCenter.parsePostCollectionItems(oldContent)
        val newEntities = SearchDataCenter.parsePostCollectionItems(newContent)
        if (oldEntities.size != newEntities.size) return false
        val siblingsMatch = oldEntities.zip(newEntities).all { (old, new) -> old.isSameDisplayed(new) }
        val oldHeader = SearchDataCenter.parsePostCollectionHeader(oldContent)
        val newHeader = SearchDataCenter.parsePostCollectionHeader(newContent)
        val headerMatch = oldHeader.isSameContent(newHeader)
        if (siblingsMatch && headerMatch) return true
        return false
    }

    private fun collapseHeader() {
        logger.info("collapseHeader")
        headerContainer?.let { frame ->
            (frame.layoutParams as ViewGroup.MarginLayoutParams).height = collapsedHeight
            frame.requestLayout()
            componentContext.findService(PostCollectionErrorService::class)
                ?.setTopMargin(expandedHeight - collapsedHeight)
        }
    }

    private fun expandHeader() {
        logger.info("expandHeader")
        headerContainer?.let { frame ->
            (frame.layoutParams as ViewGroup.MarginLayoutParams).height = expandedHeight
            frame.requestLayout()
            componentContext.findService(PostCollectionErrorService::class)?.setTopMargin(0)
        }
    }

    private fun setHeaderScrollEnabled(enabled: Boolean) {
        val frame = headerContainer ?: return
        // Returns quietly when the header's params are not AppBarLayout params, leaving the flags
        // unchanged.
        val params = frame.layoutParams as? AppBarLayout.LayoutParams ?: return
        val flags = if (enabled) SCROLL_FLAGS else 0
        params.scrollFlags = flags
        frame.requestLayout()
    }

    override fun refresh() {
        logger.info("onRetry")
        // Only the error container is made visible here; a successful fetch later sets list
        // visibility through applyCollection.
        errorContainer?.visibility = View.VISIBLE
        fetchRemote(false)
    }

    /**
     * Returns the empty string instead of throwing UninitializedPropertyAccessException when
     * called before resolveRouteParams.
     */
    override fun getCategory(): String = if (::category.isInitialized) category else ""

    override fun getDisplayName(): String = title

    companion object {
        // SCROLL | EXIT_UNTIL_COLLAPSED | SNAP
        const val SCROLL_FLAGS = 19

        /**
         * These are unchecked casts to function types; the argument and return types are not
         * verified at runtime because of erasure.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /**
         * Registers the header, list and error sub-components through their function objects.
         */
        fun addBaseComponents(creator: ComponentCreator) {
            creator.addComponent(fnRecv(PostCollectionHeaderFunction()))
            creator.addComponent(fnRecv(PostCollectionListFunction()))
            creator.addComponent(fnRecv(PostCollectionErrorFunction()))
        }

        /**
         * Each add*Component binds a supplier instance to the container whose id it passes as the
         * parent.
         */
        fun addHeaderComponent(builder: ComponentBuilder) {
            builder.setInstance(fn0(PostCollectionComponentSupplier()))
            builder.setParentId(R.id.fl_header_container)
        }

        fun addListComponent(builder: ComponentBuilder) {
            builder.setInstance(fn0(PostCollectionListComponentSupplier()))
            builder.setParentId(R.id.fl_list_container)
        }

        fun addErrorComponent(builder: ComponentBuilder) {
            builder.setInstance(fn0(PostCollectionCompanionSupplier()))
            builder.setParentId(R.id.fl_error_container)
        }

        /**
         * Progress is |verticalOffset| / totalScrollRange, clamped to 0..1. For example, a range
         * of 200 and an offset of -50 gives 0.25. A range of 0, such as when scroll flags are 0,
         * returns early to avoid dividing by zero.
         */
        fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, comp: PostCollectionComponent, appBar: AppBarLayout, verticalOffset: Int) {
            val totalRange = appBarLayout.totalScrollRange.toFloat()
            if (totalRange <= 0f) {
                return
            }
            val progress = abs(verticalOffset) / totalRange
            comp.titleBar?.setProgress(min(max(0f, progress), 1f))
        }

        /**
         * Content is cached before comparing, and the comparison runs before applyCollection
         * overwrites lastContent. Reversing those two calls would always compare the new content
         * with itself.
         */
        fun handleFetchSuccess(comp: PostCollectionComponent, pb: ContentRecResultPB) {
            PostCollectionCache.putContent(comp.category, pb)
            val sameContent = comp.isSameContentDisplayed(pb)
            comp.logger.info("fetchRemote, onSuccess, sameDisplayed=$sameContent")
            comp.applyCollection(pb, sameContent)
        }

        fun handleFetchFailure(comp: PostCollectionComponent, refreshOnly: Boolean) {
            comp.logger.info("fetchRemote, onFail, refreshOnly=$refreshOnly")
            // A failed silent refresh is only logged and leaves cached content on screen. A failed
            // first load or retry hides the list and shows the error.
            if (!refreshOnly) {
                comp.setListVisible(false)
                comp.componentContext.findService(PostCollectionErrorService::class)?.showError()
            }
        }
    }
}
