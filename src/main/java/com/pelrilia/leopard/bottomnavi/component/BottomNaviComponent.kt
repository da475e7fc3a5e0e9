/*
 * Drives the host's bottom tab bar. onViewCreated fills the nav view with the enabled tabs, wires
 * the click, insets, layout and drawer-slide listeners, subscribes to the view model's selected
 * target and bottom-nav visibility, and registers the login receiver. Each selected target goes
 * through applyTabTarget to applyTabTargetNow. That method selects the tab, then either resizes at
 * once or animates the width when the change is between MAIN and another target, and calls
 * onTargetSelected on a real change. Instance fields such as appliedTarget, suppressAnimation,
 * modeSwitching and the badge map are shared with the companion's static helpers, which the
 * listener and runnable objects call back into.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.animation.ValueAnimator
import android.app.Activity
import android.content.IntentFilter
import android.content.res.Configuration
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.DecelerateInterpolator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.BottomNavBlurBgView
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavTab
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavTabStyle
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.anim.BottomNavAnimatorListener
import com.pelrilia.leopard.bottomnavi.anim.BottomNavBlurAnimation
import com.pelrilia.leopard.bottomnavi.anim.BottomNavHeightSupplier
import com.pelrilia.leopard.bottomnavi.anim.BottomNavStateAction
import com.pelrilia.leopard.bottomnavi.anim.BottomNavSupplier
import com.pelrilia.leopard.bottomnavi.anim.ComponentKeyRunnable
import com.pelrilia.leopard.bottomnavi.anim.ComponentRunnable
import com.pelrilia.leopard.bottomnavi.anim.FunctionRunnable
import com.pelrilia.leopard.bottomnavi.anim.LayoutChangeListener
import com.pelrilia.leopard.bottomnavi.anim.NavAnimatorListener
import com.pelrilia.leopard.bottomnavi.anim.NavTextRunnable
import com.pelrilia.leopard.bottomnavi.anim.NavViewComponentRunnable
import com.pelrilia.leopard.bottomnavi.anim.TabTargetRunnable
import com.pelrilia.leopard.bottomnavi.anim.TabTargetUpdateRunnable
import com.pelrilia.leopard.bottomnavi.anim.WindowInsetsListener
import com.pelrilia.leopard.bottomnavi.config.BottomTabConfigHelper
import com.pelrilia.leopard.bottomnavi.monitor.BottomNavMonitor
import com.pelrilia.leopard.bottomnavi.mvi.LiveCallTabClickTimestampHolder
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavState
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavViewModel
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import com.pelrilia.leopard.bottomnavi.anim.BottomNavTabMapper
import com.pelrilia.leopard.bottomnavi.anim.ComponentFloatIntegerFunction


fun resolveDisplayMode(isShowingNext: Boolean): String = if (isShowingNext) "next" else "normal"

/**
 * The host's bottom tab bar. It builds LeopardBottomNavView from the tab config, turns tab clicks
 * into ClickTab events of the nav view model, follows the selected target (pill, sizes, the
 * flat MAIN style against the wider style of the other tabs) and the bottom nav visibility, and
 * hands every newly selected target to onTargetSelected, which switches the host's tab page.
 * Other parts reach it as BottomNaviService in the SCENE_MAIN_NAVI scene.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNaviComponent(
    val navViewModel: MainHostNavViewModel,
    private val onTargetSelected: (MainHostTabTarget) -> Unit
) : UIComponent(), BottomNaviService, OnConfigurationChangedExtension {

    /**
     * Shared with BottomNaviComponentLoginReceiver, which logs each of its login branches through
     * this logger.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("BottomNaviComponent")

    /**
     * Null until onViewCreated finds the nav view, and it stays null if none is found. Most
     * methods below return early or skip the view on null, so calls made before view creation do
     * nothing to the screen.
     */
    @get:JvmName("navView")
    var bottomNavView: LeopardBottomNavView? = null
        private set

    /**
     * Read live from the view model state rather than from appliedTarget, so it can run ahead of
     * the view while a posted apply is still pending.
     */
    @get:JvmName("currentTab")
    val currentTabId: String
        get() = navViewModel.state.selectedTarget.tabId

    /** A tab the user asked for while logged out; the login receiver switches to it on login. */
    var pendingTabAfterLogin: String? = null
    /**
     * Read and reset by the login receiver on success and on cancel; when it is true at login
     * success, the tab switch is skipped.
     */
    var pendingAttributionAfterLogin: Boolean = false

    /** Applies a fallback bottom margin when no window insets arrive within 500 ms. */
    val insetsFallbackRunnable: Runnable = ComponentRunnable(this)

    /**
     * The last target pushed to the view. It is null until the first apply, which keeps that first
     * apply unanimated; its nullness is also passed to the visibility collector.
     */
    private var appliedTarget: MainHostTabTarget? = null
    /**
     * One-shot flag. suppressNextTabAnimation sets it, and the next applyTabTargetNow clears it
     * whether or not that apply would have animated.
     */
    private var suppressAnimation = false
    /**
     * Set as soon as any window insets arrive. After that runInsetsFallback does nothing, so a
     * late fallback cannot overwrite the inset-based margin.
     */
    private var insetsApplied = false
    /**
     * True while the width animation between MAIN and another target runs; during that time
     * runAfterFlatToNormal queues actions instead of posting them.
     */
    private var modeSwitching = false
    /**
     * The current show/hide animator. It is cancelled before each new visibility change and on
     * destroy, so two animators never drive alpha at the same time.
     */
    private var visibilityAnimator: ValueAnimator? = null
    /**
     * Only finishFlatToNormal drains this list, posting each action to the view in insertion order
     * and then clearing it.
     */
    private val afterFlatToNormal = mutableListOf<() -> Unit>()
    /**
     * Insertion-ordered map from tabId to badge text. Showing a badge for the same tabId again
     * replaces its text, and hiding removes the entry, so applyDeferredBadge re-shows exactly the
     * visible badges.
     */
    private val badges = LinkedHashMap<String, String>()
    /**
     * Registered in onViewCreated and unregistered in onDestroy.
     */
    private val loginReceiver = BottomNaviComponentLoginReceiver(this)

    override fun layoutResource(): Int = R.layout.biz_cmp_bottom_navi

    /**
     * Intentionally empty; the component takes all its state from navViewModel rather than from
     * bound data.
     */
    override fun <DATA> bindData(data: DATA) {
    }

    /**
     * Publishes this component under BottomNaviService so other components can look it up as that
     * service.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(BottomNaviService::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Accepts the nav view either as a child with id bottom_nav_view or as the root view
        // itself. If neither is found, bottomNavView stays null and no listener or receiver is
        // registered.
        val navView = view.findViewById<LeopardBottomNavView>(R.id.bottom_nav_view) ?: (view as? LeopardBottomNavView) ?: return
        bottomNavView = navView
        val selected = navViewModel.state.selectedTarget
        // Tabs follow the enabled tab config in order. The currently selected target's tabId is
        // marked selected from the start, so the first frame already shows the right tab.
        navView.setTabs(BottomTabConfigHelper.enabledTabs().map { toNavTab(it.tabId, it.name, it.imgUrl, it.selectedImgUrl) }, selected.tabId)
        // fn1 casts the mapper to the listener's function type without a check, so the mapper must
        // really be callable with one tab argument.
        navView.setOnTabClickListener(fn1(BottomNavTabMapper(navView, this)))
        // Drawn transparent until the first pre-draw, when the startup shell is hidden.
        navView.alpha = 0f
        navView.viewTreeObserver.addOnPreDrawListener(AlphaRestoreOnPreDrawListener(navView, this))
        navView.setOnApplyWindowInsetsListener(WindowInsetsListener(this, navView))
        navView.addOnAttachStateChangeListener(BottomNavInsetsAttachListener(this))
        (view.parent as? View)?.addOnLayoutChangeListener(LayoutChangeListener(this))
        // Sizes are applied here before any target event arrives, so the bar already has the width
        // of the initial selection.
        applyDimensions(navView, selected)
        @Suppress("UNCHECKED_CAST")
        MainHostNavDispatcher.setDrawerSlideListener(ComponentFloatIntegerFunction(this) as (Float, Int) -> Unit)
        // Both subscriptions run in componentScope, so they stop delivering when that scope ends.
        navViewModel.selectSubscribe(componentScope, MainHostNavState::selectedTarget, SelectedTargetCollector(this))
        navViewModel.selectSubscribe(componentScope, MainHostNavState::isBottomNavVisible) { visible ->
            BottomNavVisibilityCollector(this).invoke(visible, appliedTarget != null)
        }
        // Covers the three actions that BottomNaviComponentLoginReceiver handles: login success,
        // logout and login cancel.
        val filter = IntentFilter().apply {
            addAction(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS)
            addAction(LoginReceiver.LEOPARD_ALIPAY_LOGIN_OUT)
            addAction(LoginReceiver.LEOPARD_ALIPAY_LOGIN_CANCEL)
        }
        // Registered with the nav view's context; onDestroy unregisters through the same view's
        // context.
        LocalBroadcastManager.getInstance(navView.context).registerReceiver(loginReceiver, filter)
    }

    /**
     * Undoes onViewCreated's registrations: the receiver, any pending insets fallback, the global
     * drawer listener and a running visibility animation. If no view was ever found, only the
     * listener and the animator are cleared.
     */
    override fun onDestroy() {
        bottomNavView?.let {
            LocalBroadcastManager.getInstance(it.context).unregisterReceiver(loginReceiver)
            it.removeCallbacks(insetsFallbackRunnable)
        }
        MainHostNavDispatcher.setDrawerSlideListener(null)
        visibilityAnimator?.cancel()
        super.onDestroy()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val view = bottomNavView ?: return
        // The target is read now but applied in a post, so the update runs after the pending
        // relayout for the new configuration.
        view.post(TabTargetRunnable(this, navViewModel.state.selectedTarget))
    }

    private fun toNavTab(tabId: String, title: String, url: String, selectedUrl: String): LeopardBottomNavTab {
        // Maps the four known tab ids to local icon pairs. The call tab uses one drawable for both
        // states, and any other id gets 0 for both icon resources.
        val (normal, selected) = when (tabId) {
            "homeChat" -> R.drawable.ic_main_chat_navigation_tab to R.drawable.ic_main_chat_navigation_tab_select
            "homeFlashapp" -> R.drawable.ic_flash_app_navigation_tab to R.drawable.ic_flash_app_navigation_tab_select
            "homeCall" -> R.drawable.ic_livecall_navigation_tab to R.drawable.ic_livecall_navigation_tab
            "homeOpenEye" -> R.drawable.ic_lens_navigation_tab to R.drawable.ic_lens_navigation_tab_select
            else -> 0 to 0
        }
        return LeopardBottomNavTab(tabId, title, normal, selected, url, selectedUrl, LeopardBottomNavTabStyle())
    }

    private fun dimensionsFor(view: View, target: MainHostTabTarget): BottomNavDimensions {
        // Uses the display width rather than the view's own width, so the result is the same
        // before layout as after.
        val screenWidth = view.resources.displayMetrics.widthPixels
        val large = BottomNavDeviceClassifier.isLargeScreenDevice(view.context, screenWidth)
        // The large-screen flag and the 20 dp and 94 dp values, converted to px, go into
        // computeDimensions together with the target.
        return BottomNavDimensionHelper.computeDimensions(target, screenWidth, large, 20.dp2px(), 94.dp2px())
    }

    private fun applyDimensions(view: LeopardBottomNavView, target: MainHostTabTarget) {
        val dims = dimensionsFor(view, target)
        val params = view.layoutParams
        // The params are written back only when the width really differs, which avoids a relayout
        // on every call; null params, as before the view is attached, skip the width.
        if (params != null && params.width != dims.navWidthPx) {
            params.width = dims.navWidthPx
            view.layoutParams = params
        }
        // Pill width and icon size are pushed on every call, even when the width is unchanged.
        view.setSelectionPillWidth(dims.pillWidthPx)
        view.setTabIconSize(dims.iconSizePx)
    }

    /** Called for each selected target the view model emits. */
    fun applyTabTarget(target: MainHostTabTarget) {
        val view = bottomNavView ?: return
        // A width of 0 means the view has not been laid out yet, so the apply is posted to run
        // after layout; otherwise it runs now.
        if (view.width == 0) view.post(TabTargetUpdateRunnable(this, target)) else applyTabTargetNow(this, target)
    }

    fun hideStartupShell() {
        // The shell is looked up in the activity rather than under the nav view. Nothing happens
        // if the view's context is not an Activity or if the shell is absent.
        val activity = bottomNavView?.context as? Activity ?: return
        activity.findViewById<View>(R.id.fl_bottom_navi_startup_shell)?.visibility = View.GONE
    }

    fun applyDeferredBadge() {
        val view = bottomNavView ?: return
        // Re-shows every stored badge in insertion order; hidden badges were removed from the map,
        // so they stay hidden.
        badges.forEach { (tabId, text) -> view.showBadge(tabId, text) }
    }

    fun playSelectionPillAnimation(tabName: String, tabId: String) {
        val view = bottomNavView ?: return
        val pill = view.selectionPillView
        // Cancelling first stops a running pill animation, so the new one starts from the pill's
        // current position instead of competing with it.
        pill.animate().cancel()
        pill.animate().translationX(view.getTabCenterOffset(tabId)).alpha(1f).setDuration(PILL_DURATION).start()
    }

    /** A short bounce of the newly selected tab's icon; transitions may name a duration per tab. */
    fun playTabSwitchAnimation(tabName: String, tabId: String, tabTransitions: Map<*, *>) {
        val view = bottomNavView ?: return
        val icon = view.getTabIconView(tabId) ?: return
        // The per-tab entry must be a Number. For example, "homeChat" mapped to 400 gives 400 ms,
        // while a missing or non-number entry falls back to 250 ms.
        val duration = (tabTransitions[tabId] as? Number)?.toLong() ?: PILL_DURATION
        // Paired with onAnimEnd in the end listener, which also fires when the animator is
        // cancelled.
        BottomNavMonitor.onAnimStart(tabId, "tabSwitch")
        ValueAnimator.ofFloat(0.85f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                icon.scaleX = it.animatedValue as Float
                icon.scaleY = it.animatedValue as Float
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = BottomNavMonitor.onAnimEnd()
            })
            start()
        }
    }

    fun applyBottomNavVisibility(visible: Boolean, animate: Boolean) {
        val view = bottomNavView ?: return
        // Without animation the end state is set at once: hidden means GONE, alpha 0 and no
        // vertical offset.
        visibilityAnimator?.cancel()
        if (!animate) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
            view.alpha = if (visible) 1f else 0f
            view.translationY = 0f
            return
        }
        // With animation the view is made VISIBLE first so a show can fade in; hiding sets GONE
        // only on the final frame.
        view.visibility = View.VISIBLE
        // These three flags are shared, mutable state for the per-frame update. Their order
        // matches the visibleFlag, animatingFlag and isActiveFlag parameters of
        // onBlurAnimationUpdate.
        val visibleFlag = Ref.BooleanRef().apply { element = visible }
        val animating = Ref.BooleanRef().apply { element = true }
        val active = Ref.BooleanRef().apply { element = true }
        val update = BottomNavBlurAnimation(view.tabBarBgView, this, DecelerateInterpolator(), view, visibleFlag, view,
            animating, active) { if (visible) view.post(NavViewComponentRunnable(view, this)) }
        // The animator always runs from 0 to 1 over 250 ms; the direction is applied inside the
        // update rather than by reversing the animator.
        visibilityAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = PILL_DURATION
            addUpdateListener { update(it.animatedValue as Float) }
            start()
        }
    }

    override fun getBottomNavView(): LeopardBottomNavView? = bottomNavView

    override fun getCurrentTabId(): String = currentTabId

    override fun getCurrentTarget(): MainHostTabTarget = navViewModel.state.selectedTarget

    override fun hideTabBadge(tabId: String) {
        // Removing the entry keeps applyDeferredBadge from bringing the badge back later.
        badges.remove(tabId)
        bottomNavView?.hideBadge(tabId)
    }

    override fun showTabBadge(tabId: String, text: String) {
        // The badge is stored even when there is no view yet, so applyDeferredBadge can show it
        // later.
        badges[tabId] = text
        bottomNavView?.showBadge(tabId, text)
    }

    override fun setTabBadgeMargins(tabId: String, rightMarginDp: Int, topMarginDp: Int) {
        // Margins are not stored, so applyDeferredBadge does not re-apply them.
        bottomNavView?.setBadgeMargins(tabId, rightMarginDp, topMarginDp)
    }

    override fun runAfterFlatToNormal(action: () -> Unit) {
        // During a width switch the action waits in afterFlatToNormal; otherwise it is posted to
        // the view. post returns a non-null Boolean, so the action runs immediately only when
        // there is no view.
        if (modeSwitching) afterFlatToNormal.add(action) else bottomNavView?.post(FunctionRunnable(action)) ?: action()
    }

    override fun selectTab(tabId: String) {
        // Goes straight to the view model, skipping the guest-login gate and the switch monitor
        // that onTabClicked applies.
        navViewModel.dispatchUIEvent(MainHostNavUIEvent.ClickTab(tabId))
    }

    override fun setBottomNavVisible(visible: Boolean) {
        // The view follows through the isBottomNavVisible subscription set up in onViewCreated.
        navViewModel.dispatchUIEvent(MainHostNavUIEvent.SetHostBottomNavVisible(visible))
    }

    override fun showFlashAppNextDisplay() {
        // Shows the next-select icon with an empty title and hides the title view;
        // restoreFlashAppDefaultDisplay undoes both.
        bottomNavView?.setTabDisplay("homeFlashapp", "", R.drawable.ic_flash_app_navigation_tab_next_select)
        bottomNavView?.getTabTitleView("homeFlashapp")?.visibility = View.GONE
    }

    override fun restoreFlashAppDefaultDisplay() {
        val view = bottomNavView ?: return
        val tab = view.getTabs().firstOrNull { it.tabId == "homeFlashapp" } ?: return
        // The title view is made visible at once, and the tab's configured title is re-applied in
        // a post.
        view.getTabTitleView(tab.tabId)?.visibility = View.VISIBLE
        view.post(NavTextRunnable(this, tab.title))
    }

    override fun suppressNextTabAnimation() {
        // The next applyTabTargetNow then jumps to the new tab without animation, even if the
        // target changes.
        suppressAnimation = true
    }

    override fun revealSelectionPillAfterCollapse(tabId: String) {
        bottomNavView?.post(ComponentKeyRunnable(this, tabId))
    }

    /**
     * Scales the bar from 92% to full width around its horizontal center after startDelayMs. The
     * old pivot is saved here, and the end listener restores it and then snaps the pill to the
     * selected tab.
     */
    override fun requestExpandReveal(startDelayMs: Long) {
        val view = bottomNavView ?: return
        val pivot = view.pivotX
        view.pivotX = view.width / 2f
        ValueAnimator.ofFloat(0.92f, 1f).apply {
            startDelay = startDelayMs
            duration = PILL_DURATION
            addUpdateListener(NavAnimatorListener(view, this@BottomNaviComponent))
            addListener(BottomNaviComponentPlayExpandRevealBounceListener(view, pivot) {
                view.selectedTabId?.let { realignPillNow(this@BottomNaviComponent, it) }
            })
            start()
        }
    }

    companion object {
        /**
         * This cast is unchecked; a wrong function shape fails only when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * One duration of 250 ms shared by the pill, the default tab bounce, the visibility
         * change, the width switch and the expand reveal.
         */
        private const val PILL_DURATION = 250L

        @JvmStatic
        fun onTabClicked(view: LeopardBottomNavView, component: BottomNaviComponent, tab: LeopardBottomNavTab): Any {
            val tabId = tab.tabId
            if (tabId == "homeCall") {
                LiveCallTabClickTimestampHolder.recordTab3Click()
                // The call tab needs an account; the login receiver finishes the switch.
                if (AccountManagerService.isGuestMode()) {
                    component.pendingTabAfterLogin = tabId
                    AccountManagerService.openHalfScreenLogin("bottomNavi", null)
                    return Unit
                }
            }
            // Logs the switch start with the current tab before dispatching, since the view model
            // may change the current tab once it handles the event.
            BottomNavMonitor.onSwitchStart(component.currentTabId, tabId, System.currentTimeMillis())
            component.navViewModel.dispatchUIEvent(MainHostNavUIEvent.ClickTab(tabId))
            return Unit
        }

        @JvmStatic
        fun applyTabTargetNow(component: BottomNaviComponent, target: MainHostTabTarget) {
            val view = component.bottomNavView ?: return
            val previous = component.appliedTarget
            component.appliedTarget = target
            // Animation needs a previous target that differs from the new one, and no pending
            // suppression; the flag is cleared below either way.
            val animate = previous != null && previous != target && !component.suppressAnimation
            component.suppressAnimation = false
            view.selectTab(target.tabId)
            // True only when exactly one side is MAIN. MAIN to any other target gives true; two
            // non-MAIN targets give false.
            val flatChange = previous != null && (previous == MainHostTabTarget.MAIN) != (target == MainHostTabTarget.MAIN)
            if (animate && flatChange) {
                component.modeSwitching = true
                // previous is non-null here because flatChange requires it.
                val from = component.dimensionsFor(view, previous!!)
                val to = component.dimensionsFor(view, target)
                // The start and end widths are stored as a tag on the view: onFlatToNormalFrame
                // reads them on each frame, and restoreAfterNormalSwitch clears them.
                view.setTag(R.id.bottom_nav_view, intArrayOf(from.navWidthPx, to.navWidthPx))
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = PILL_DURATION
                    addUpdateListener(BottomNavAnimatorListener(component))
                    addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            // The two finishers' arguments match finishNormalToFlat and
                            // finishFlatToNormal respectively, chosen by whether the new target is
                            // MAIN.
                            if (target == MainHostTabTarget.MAIN) BottomNavSupplier(view, component).invoke()
                            else BottomNavHeightSupplier(view, view.height.toFloat(), component).invoke()
                        }
                    })
                    start()
                }
            } else {
                // Without the width animation, all sizes are set in one step.
                component.applyDimensions(view, target)
            }
            // The pre-draw listener is added on every call and receives !animate and an empty
            // per-tab duration map; invalidate forces a draw so that pass happens.
            view.viewTreeObserver.addOnPreDrawListener(ApplyTabTargetPreDrawListener(component, !animate, target.tabId, target, emptyMap<String, Long>()))
            view.invalidate()
            // Fires on the first apply, when previous is null, and on real changes only.
            // Re-applying the same target, as after a configuration change, does not switch pages
            // again.
            if (previous != target) component.onTargetSelected(target)
        }

        @JvmStatic
        fun onFlatToNormalFrame(component: BottomNaviComponent, animator: ValueAnimator) {
            val view = component.bottomNavView ?: return
            val widths = view.getTag(R.id.bottom_nav_view) as? IntArray ?: return
            val fraction = animator.animatedValue as Float
            val params = view.layoutParams ?: return
            // Linear interpolation truncated to an int. With widths [300, 500] and a fraction of
            // 0.25, the width is 300 + 200 × 0.25 = 350 px; once the tag is cleared, late frames
            // do nothing.
            params.width = (widths[0] + (widths[1] - widths[0]) * fraction).toInt()
            view.layoutParams = params
        }

        @JvmStatic
        fun finishFlatToNormal(view: LeopardBottomNavView, height: Float, component: BottomNaviComponent): Any {
            // Applies the final sizes for the target that was applied last and ends the switch
            // state.
            val target = component.appliedTarget ?: return Unit
            component.applyDimensions(view, target)
            component.modeSwitching = false
            // The queue is copied before clearing because each action runs later from the view's
            // message queue.
            val actions = component.afterFlatToNormal.toList()
            component.afterFlatToNormal.clear()
            actions.forEach { view.post(FunctionRunnable(it)) }
            return restoreAfterNormalSwitch(component)
        }

        @JvmStatic
        fun finishNormalToFlat(view: LeopardBottomNavView, component: BottomNaviComponent): Any {
            // Leaves the bar at MAIN's sizes and ends the switch state; the flat-to-normal queue
            // is left untouched.
            component.applyDimensions(view, MainHostTabTarget.MAIN)
            component.modeSwitching = false
            return restoreAfterNormalSwitch(component)
        }

        @JvmStatic
        fun restoreAfterNormalSwitch(component: BottomNaviComponent): Any {
            val view = component.bottomNavView ?: return Unit
            // Clearing the width tag makes any late frame of the width animation a no-op.
            view.setTag(R.id.bottom_nav_view, null)
            view.rootTabContainer.alpha = 1f
            view.selectedTabId?.let { realignPillNow(component, it) }
            return Unit
        }

        @JvmStatic
        fun runAfterFlatToNormalNow(action: Function0<*>?) {
            // Accepts null and then does nothing.
            action?.invoke()
        }

        @JvmStatic
        fun realignPillNow(component: BottomNaviComponent, key: String) {
            val view = component.bottomNavView ?: return
            // Cancelling first keeps a running pill animation from moving the pill after this
            // jump.
            view.selectionPillView.animate().cancel()
            view.selectionPillView.translationX = view.getTabCenterOffset(key)
            view.selectionPillView.alpha = 1f
        }

        @JvmStatic
        fun runInsetsFallback(component: BottomNaviComponent) {
            // The fallback does nothing once real insets have arrived; 22 dp matches the no-inset
            // margin in onBottomNavInsetsApplied.
            if (component.insetsApplied) return
            val view = component.bottomNavView ?: return
            setBottomMargin(view, 22.dp2px())
        }

        private fun setBottomMargin(view: View, margin: Int) {
            // Non-margin params are ignored, and an unchanged margin skips the layoutParams write
            // and the relayout it would trigger.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            if (params.bottomMargin == margin) return
            params.bottomMargin = margin
            view.layoutParams = params
        }

        /** A positive bottom inset becomes the margin; no inset gives 22 dp. */
        @JvmStatic
        fun onBottomNavInsetsApplied(component: BottomNaviComponent, navView: LeopardBottomNavView, host: View, raw: WindowInsets): WindowInsets {
            // Marked before cancelling the fallback, so even an already-running fallback sees the
            // flag and stops.
            component.insetsApplied = true
            navView.removeCallbacks(component.insetsFallbackRunnable)
            val inset = raw.systemWindowInsetBottom
            // For example, an inset of 63 px gives a 63 px margin, while an inset of 0 gives 22
            // dp. The insets are returned unchanged.
            setBottomMargin(navView, if (inset > 0) inset else 22.dp2px())
            return raw
        }

        @JvmStatic
        fun onDrawerSlide(component: BottomNaviComponent, slideOffset: Float?, drawerWidthPx: Int?): Any {
            val view = component.bottomNavView ?: return Unit
            // The offset is clamped to [0, 1]. An offset of 0.5 with a 600 px drawer moves the bar
            // 300 px; a null offset or width gives 0.
            val offset = (slideOffset ?: 0f).coerceIn(0f, 1f)
            view.translationX = offset * (drawerWidthPx ?: 0)
            return Unit
        }

        @JvmStatic
        fun applyExpandWidthFrame(navView: LeopardBottomNavView, index: Int, updater: Function1<Any?, Any?>?, animator: ValueAnimator) {
            // Uses the animated value as the LinearLayout weight of the tab at index; a missing
            // child or other params type makes this a no-op.
            val tab = navView.rootTabContainer.getChildAt(index) ?: return
            val params = tab.layoutParams as? android.widget.LinearLayout.LayoutParams ?: return
            params.weight = animator.animatedValue as Float
            tab.layoutParams = params
            // The updater receives the same animated value that was used as the weight.
            updater?.invoke(animator.animatedValue)
        }

        @JvmStatic
        fun finishExpandWidth(component: BottomNaviComponent, navView: LeopardBottomNavView, target: MainHostTabTarget): Any {
            // The final sizes replace the animated weights, and the pill snaps to the target's
            // tab.
            component.applyDimensions(navView, target)
            realignPillNow(component, target.tabId)
            return Unit
        }

        @JvmStatic
        fun applyHostBoundsChange(component: BottomNaviComponent, view: View, left: Int, top: Int, right: Int, bottom: Int,
                                  oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Only width changes count, so height-only changes and moves that keep the width are
            // ignored; for example, a width of 1080 staying 1080 is skipped.
            if (right - left == oldRight - oldLeft) return
            // Reads the selected target from the view model at the time of the layout change.
            refreshBottomNavForTarget(component, component.navViewModel.state.selectedTarget)
        }

        @JvmStatic
        fun applyBounceScale(navView: LeopardBottomNavView, component: BottomNaviComponent, animator: ValueAnimator) {
            // Only the horizontal scale changes; the vertical scale is untouched.
            navView.scaleX = animator.animatedValue as Float
        }

        /** Shows label as the flash app tab's title. */
        @JvmStatic
        fun applyNavText(component: BottomNaviComponent, label: String?) {
            val view = component.bottomNavView ?: return
            val tab = view.getTabs().firstOrNull { it.tabId == "homeFlashapp" } ?: return
            val selected = view.selectedTabId == tab.tabId
            // A null label falls back to the configured title, and the icon follows whether the
            // flash app tab is currently selected.
            view.setTabDisplay(tab.tabId, label ?: tab.title, if (selected) tab.selectedIconRes else tab.normalIconRes)
        }

        @JvmStatic
        fun restoreBottomNavAlpha(navView: LeopardBottomNavView, component: BottomNaviComponent) {
            navView.alpha = 1f
            // Both the bar and its blur background are brought back to full alpha.
            navView.tabBarBgView.alpha = 1f
        }

        @JvmStatic
        fun playPillForTarget(component: BottomNaviComponent, tab: MainHostTabTarget) {
            // The target's tabId is passed as both the name and the id.
            component.playSelectionPillAnimation(tab.tabId, tab.tabId)
        }

        @JvmStatic
        fun refreshBottomNavForTarget(component: BottomNaviComponent, tab: MainHostTabTarget) {
            val view = component.bottomNavView ?: return
            // Sizes are set now, and the pill realign is posted so it measures offsets after the
            // resulting layout.
            component.applyDimensions(view, tab)
            view.post { realignPillNow(component, tab.tabId) }
        }

        @JvmStatic
        fun alignPillAndBadgesOnConfigChange(component: BottomNaviComponent, target: MainHostTabTarget) {
            refreshBottomNavForTarget(component, target)
            // Stored badges are re-shown after the resize.
            component.applyDeferredBadge()
        }

        @JvmStatic
        fun applyPillStrokeAlpha(index: Int, view: View?, alpha: Float?): Any {
            // A null alpha gives 1, and a null view makes this a no-op; index is not used.
            view?.alpha = alpha ?: 1f
            return Unit
        }

        /** One frame of the show/hide animation; value runs from 0 to 1. */
        @JvmStatic
        fun onBlurAnimationUpdate(
            blurView: BottomNavBlurBgView, component: BottomNaviComponent, interpolator: DecelerateInterpolator,
            view: View, visibleFlag: Ref.BooleanRef, navView: LeopardBottomNavView, animatingFlag: Ref.BooleanRef,
            isActiveFlag: Ref.BooleanRef, onEnd: () -> Unit, value: Float
        ) {
            // The active flag turns false on the final frame, so any later calls are ignored.
            if (!isActiveFlag.element) return
            val progress = interpolator.getInterpolation(value)
            // When hiding, an interpolated progress of 0.75 gives shown = 0.25.
            val shown = if (visibleFlag.element) progress else 1f - progress
            navView.alpha = shown
            blurView.alpha = shown
            // Slides by up to half the height. With shown at 0.25 and a height of 80 px, the
            // offset is (1 − 0.25) × 80 / 2 = 30 px.
            view.translationY = (1f - shown) * view.height / 2f
            // On the final frame the flags are cleared, the bar becomes GONE only when hiding, the
            // offset is reset, and then onEnd runs.
            if (value >= 1f) {
                animatingFlag.element = false
                isActiveFlag.element = false
                if (!visibleFlag.element) navView.visibility = View.GONE
                view.translationY = 0f
                onEnd()
            }
        }

        /** The second of two animations is done; callback runs once the first one is done too. */
        @JvmStatic
        fun runStateAction(firstFlag: Ref.BooleanRef, secondFlag: Ref.BooleanRef, callback: () -> Unit) {
            secondFlag.element = true
            // Mirrors BottomNaviComponentStartExpandWidthAnimListener with the flag roles swapped,
            // so the callback runs when whichever animation finishes later sets its flag.
            if (firstFlag.element) callback()
        }
    }
}
