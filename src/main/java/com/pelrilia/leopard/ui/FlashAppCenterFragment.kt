/*
 * Hosts the play-ground scene as a fragment and manages its page-mode onboarding overlay. When the
 * view is created, the root is padded by the status bar height, a bottom shadow is kept in step
 * with the host's bottom-nav state, and a ComponentContainer is built under the play-ground scene.
 * The companion's builder functions then place each component into its layout slot. Visibility
 * changes from onHiddenChanged drive the refresh-rate lock, page-view binding, the onboarding and
 * the notices sent to the square lists. The onboarding subscribes to a guide target through
 * SquareListService, retries before the next draw while no subscription exists, and is torn down
 * by dismissPageModeOnboarding.
 */
package com.pelrilia.leopard.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.flashApp.fragment.FlashAppCenterRepeatClickComponent
import com.pelrilia.leopard.flashApp.fragment.PagerComponent
import com.pelrilia.leopard.flashApp.fragment.PagerComponentService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailPanelState
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingPolicy
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingSp
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import com.pelrilia.leopard.callbacks8.FlashAppCenterBuilderFunction
import com.pelrilia.leopard.callbacks8.FlashAppCenterBuilderFunction1
import com.pelrilia.leopard.callbacks8.FlashAppCenterBuilderFunction2
import com.pelrilia.leopard.callbacks8.FlashAppCenterBuilderFunction3
import com.pelrilia.leopard.callbacks8.FlashAppCenterBuilderFunction4
import com.pelrilia.leopard.callbacks8.FlashAppCenterComponentFunction
import com.pelrilia.leopard.callbacks8.FlashAppCenterPreDrawListener
import com.pelrilia.leopard.callbacks8.FlashAppCenterProvider1
import com.pelrilia.leopard.callbacks8.FlashAppCenterProvider2
import com.pelrilia.leopard.callbacks8.FlashAppCenterProvider3
import com.pelrilia.leopard.callbacks8.FlashAppCenterProvider4
import com.pelrilia.leopard.callbacks8.FlashAppCenterRefreshRunnable
import com.pelrilia.leopard.callbacks8.FlashAppCenterRunnable
import com.pelrilia.leopard.callbacks8.FlashAppCenterSupplier

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
class FlashAppCenterFragment: AppCompatFragment() {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCenterFragment")
    /**
     * Main.immediate runs subscriber callbacks at once when already on the main thread.
     * SupervisorJob keeps one failed child from cancelling the others. The scope's children are
     * cancelled in onDestroyView, so a recreated view can subscribe again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Created in initComponent before the container is assembled, and handed out by
     * createFragmentValue with !!, so it must be non-null whenever components are built; cleared
     * in onDestroyView.
     */
    private var userCommentPanel : UserCommentPanel? = null
    /**
     * Null means no container exists yet; ensureComponentInitialized relies on this to build it at
     * most once per view.
     */
    private var componentContainer : ComponentContainer? = null
    /**
     * Read by the bottom-nav subscriber, so nulling it in onDestroyView turns any late emission
     * into a no-op.
     */
    private var bottomShadowView: View? = null
    // 页面模式引导层
    private var pageModeOnboardingOverlay: PageModeOnboardingOverlay? = null
    /**
     * Non-null while a guide-target subscription is active; invoking it ends that subscription.
     */
    private var onboardingCancellation: (() -> Unit)? = null
    /**
     * Kept with preDrawListener so removal uses the same view's observer the listener was added
     * to.
     */
    private var preDrawView: View? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var pageModeGuideShown = false  // 当前可见周期内是否已展示引导
    private var pageExposed = false  // 是否已曝光
    /**
     * Rebuilt wholesale by saveLaunchOptions and merged after spmParams, so a launch value
     * replaces an spm value with the same key.
     */
    private val launchOptions = hashMapOf<String, String>()  // 启动参数缓存


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.biz_fragment_flash_app_center, container, false)
    }

    private fun setupBottomShadow(view: View) {
        // Null when the layout has no view with this id; the shadow setup is then skipped and the
        // bottom-nav subscription never starts.
        val shadowView = view.findViewById<BottomShadowBlurView>(R.id.view_bottom_shadow)
        if (shadowView == null) {
            logger.error("setupBottomShadow, view_bottom_shadow not found")
            return
        }
        bottomShadowView = shadowView
        val isDarkMode = AppCompatDelegate.getUiMode() == UiMode.DARK
        // The three slots are the same containers the companion builders use as component parents.
        shadowView.setup(
            isDarkMode,
            view.findViewById(R.id.fl_pager_view),
            view.findViewById(R.id.fl_comment_view),
            view.findViewById(R.id.fl_inputpanel_view)
        )
        val navDispatcher = MainHostNavDispatcher
        // Sets the current state first so the shadow is correct before any emission; INVISIBLE
        // keeps its layout space, unlike GONE.
        shadowView.visibility = if (navDispatcher.isBottomNavVisible) View.VISIBLE else View.INVISIBLE
        // The subscription lives in coroutineScope, so it ends when onDestroyView cancels the
        // scope's children.
        navDispatcher.subscribeState(
            coroutineScope,
            MainHostNavState::bottomNavVisible
        ) { visible ->
            bottomShadowView?.visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("onViewCreated")
        
        // 从 Bundle 中保存启动参数
        saveLaunchOptions(arguments)

        // With no activity, everything after this point is skipped, including component creation
        // and exposure.
        val context = activity ?: return
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)

        // Only the top padding changes, which pushes the content below the status bar.
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)

        setupBottomShadow(view)

        val componentInitStart = SystemClock.elapsedRealtime()
        initComponent(view)
        logger.info("onViewCreated initComponent cost=${SystemClock.elapsedRealtime() - componentInitStart}ms")

        // 更新埋点参数
        updateLogParams(mapOf("visit_id" to SquareDataManager.currentVisitId()))

        // exposePage returns at once when hidden, so a fragment created hidden binds its page
        // later in onHiddenChanged.
        exposePage(isHidden)
        if (!isHidden) {
            requestPageModeOnboarding()
        }
    }

    // 仅当 Fragment 已 attach 且 Activity 未 finish/destroy 时才执行 UI 操作
    private fun isFragmentAttached(): Boolean {
        // False both before attach and while the activity is finishing or destroyed.
        val act = activity ?: return false
        return !act.isFinishing && !act.isDestroyed
    }

    private fun requestPageModeOnboarding() {
        // Every entry point goes through these guards, so a hidden or detached fragment never
        // starts a subscription.
        if (isHidden || view == null || !isFragmentAttached()) return
        // The policy receives the feed flag, the visible-period flag and the persisted shown flag;
        // any refusal leaves all state untouched.
        if (!PageModeOnboardingPolicy.shouldShow(
                SquareDataManager.isFeedsTopFlagEnabled,
                pageModeGuideShown,
                PageModeOnboardingSp.isShown(),
                false
            )
        ) return
        // A subscription already exists, so only a pending pre-draw retry is dropped and no second
        // subscription is made.
        if (onboardingCancellation != null) {
            removeViewPreDrawListener()
            return
        }

        // May be null until the container has registered the service for this scene.
        val service = ServiceLoader.findService(
            SquareListService::class,
            ComponentScene.SCENE_PLAY_GROUND.scene
        )
        // Null when either the service is missing or it returns no cancellation.
        onboardingCancellation = service?.observePageModeGuideTarget(
            { target -> onPageModeGuideTargetChanged(target) },
            { onPageModeGuideTargetInvalidated() }
        )
        // With no subscription, a pre-draw listener is added so the request runs again before the
        // next frame.
        if (onboardingCancellation == null) {
            observeViewPreDraw()
        } else {
            removeViewPreDrawListener()
        }
    }

    // 引导目标不可用时，在下一次绘制前重试
    private fun observeViewPreDraw() {
        val targetView = view ?: return
        // At most one listener is registered at a time.
        if (preDrawListener != null) return

        val listener = FlashAppCenterPreDrawListener(this)
        preDrawView = targetView
        preDrawListener = listener
        targetView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun onPageModeGuideTargetChanged(target: Rect) {
        // Empty rectangles are ignored, for example a target with width 0 before layout has run.
        if (isHidden || view == null || !isFragmentAttached() || target.width() <= 0 || target.height() <= 0) return

        val overlay = pageModeOnboardingOverlay
        // An overlay already on screen only moves its highlight; no second overlay is created.
        if (overlay != null) {
            overlay.setTarget(target)
            return
        }

        val targetActivity = activity ?: return
        // The container belongs to the activity layout, not the fragment, so the overlay can cover
        // the whole screen; without it nothing is shown.
        val container = targetActivity.findViewById<ViewGroup>(R.id.fl_guide_pop_overlay) ?: return
        // Set before showing so any later request in this visible period passes true to the
        // policy.
        pageModeGuideShown = true
        // The publish entry stays hidden while the overlay is up; dismissPageModeOnboarding shows
        // it again.
        updatePublishEntryVisibility(false)
        PageModeOnboardingOverlay(
            container,
            { onPageModeOnboardingAcknowledged() },
            { onPageModeOnboardingDisplayed() }
        ).also { pageModeOnboardingOverlay = it }.show(target)
    }

    private fun onPageModeGuideTargetInvalidated() {
        dismissPageModeOnboarding()
    }

    private fun onPageModeOnboardingAcknowledged() {
        dismissPageModeOnboarding()
        // The request runs the policy again, now with pageModeGuideShown true.
        requestPageModeOnboarding()
    }

    private fun onPageModeOnboardingDisplayed() {
        // The persisted flag is written when the overlay reports it was displayed, not when it is
        // created.
        PageModeOnboardingSp.markShown()
    }

    private fun saveLaunchOptions(bundle: Bundle?) {
        // Cleared first so values from an earlier intent don't survive into the new binding.
        launchOptions.clear()
        bundle?.let { args ->
            args.keySet().forEach { key ->
                val value = args.getString(key)
                // getString yields null for non-string extras, so those and empty strings are
                // dropped.
                if (!value.isNullOrEmpty()) launchOptions[key] = value
            }
        }
        logger.info("saveLaunchOptions: $launchOptions")
    }

    // 更新发布入口可见性（引导中隐藏入口）
    private fun updatePublishEntryVisibility(visible: Boolean) {
        val paperEntryService = ServiceLoader.findService(
            PagerComponentService::class,
            ComponentScene.SCENE_PLAY_GROUND.scene
        )
        paperEntryService?.setPublishEntryVisible(visible)
    }

    /**
     * Can run with nothing showing: each step skips its own null state, but the publish entry is
     * still set visible.
     */
    private fun dismissPageModeOnboarding() {
        // The retry listener goes first so it can't start a new request while the teardown is in
        // progress.
        removeViewPreDrawListener()
        onboardingCancellation?.invoke()
        onboardingCancellation = null
        pageModeOnboardingOverlay?.removeOverlay()
        pageModeOnboardingOverlay = null
        // 引导关闭后恢复发布按钮
        updatePublishEntryVisibility(true)
    }

    private fun removeViewPreDrawListener() {
        val targetView = preDrawView
        val listener = preDrawListener
        // Removing from a ViewTreeObserver that is no longer alive throws, hence the isAlive
        // check; the fields are cleared either way.
        if (targetView != null && listener != null && targetView.viewTreeObserver.isAlive) {
            targetView.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawView = null
        preDrawListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentActivity = activity ?: return
        // Forwards results so the share flow can finish callbacks it started from this fragment.
        ShareManager.getInstance(currentActivity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        logger.info("onDestroyView")
        // Torn down while the view still exists, which also removes the pre-draw listener from its
        // observer.
        dismissPageModeOnboarding()
        // cancelChildren rather than cancel keeps the scope usable, so a recreated view can
        // subscribe again.
        coroutineScope.coroutineContext.cancelChildren()
        // Drops this scene's services so the next initComponent registers fresh ones bound to the
        // new view.
        ServiceLoader.unregisterService(ComponentScene.SCENE_PLAY_GROUND.scene)
        PlayGroundLauncher.clearCategoryScenes()
        componentContainer = null
        userCommentPanel = null
        bottomShadowView = null
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        FlashAppPerfMonitor.cancelSquareFirstVisibleIfNeeded()
    }
    override fun onResume() {
        super.onResume()
        // Posted with a 1000 ms delay on the shared UI handler; nothing removes it in onPause.
        UiHandler.postDelayed(FlashAppCenterRunnable(this@FlashAppCenterFragment), 1000)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logger.info("onHiddenChanged, hidden=$hidden")
        // 设置刷新率
        applyRefreshRate(!hidden)
        // Binds the page view only when becoming visible; a hidden call returns at once.
        exposePage(hidden)
        if(hidden) {
            FlashAppPerfMonitor.cancelSquareFirstVisibleIfNeeded()
            // 广场 Fragment 从可见变为隐藏，重置引导展示状态
            pageModeGuideShown = false
            // Leaving visibility always ends the onboarding, even in the middle of showing.
            dismissPageModeOnboarding()
        }

        // With no view, the steps above still ran, but tab selection, onboarding and the list
        // notices are skipped.
        if (view == null) {
            logger.info("onHiddenChanged view is null")
            return
        }
        if (!hidden) {
            onTabSelected()
            requestPageModeOnboarding()
        }
        // 通知广场及各分类列表可见性变化
        view?.post(FlashAppCenterRefreshRunnable(hidden))
    }

    // 页面被选中时通知 Pager
    fun onTabSelected() {
        logger.info("onTabSelected")
        // The service is null if the container hasn't registered it yet, and the call is then
        // skipped.
        val playGroundService = ServiceLoader.findService(PagerComponentService::class, ComponentScene.SCENE_PLAY_GROUND.scene)
        playGroundService?.onTabSelected()
    }

    // 可见时使用新的启动参数重新绑定 PV
    override fun onNewIntent(intent: Intent) {
        // 更新启动参数缓存
        saveLaunchOptions(intent.extras)
        
        super.onNewIntent(intent)
        if (!isHidden && view != null) {
            logger.info("onNewIntent, re-bindPage with updated launchOptions: $launchOptions")
            
            // Launch values are put last and win on shared keys; with spmParams {src=a} and
            // launchOptions {src=b} the page is bound with src=b.
            val finalParams = HashMap<String, String>()
            finalParams.putAll(spmParams)
            finalParams.putAll(launchOptions)
            LPSpmUtil.bindPage(view!!, "a5053.b145492", finalParams)
        }
    }

    // 可见时绑定 PageView 曝光
    private fun exposePage(hidden: Boolean) {
        // The same merge as in onNewIntent, and the same spm id, so both paths bind the page
        // identically.
        if (hidden || view == null) return
        val finalParams = HashMap<String, String>()
        finalParams.putAll(spmParams)
        finalParams.putAll(launchOptions)
        
        logger.info("expose bindPage, spmId=a5053.b145492, launchOptions=$launchOptions, finalParams=$finalParams")
        LPSpmUtil.bindPage(view!!, "a5053.b145492", finalParams)
        pageExposed = true
    }

    override fun onBackPressed(): Boolean {
        logger.info("onBackPressed")
        // 处理 Feed 评论详情面板的回退逻辑
        if (handleFeedPostPanelBack()) {
            return true  // 已处理，拦截返回
        }

        val commentPanelVisible = userCommentPanel?.isDrawerShown() == true
        if (commentPanelVisible) {
            // Back is consumed by closing the drawer; the publish menu is left as it is.
            userCommentPanel?.hideCommentPanel()
        } else {
            // 关闭发布入口菜单
            val paperEntryService = ServiceLoader.findService(
                PagerComponentService::class,
                ComponentScene.SCENE_PLAY_GROUND.scene
            )
            // The publish menu is closed, but back is still not consumed.
            paperEntryService?.hidePublishEntryMenu()
            // 不拦截返回
            return false
        }
        return true
    }

    /**
     * 处理 Feed 评论详情面板的回退逻辑
     * 分两级返回：
     * 1. Full 状态 -> 收回到 Half 状态
     * 2. Half 状态 -> 隐藏到 Hidden 状态
     * 3. Hidden 状态 -> 不处理，允许离开页面
     * @return 是否已处理该回退事件
     */
    private fun handleFeedPostPanelBack(): Boolean {
        // The same flag decides in assembleFragment whether the extra flag-gated component is
        // added, so with it off this check is skipped.
        if (!SquareDataManager.isFeedsTopFlagEnabled) return false

        val feedPostDetailService = ServiceLoader.findService(
            FeedPostDetailPanelService::class,
            ComponentScene.SCENE_PLAY_GROUND.scene
        )

        // A missing service means no panel is handling back, so false is returned.
        if (feedPostDetailService != null) {
            when (feedPostDetailService.panelState) {
                FeedPostDetailPanelState.Full -> {
                    logger.info("onBackPressed: collapse feed post detail panel to half")
                    feedPostDetailService.resetPanel()
                    return true
                }
                FeedPostDetailPanelState.Half -> {
                    logger.info("onBackPressed: hide feed post detail panel")
                    feedPostDetailService.dismiss()
                    return true
                }
                FeedPostDetailPanelState.Hidden -> {
                    // 不拦截，允许离开页面
                }
            }
        }
        return false
    }

    private fun initComponent(view: View) {
        // Services left from an earlier container are removed so they can't answer lookups for the
        // new one.
        ServiceLoader.unregisterService(ComponentScene.SCENE_PLAY_GROUND.scene)
        // Must exist before assemble, because createFragmentValue dereferences it with !! while
        // components are built.
        userCommentPanel = UserCommentPanel()
        val containerFragment = ComponentContainer(ComponentScene.SCENE_PLAY_GROUND.scene, view, this)
        // fnRecv casts the callback object to a receiver function for assemble.
        containerFragment.assemble(fnRecv(FlashAppCenterComponentFunction(this@FlashAppCenterFragment)))
        componentContainer = containerFragment
    }

    /**
     * 确保 componentContainer 已初始化，仅在需要时创建容器。
     */
    fun ensureComponentInitialized() {
        // Returns early once a container exists, so initComponent is not run twice for the same
        // view.
        if (componentContainer != null) return
        val existingView = view ?: run {
            logger.error("ensureComponentInitialized, view is null, skip")
            return
        }
        logger.info("ensureComponentInitialized, trigger initComponent")
        initComponent(existingView)
    }

    companion object {
        /**
         * The cast checks only that f is a Function0; the return type R is not checked.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * The cast checks only that f is a Function1; the receiver type A is not checked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun assembleFragment(fragment: FlashAppCenterFragment, creator: ComponentCreator): Any {
            // Components are added in this order, with the flag-gated one inserted before the
            // last.
            creator.addComponent(fnRecv(FlashAppCenterBuilderFunction2()))
            creator.addComponent(fnRecv(FlashAppCenterBuilderFunction()))
            creator.addComponent(fnRecv(FlashAppCenterBuilderFunction3(fragment)))
            if (SquareDataManager.isFeedsTopFlagEnabled) {
                creator.addComponent(fnRecv(FlashAppCenterBuilderFunction4()))
            }
            creator.addComponent(fnRecv(FlashAppCenterBuilderFunction1()))
            // Returns Unit typed as Any, as do the builder functions below.
            return Unit
        }

        @JvmStatic
        fun addPagerBuilder(builder: ComponentBuilder): Any {
            // The provider supplies the instance lazily, and the parent id places it in the pager
            // slot.
            builder.setInstance(fn0(FlashAppCenterProvider1()))
            builder.setParentId(R.id.fl_pager_view)
            return Unit
        }

        @JvmStatic
        fun addInputPanelBuilder(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FlashAppCenterProvider2()))
            builder.setParentId(R.id.fl_inputpanel_view)
            return Unit
        }

        @JvmStatic
        fun addCommentBuilder(fragment: FlashAppCenterFragment, builder: ComponentBuilder): Any {
            // The only provider given the fragment; its instance goes into the comment slot.
            builder.setInstance(fn0(FlashAppCenterProvider4(fragment)))
            builder.setParentId(R.id.fl_comment_view)
            return Unit
        }

        /** The feed post detail panel shares fl_comment_view with the comment panel. */
        @JvmStatic
        fun addCommentPanelBuilder(builder: ComponentBuilder): Any {
            builder.setInstance(fn0(FlashAppCenterProvider3()))
            builder.setParentId(R.id.fl_comment_view)
            return Unit
        }

        @JvmStatic
        fun addPlaceholderBuilder(builder: ComponentBuilder): Any {
            // No parent id is set here, unlike the other builders.
            builder.setInstance(fn0(FlashAppCenterSupplier()))
            return Unit
        }

        @JvmStatic
        fun createDefaultValue(): PagerComponent = PagerComponent()

        @JvmStatic
        fun createEmptyValue(): CommentInputComponent = CommentInputComponent()

        @JvmStatic
        fun createInitialValue(): FeedPostDetailPanelComponent = FeedPostDetailPanelComponent()

        /**
         * Throws if called before initComponent has created the panel or after onDestroyView has
         * cleared it.
         */
        @JvmStatic
        fun createFragmentValue(fragment: FlashAppCenterFragment): UserCommentPanel = fragment.userCommentPanel!!

        @JvmStatic
        fun getRepeatClickComponent(): FlashAppCenterRepeatClickComponent = FlashAppCenterRepeatClickComponent()

        /** Delayed 1000 ms after resume; not tied to the fragment staying resumed. */
        @JvmStatic
        fun notifyFragmentValidStatic(fragment: FlashAppCenterFragment) {
            fragment.logger.info("onResume notifyFragmentValid")
            // Runs even if the fragment has paused or been hidden during the delay.
            TorchInterceptor.getInstance().notifyFragmentValid(fragment)
        }

        /** Tells the square and each category list that the fragment's visibility changed. */
        @JvmStatic
        fun notifySquareVisibilityStatic(hidden: Boolean) {
            val service = ServiceLoader.findService(SquareListService::class, ComponentScene.SCENE_PLAY_GROUND.scene)
            // The square list and each category scene get the same flag, true meaning visible.
            service?.onFragmentVisibilityChanged(!hidden)
            for (type in PlayGroundLauncher.getCategorySceneList()) {
                val categoryService = ServiceLoader.findService(SquareListService::class, type)
                categoryService?.onFragmentVisibilityChanged(!hidden)
            }
        }

        /** Retries the onboarding before the next draw; returning true lets the frame draw. */
        @JvmStatic
        fun triggerPageModeOnboardingStatic(fragment: FlashAppCenterFragment): Boolean {
            // Always returns true, so the pending frame is never cancelled.
            fragment.requestPageModeOnboarding()
            return true
        }
    }

    // 设置刷新率：可见时锁 60fps，隐藏时恢复默认
    private fun applyRefreshRate(lock60fps: Boolean) {
        // Two gates apply: the pool policy switch and a remote config value that defaults to true.
        if (!WebViewPoolPolicy.isLockRefreshRateEnabled()) return
        val cfg = ServiceLoader.findGlobalService(ConfigService::class)
        if (!cfg.getConfigBoolean("LP_CJ_SQUARE_LOCK_REFRESH_RATE_60", true)) return
        val act = activity ?: return
        // A finishing or destroyed activity's window is left untouched.
        if (act.isFinishing || act.isDestroyed) return
        try {
            val window = act.window
            val lp = act.window.attributes
            // 60f asks for 60 Hz; 0f clears the preference so the system picks the rate.
            lp.preferredRefreshRate = if (lock60fps) 60f else 0f
            // The attributes are assigned back because the window applies changes only through
            // this setter.
            window.attributes = lp
            logger.info("applyRefreshRate, lock60fps: $lock60fps")
        } catch (e: Exception) {
            logger.error("applyRefreshRate failed", e)
        }
    }

}
