/*
 * Builds the list UI for one category lazily, once the fragment is both visible and has a view.
 * onViewCreated reads the arguments, marks the view ready and posts a task to the UI handler.
 * setUserVisibleHint records visibility, pauses or resumes the category's WebView tag and tells
 * the scene's SquareListService. tryLazyLoad builds the list only once both flags hold and nothing
 * is loaded yet, whichever of these paths arrives second. onDestroyView clears the flags, so a
 * recreated view is built again.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.pelrilia.leopard.callbacks12.*
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.flashApp.fragment.square.CategoryListComponent
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapCategoryListComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListEmptyComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListErrorComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListLoadingComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap

/**
 * 分类 Fragment：用户可见且视图就绪后懒加载列表组件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class CategoryFragment : AppCompatFragment() {

    /**
     * Read from the "trackVisitId" argument in onViewCreated; passed to the list component and
     * logged as visit_id.
     */
    private var trackVisitId: String = ""
    var category: String = ""
        private set
    /**
     * The three flags gate tryLazyLoad: it builds only when the first two are true and isLoaded is
     * false.
     */
    private var isUserVisible = false
    private var isViewReady = false
    private var isLoaded = false
    private var componentContainer: ComponentContainer? = null
    /**
     * The tag includes this instance's hash code, so log lines from several category pages can be
     * told apart.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("CategoryFragment#${hashCode()}")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_flash_app_fragment_playground, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = arguments?.getString("category") ?: ""
        trackVisitId = arguments?.getString("trackVisitId") ?: ""
        logger.info("onViewCreated trackVisitId: $trackVisitId, category: $category")
        isViewReady = true
        // This posted task is the view-side trigger for lazy loading. If visibility arrived before
        // the view existed, tryLazyLoad skipped then, and this task runs it again.
        UiHandler.post(CategoryRunnable(this))
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.info("setUserVisibleHint isVisibleToUser: $isVisibleToUser")
        isUserVisible = isVisibleToUser
        tryLazyLoad()
        // Reads the argument first, because this hint can arrive before onViewCreated has copied
        // it into category.
        val pageCategory = arguments?.getString("category") ?: category
        //通知 WebView 标签页状态
        if (isVisibleToUser) {
            WebViewManager.instance.resumeTag(pageCategory)
        } else {
            WebViewManager.instance.pauseTag(pageCategory)
        }
        //通知列表服务可见性变化
        val scene = PlayGroundLauncher.instance.registerCategory(pageCategory)
        ServiceLoader.findService(SquareListService::class, scene)?.onFragmentVisibilityChanged(isVisibleToUser)
    }

    private fun tryLazyLoad() {
        // Example: the hint arrives with true before the view exists, so isViewReady is false and
        // this returns. The task posted from onViewCreated later passes this check.
        if (isLoaded || !isUserVisible || !isViewReady) {
            logger.debug("tryLazyLoad, skip, isLoaded: $isLoaded, isUserVisible: $isUserVisible, " +
                "isViewReady: $isViewReady, view: ${view?.hashCode()}")
            return
        }
        val activity = activity
        // Each early return below leaves isLoaded false, so a later call can still build.
        if (activity == null|| activity.isFinishing || activity.isDestroyed) {
            logger.error("tryLazyLoad, activity unavailable, skip init")
            return
        }
        if (host == null) {
            logger.error("tryLazyLoad, host is null, skip init")
            return
        }
        val view = this.view
        if (view == null) {
            logger.error("tryLazyLoad, view is null, skip init")
            return
        }
        // Set before assembly, so a call that arrives during the build is skipped instead of
        // building a second container.
        isLoaded = true
        logger.info("tryLazyLoad trackVisitId: $trackVisitId, category: $category")
        updateLogParams(HashMap<String, String>().apply { this["visit_id"] = trackVisitId })
        val scene = PlayGroundLauncher.instance.registerCategory(category)
        logger.info("tryLazyLoad scene: $scene")
        val listComponent = createListComponent(trackVisitId)
        listComponent.pageCategory = category
        // Falls back to -1 both when the key is missing and when there are no arguments.
        listComponent.tabIndex = arguments?.getInt("tabIndex", -1) ?: -1
        val container = ComponentContainer(scene, view, this)
        // The container calls this function with a creator; it adds the list and its loading,
        // error and empty states through configureSquareListCreator.
        container.assemble(fnRecv(CategoryCreatorFunction(listComponent)))
        componentContainer = container
        // This component is created after any earlier hints, so it receives the current visibility
        // here.
        if (listComponent is PagerSnapCategoryListComponent) {
            listComponent.onFragmentVisibilityChanged(isUserVisible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The components are destroyed, but the old container reference is kept until the next
        // build replaces it.
        componentContainer?.components?.forEach { it.onDestroy() }
        isLoaded = false
        isViewReady = false
        logger.info("onDestroyView")
    }

    private fun createListComponent(trackVisitId: String): SquareListComponent {
        // The feeds-top flag picks the pager-snap list; otherwise the plain category list is used.
        return if (SquareDataManager.instance.isFeedsTopFlagEnabled) {
            return PagerSnapCategoryListComponent(trackVisitId)
        } else {
            CategoryListComponent(trackVisitId)
        }
    }

    companion object {
        // ---- The bodies the callbacks12 pieces run (Java), under the names they call ----

        @JvmStatic
        fun handlePostedRun(fragment: CategoryFragment) = fragment.tryLazyLoad()

        /** The list with its loading, error and empty states, each in its holder. */
        @JvmStatic
        fun configureSquareListCreator(component: SquareListComponent, creator: ComponentCreator): Any {
            // Adds four children in order: the list, then the loading, error and empty holders.
            // The builders below set each child's parent view. The Unit return lets Java callers
            // receive an Any.
            creator.addComponent(fnRecv(CategoryBuilderFunction(component)))
            creator.addComponent(fnRecv(CategoryItemFunction()))
            creator.addComponent(fnRecv(CategoryGroupFunction()))
            creator.addComponent(fnRecv(CategoryHeaderFunction()))
            return Unit
        }

        @JvmStatic
        fun buildSquareListComponent(component: SquareListComponent, builder: ComponentBuilder): Any {
            // The component is handed over through a factory function, not assigned directly. Its
            // view goes into the list container.
            builder.instance = fn0(CategorySquareFunction(component))
            builder.parentId = R.id.fl_flash_app_list_container
            return Unit
        }

        @JvmStatic
        fun provideSquareList(component: SquareListComponent): Any = component

        @JvmStatic
        fun buildItemComponent(builder: ComponentBuilder): Any {
            // The loading component is placed in fl_loading_view. The error and empty builders
            // below follow the same pattern with their own holders.
            builder.instance = fn0(CategoryDefaultFunction())
            builder.parentId = R.id.fl_loading_view
            return Unit
        }

        @JvmStatic
        fun createDefaultComponent(): Any = SquareListLoadingComponent()

        @JvmStatic
        fun buildGroupComponent(builder: ComponentBuilder): Any {
            builder.instance = fn0(CategoryFunction())
            builder.parentId = R.id.fl_error_view
            return Unit
        }

        @JvmStatic
        fun createCategoryComponent(): Any = SquareListErrorComponent()

        @JvmStatic
        fun buildHeaderComponent(builder: ComponentBuilder): Any {
            builder.instance = fn0(CategoryJoinFunction())
            builder.parentId = R.id.fl_empty_view
            return Unit
        }

        @JvmStatic
        fun createJoinComponent(): Any = SquareListEmptyComponent()

        /**
         * Type arguments are erased, so these casts do not check A or R at runtime. A mismatch
         * only shows up when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
