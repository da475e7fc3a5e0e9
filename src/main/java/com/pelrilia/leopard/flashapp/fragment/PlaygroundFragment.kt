/*
 * A fragment that builds its list page lazily, only once its view exists and it is either visible
 * to the user or switched into preload mode. Three flags gate tryLazyLoad, which sets isLoaded so
 * assembly runs once per view. onDestroyView destroys the components and clears the flags, so a
 * recreated view loads again. Assembly hands callbacks12 function objects to a ComponentContainer,
 * and the companion methods they run register the list with its loading, empty and error
 * components in their layout holders. Visibility changes also pause or resume WebViewManager for
 * the category and notify SquareListService.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.pelrilia.leopard.callbacks12.*
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListEmptyComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListErrorComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListLoadingComponent
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PlaygroundFragment : AppCompatFragment() {
    /**
     * These gate tryLazyLoad: loading needs isViewReady, plus either isUserVisible or
     * isPreloadMode, and isLoaded still false.
     */
    private var isUserVisible = false
    private var isViewReady = false
    private var isLoaded = false
    private var isPreloadMode = false
    private var componentContainer: ComponentContainer? = null
    /**
     * The tag carries this instance's hashCode, so log lines from several fragments can be told
     * apart.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("PlaygroundFragment#${hashCode()}")
    /**
     * Both values stay empty until onViewCreated reads them from the arguments, and stay empty if
     * the argument is missing.
     */
    private var trackVisitId: String = ""
    private var category: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.biz_flash_app_fragment_playground, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The container is not cleared here; the next successful tryLazyLoad replaces it.
        componentContainer?.components?.forEach { it.onDestroy() }
        // Resetting isLoaded lets a new view be assembled again when onViewCreated runs next.
        isLoaded = false
        isViewReady = false
        logger.info("onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        // Notify the tracking framework after a short delay
        UiHandler.postDelayed(PlaygroundRunnable(this), 1000L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or missing arguments bundle both give an empty string.
        category = arguments?.getString("category") ?: ""
        trackVisitId = arguments?.getString("trackVisitId") ?: ""
        logger.info("onViewCreated trackVisitId: $trackVisitId, category: $category, isPreloadMode: $isPreloadMode")
        isViewReady = true
        // Visibility or preload may already have been set before the view existed, so loading is
        // retried here.
        tryLazyLoad()
    }

    /**
     * 使用给定的参数来构建发现列表组件
     */
    fun createListComponent(trackVisitId: String): SquareListComponent {
        // With the flag on, the pager-snap subclass is built; otherwise the plain list is built.
        return if (SquareDataManager.isFeedsTopFlagEnabled) {
            PagerSnapSquareListComponent(trackVisitId)
        } else {
            SquareListComponent(trackVisitId)
        }
    }

    /**
     * This can run before the view exists; tryLazyLoad then skips because isViewReady is false,
     * and onViewCreated retries later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logger.info("setUserVisibleHint isVisibleToUser: $isVisibleToUser")
        isUserVisible = isVisibleToUser
        tryLazyLoad()

        // The argument takes priority; otherwise the stored field is used, which is empty before
        // onViewCreated.
        val category = arguments?.getString("category") ?: this.category

        if (isVisibleToUser) {
            WebViewManager.resumeTag(category)
        } else {
            WebViewManager.pauseTag(category)
        }

        // When no service is registered for this scene, the result is null and the notification is
        // skipped.
        val listService = ServiceLoader.findService(SquareListService::class, ComponentScene.SCENE_PLAY_GROUND.scene)
        listService?.onFragmentVisibilityChanged(isVisibleToUser)
    }

    /**
     * Preload mode lets tryLazyLoad build the page while the fragment is still hidden.
     */
    fun enablePreload() {
        logger.info("enablePreload, isViewReady=$isViewReady, isLoaded=$isLoaded")
        isPreloadMode = true
        tryLazyLoad()
    }

    fun tryLazyLoad() {
        // For example, view ready, not loaded, not visible and no preload: the middle test is
        // true, so it skips. Once it becomes visible, all three tests are false and loading
        // continues.
        if (isLoaded || (!isUserVisible && !isPreloadMode) || !isViewReady) {
            logger.debug("tryLazyLoad, skip, isLoaded:  $isLoaded, isUserVisible: $isUserVisible, isViewReady: $isViewReady, view:${view?.hashCode()}")
            return
        }

        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.error("tryLazyLoad, activity unavailable, skip init")
            return
        }

        if (host == null) {
            logger.error("tryLazyLoad, host is null, skip init")
            return
        }

        val contentView = view
        if (contentView == null) {
            logger.error("tryLazyLoad, view is null, skip init")
            return
        }

        // Set only after every check passes, so a skipped attempt leaves it false and a later call
        // can retry.
        isLoaded = true
        logger.info("tryLazyLoad trackVisitId: $trackVisitId, category: $category")

        // 日志打点
        val params = HashMap<String, String>()
        params["visit_id"] = trackVisitId
        params["feed_tab"] = RequestContext.toFeedTab(category)
        updateLogParams(params)

        // 创建列表，并启动子组件
        val listComponent = createListComponent(trackVisitId)
        listComponent.pageCategory = category
        // Falls back to -1 when the key or the whole arguments bundle is missing.
        listComponent.tabIndex = arguments?.getInt("tabIndex", -1) ?: -1

        // The container is bound to the play-ground scene, the fragment's root view and this
        // fragment.
        componentContainer = ComponentContainer(ComponentScene.SCENE_PLAY_GROUND.scene, contentView, this).apply {
            assemble(fnRecv(PlaygroundCreatorFunction(listComponent)))
        }

        // Only the pager variant is told the visibility at creation; in preload mode this is
        // usually false.
        if (listComponent is PagerSnapSquareListComponent) {
            listComponent.onFragmentVisibilityChanged(isUserVisible)
        }
    }

    companion object {
        // ---- The bodies the callbacks12 pieces run (Java), under the names they call ----

        @JvmStatic
        fun runPlaygroundTask(fragment: PlaygroundFragment) {
            fragment.logger.info("onResume notifyFragmentValid")
            TorchInterceptor.getInstance().notifyFragmentValid(fragment)
        }

        /** The list with its loading, empty and error states, each in its holder. */
        @JvmStatic
        fun applyCreator(component: SquareListComponent, creator: ComponentCreator): Any {
            // Adds four entries, the list and its loading, empty and error states, as the doc
            // comment above describes.
            creator.addComponent(fnRecv(PlaygroundBuilderFunction2(component)))
            creator.addComponent(fnRecv(PlaygroundBuildFunction()))
            creator.addComponent(fnRecv(PlaygroundBuilderFunction()))
            creator.addComponent(fnRecv(PlaygroundSetupFunction()))
            return Unit
        }

        @JvmStatic
        fun applyBuilder(component: SquareListComponent, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(PlaygroundSquareFunction(component)))
            // The built list is placed inside this holder view of the fragment layout.
            builder.setParentId(R.id.fl_flash_app_list_container)
            return Unit
        }

        @JvmStatic
        fun provideSquareList(component: SquareListComponent): Any = component

        @JvmStatic
        fun buildComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(PlaygroundEntryFunction()))
            // Each state component goes into its own holder: loading here, then empty and error
            // below.
            builder.setParentId(R.id.fl_loading_view)
            return Unit
        }

        @JvmStatic
        fun createEntryComponent(): Any = SquareListLoadingComponent()

        @JvmStatic
        fun buildPlaygroundComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(PlaygroundFunction()))
            builder.setParentId(R.id.fl_empty_view)
            return Unit
        }

        @JvmStatic
        fun createPlaygroundComponent(): Any = SquareListEmptyComponent()

        @JvmStatic
        fun setupComponent(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(PlaygroundHeaderFunction()))
            builder.setParentId(R.id.fl_error_view)
            return Unit
        }

        @JvmStatic
        fun createHeaderComponent(): Any = SquareListErrorComponent()

        /**
         * Because the type parameter is erased, at runtime only the function shape is checked, not
         * the receiver type.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Unchecked cast of a callbacks12 object to a no-argument factory.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
