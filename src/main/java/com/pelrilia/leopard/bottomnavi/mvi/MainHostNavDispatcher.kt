/*
 * Lets code outside the host screen drive bottom-tab navigation through whichever
 * MainHostNavViewModel is attached, by turning calls into MainHostNavUIEvent dispatches and
 * reading selection and visibility from that view model's state. While no view model is attached,
 * dispatch calls do nothing and getters return null or a default. Flash and openEye navigation
 * requests are parked in volatile fields until the host is ready, and are then relayed by
 * onHostReady or by a later dispatch attempt. The object also holds host-supplied callbacks for
 * tab changes, back handling and drawer slides, and resets the bottom bar's view transforms after
 * animations.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleDispatcher
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigHelper
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level ="product", Product = "默认业务")
object MainHostNavDispatcher {

    /**
     * Every event dispatch and state read goes through this reference. A null value makes those
     * calls no-ops, so whatever they request is lost rather than queued.
     */
    @Volatile
    @get:JvmName("viewModelValue") @set:JvmName("viewModelValue")
    var viewModel: MainHostNavViewModel? = null

    @Volatile
    private var tabChangeCallback: ((MainHostTabTarget) -> Unit)? = null

    @Volatile
    @get:JvmName("onBackActionValue") @set:JvmName("onBackActionValue")
    var onBackAction: (() -> Unit)? = null

    @Volatile
    private var drawerSlideListener: ((Float, Int) -> Unit)? = null

    @Volatile
    private var lastSelectedTargetSync: MainHostTabTarget? = null

    /**
     * A value of 0 means no request is recorded. consumeRecentFlashRequest resets it to 0 after
     * reading it.
     */
    @Volatile
    private var flashRequestTime: Long = 0L

    /**
     * Only the latest args are kept, so a second post before dispatch overwrites the first.
     */
    @Volatile
    private var pendingFlashArgs: Bundle? = null

    /** 待处理的 openEye subTabId，非空表示有待接力的 openEye 导航请求 */
    @Volatile
    private var pendingOpenEyeSubTabId: String? = null

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MainHostNavDispatcher")

    /**
     * This defaults to true when no view model is attached, so resetBottomNavViews still restores
     * the layer alphas in that case.
     */
    val isBottomNavVisible: Boolean
        get() = viewModel?.state?.isBottomNavVisible ?: true

    val selectedTarget: MainHostTabTarget?
        get() = viewModel?.state?.selectedTarget

    val lastSelectedTarget: MainHostTabTarget?
        get() = viewModel?.state?.lastSelectedTarget

    fun getPreviousSelectedTarget(): MainHostTabTarget? =
        viewModel?.state?.previousTarget

    fun <A> subscribeState(scope: CoroutineScope, prop1: KProperty1<MainHostNavState, A>, action: suspend (A) -> Unit) {
        viewModel?.selectSubscribe(scope, prop1, action)
    }

    fun setViewModel(vm: MainHostNavViewModel?) {
        viewModel = vm
    }

    fun setTabChangeCallback(callback: ((MainHostTabTarget) -> Unit)?) {
        tabChangeCallback = callback
    }

    fun setOnBackAction(action: (() -> Unit)?) {
        onBackAction = action
    }

    fun getOnBackAction(): (() -> Unit)? = onBackAction

    fun closeLensAndRestoreTab() {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.CloseLensAndRestorePreviousTab)
    }

    fun setLastSelectedTargetSync(target: MainHostTabTarget?) {
        lastSelectedTargetSync = target
    }

    fun getLastSelectedTargetSync(): MainHostTabTarget? = lastSelectedTargetSync

    fun setDrawerSlideListener(listener: ((Float, Int) -> Unit)?) {
        drawerSlideListener = listener
    }

    fun getDrawerSlideListener(): ((Float, Int) -> Unit)? = drawerSlideListener

    fun setHostBottomNavVisible(visible: Boolean) {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.SetHostBottomNavVisible(visible))
    }

    fun setTitleBarBackgroundColor(color: Int?) {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.SetTitleBarBackgroundColor(color))
    }

    fun getTabChangeCallbackSync(): ((MainHostTabTarget) -> Unit)? = tabChangeCallback

    private var resetTabsCallback: (() -> Unit)? = null

    fun setOnResetTabs(callback: (() -> Unit)?) {
        resetTabsCallback = callback
    }

    fun onHostAttached() {
        logger.info("onHostAttached, selected=${selectedTarget?.tabId}")
    }

    /** The host navigation is ready: relay the requests posted before it was. */
    fun onHostReady() {
        // Flash is tried before openEye, and neither check depends on the other, so both pending
        // requests can fire in one call.
        dispatchPendingFlashNavigation()
        dispatchPendingOpenEyeNavigation()
    }

    fun onLiveCallNotificationOpened() {
        logger.info("onLiveCallNotificationOpened, selected=${selectedTarget?.tabId}")
    }

    fun selectHostTab(tabId: String, keepBottomNav: Boolean = false) {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.ClickTab(tabId, keepBottomNav))
    }

    /**
     * With no view model the left side is null, which never equals a non-null tabId, so the result
     * is false.
     */
    fun isTabSelected(tabId: String): Boolean = viewModel?.state?.selectedTarget?.tabId == tabId

    fun setLeftMenuVisible(visible: Boolean) {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.SetLeftMenuVisible(visible))
    }

    fun setLeftDrawerOpen(open: Boolean) {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.SetLeftDrawerOpen(open))
    }

    fun resetLeftMenuVisibilityToTabDefault() {
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.ResetLeftMenuVisibilityToTabDefault)
    }

    fun dispatchLeftDrawerSlide(slideOffset: Float, drawerWidthPx: Int) {
        // The listener runs synchronously and before the event, so it still receives slide offsets
        // when no view model is attached.
        drawerSlideListener?.invoke(slideOffset, drawerWidthPx)
        viewModel?.dispatchUIEvent(MainHostNavUIEvent.SetLeftDrawerSlide(slideOffset, drawerWidthPx))
    }

    fun getViewModel(): MainHostNavViewModel? = viewModel

    fun postFlashNavigation(args: Bundle) {
        val currentTab = viewModel?.state?.selectedTarget?.tabId
        logger.info("postFlashNavigation, currentTab=$currentTab, args tabId=${args.getString("tabId")}")
        // This only stores the args. requestFlashNavigation also dispatches them, and the args
        // stay here until consumePendingFlashArgs takes them.
        pendingFlashArgs = args
    }

    fun consumePendingFlashArgs(): Bundle? {
        // The args are returned and the field is cleared, so a second call returns null.
        return pendingFlashArgs.also { pendingFlashArgs = null }
    }

    fun hasPendingFlashArgs(): Boolean = pendingFlashArgs != null

    fun dispatchPendingFlashNavigation(): Boolean {
        // The Boolean reports only whether a request exists. True is also returned when the
        // request is still waiting.
        if (pendingFlashArgs == null) return false
        val vm = viewModel
        if (vm == null || tabChangeCallback == null) {
            logger.info("dispatchPendingFlashNavigationIfReady, host navigation not ready, keep pending")
            return true
        }
        val currentTab = vm.state.selectedTarget?.tabId
        // Dispatch takes two calls. If the current tab is not homeFlashapp, this call only
        // dispatches ClickTab and keeps the args pending. A later call made while homeFlashapp is
        // selected invokes the callback with FLASH.
        if (currentTab != "homeFlashapp") {
            logger.info("dispatchPendingFlashNavigationIfReady, switch nav state to flash")
            vm.dispatchUIEvent(MainHostNavUIEvent.ClickTab("homeFlashapp"))
            return true
        }
        logger.info("dispatchPendingFlashNavigationIfReady, already on flash, dispatch to host")
        tabChangeCallback?.invoke(MainHostTabTarget.FLASH)
        return true
    }

    fun requestFlashNavigation(args: Bundle) {
        postFlashNavigation(args)
        dispatchPendingFlashNavigation()
    }

    fun recordFlashRequestTime() {
        flashRequestTime = System.currentTimeMillis()
    }

    fun consumeRecentFlashRequest(): Boolean {
        val startTime = flashRequestTime
        // Example: a request recorded at 10000 ms and consumed at 11200 ms gives a cost of 1200,
        // which is within 1500, so the result is true. At 11600 ms the result would be false.
        // Either way the time is cleared, so only the first consume can succeed.
        if (startTime <= 0L) return false
        val costMs = System.currentTimeMillis() - startTime
        flashRequestTime = 0L
        return costMs <= 1500L
    }

    /**
     * 记录待处理的 openEye 导航请求，
     * 由 [dispatchPendingOpenEyeNavigation] 在宿主导航就绪后进行接力。
     */
    fun postOpenEyeNavigation(subTabId: String) {
        logger.info("postOpenEyeNavigation, subTabId=$subTabId")
        pendingOpenEyeSubTabId = subTabId
    }

    /**
     * 接力 [postOpenEyeNavigation] 记录的请求；宿主导航未就绪时继续保留。
     *
     * @return true 表示存在待处理的 openEye 请求（已接力或继续等待）
     */
    fun dispatchPendingOpenEyeNavigation(): Boolean {
        val subTabId = pendingOpenEyeSubTabId ?: return false
        // Unlike flash, this relay needs only a view model and no tab-change callback.
        if (viewModel == null) {
            logger.info("dispatchPendingOpenEyeNavigationIfReady, host navigation not ready, keep pending")
            return true
        }
        // The request is cleared before it is replayed, so each posted subTabId is relayed at most
        // once.
        pendingOpenEyeSubTabId = null
        logger.info("dispatchPendingOpenEyeNavigationIfReady, replay openEye navigation, subTabId=$subTabId")
        // The bottom nav is kept only when the knowledge bubble is disabled, and the bubble is
        // then shown for the sub-tab.
        selectHostTab("homeOpenEye", keepBottomNav = !ConfigHelper.isKnowledgeBubbleEnabled())
        KnowledgeBubbleDispatcher.showWithTab(subTabId)
        return true
    }

    /**
     * 恢复底部导航栏的显示和动画状态，确保底栏各子 View 的状态正确。
     */
    fun resetBottomNavViews(activity: Activity) {
        // 确保导航栏容器可见且位置正确（取消可能残留的平移）
        val navContainer = activity.findViewById<View>(R.id.fl_bottom_navi_container)
        if (navContainer != null) {
            navContainer.translationY = 0f
            navContainer.translationX = 0f
            navContainer.visibility = View.VISIBLE
            // 清除可能遗留的 clipBounds
            navContainer.clipBounds = null
        }

        // 恢复 LeopardBottomNavView 的子 View 和触摸状态
        val navView = activity.findViewById<LeopardBottomNavView>(R.id.bottom_nav_view)
        if (navView != null) {
            // 主 Tab 时 Y 方向偏移 13.5dp，其它 Tab 不偏移
            val lift = 13.5f * navView.context.resources.displayMetrics.density
            navView.translationY = if (selectedTarget == MainHostTabTarget.MAIN) lift else 0f
            navView.translationX = 0f
            // This drops any touch interception left by a previous gesture, so the bar handles
            // touches normally again.
            navView.setOnTouchListener(null)
            navView.setTouchPassThrough(false)
            // 底栏可见时恢复各层的可见性和透明度
            if (isBottomNavVisible) {
                navView.visibility = View.VISIBLE
                navView.alpha = 1f
                navView.tabBarBgView.alpha = 1f
                // The selection pill is made fully transparent, while the other layers are made
                // opaque.
                navView.selectionPillView.alpha = 0f
                navView.rootTabContainer.alpha = 1f
            }
        }
    }

    /**
     * 主页聊天返回时，恢复宿主底栏并切回聊天 Tab。
     */
    fun restoreBottomNavForChatReturn(activity: Activity) {
        logger.info("restoreHostBottomNavForMainChatReturn")
        // resetBottomNavViews reads selectedTarget and isBottomNavVisible from state, so the lift
        // and alpha it applies follow whatever that state holds when it runs after these two
        // dispatches.
        setHostBottomNavVisible(true)
        selectHostTab("homeChat")
        resetBottomNavViews(activity)
    }
}
