/*
 * Builds one horizontal bubble row in code (photo button, sub-tab bar and close button) and keeps
 * it in step with a KnowledgeBubbleViewModel. Most KnowledgeBubbleService calls only dispatch UI
 * events. onViewCreated subscribes to the selected tab, to visibility with photo-only mode and to
 * view-model events, and passes them to the handlers onTabSelected, onPhotoModeChanged and
 * onVmEvent. Entering waits for a global layout pass so the row is measured before it widens.
 * Collapsing runs a ValueAnimator whose steps are the companion's static functions, linked through
 * shared Ref.BooleanRef flags. The view fields stay null until onCreateView, and most methods
 * return quietly before then.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService as FrameworkComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.bottomnavi.config.SubTabConfigHelper
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleNavView
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleTab
// The state handlers live in this package's OnTabSelected.kt / OnPhotoModeChanged.kt / OnVmEvent.kt; the aliases name those
// files so the knot closure tool (which matches file names) takes them along; the calls use the plain names.
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onPhotoModeChanged
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onPhotoModeChanged as OnPhotoModeChanged
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onTabSelected
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onTabSelected as OnTabSelected
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onVmEvent
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.onVmEvent as OnVmEvent
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleTabTarget
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleUIEvent
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.collapse.BubbleAnimationListener
import com.pelrilia.leopard.collapse.BubbleCheckAction
import com.pelrilia.leopard.collapse.BubbleDismissAction
import com.pelrilia.leopard.collapse.BubbleFadeListener
import com.pelrilia.leopard.collapse.BubbleHideAction
import com.pelrilia.leopard.collapse.BubbleShowAction
import com.pelrilia.leopard.collapse.BubbleSlideListener
import com.pelrilia.leopard.collapse.BubbleToggleTask
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

/**
 * The lens tab's knowledge bubble: the photo entry, the sub-tab bar (imagination / knowledge / translate) and
 * the close button, driven by [KnowledgeBubbleViewModel]; it grows out of the host bottom nav when shown and
 * collapses back into it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class KnowledgeBubbleComponent internal constructor(
    private val viewModel: KnowledgeBubbleViewModel,
    private val onCloseClick: () -> Unit
) : UIComponent(), KnowledgeBubbleService {

    /**
     * Tagged with this component's name.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("KnowledgeBubbleComponent")
    var navView: KnowledgeBubbleNavView? = null
    var photoContainer: FrameLayout? = null
    private var photoIcon: ImageView? = null
    private var closeView: ImageView? = null
    private var bubbleRoot: LinearLayout? = null
    /**
     * Takes precedence over the view model's selection in getCurrentTabId; nothing in this class
     * writes it.
     */
    var localTabId: String? = null
    /**
     * Only stored and logged here.
     */
    private var micStatus: String = ""

    /**
     * Publishes this component as the KnowledgeBubbleService implementation.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(KnowledgeBubbleService::class)

    /** Built in code: photo entry, tab bar and close button in one row, hidden until shown. */
    override fun onCreateView(parent: View): View {
        val context = parent.context
        // 52 dp, shared by the photo button and the close button so the two ends of the row match.
        val size = 52.dp2px()
        val photo = FrameLayout(context).apply {
            setBackgroundResource(R.drawable.bg_shape_input_panel_oval_white)
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
        photoIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_translate_photo)
            photo.addView(this, FrameLayout.LayoutParams(24.dp2px(), 24.dp2px(), Gravity.CENTER))
        }
        photo.setOnClickListener { onPhotoClick() }
        photoContainer = photo
        val nav = KnowledgeBubbleNavView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 6.dp2px() }
        }
        navView = nav
        closeView = ImageView(context).apply {
            setImageResource(R.drawable.icon_close_circle_fill)
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = 6.dp2px() }
            setOnClickListener { onCloseClick() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = false
            // Starts hidden; the show and hide calls and the state handlers switch its visibility.
            visibility = View.GONE
            addView(photo)
            addView(nav)
            addView(closeView)
            bubbleRoot = this
        }
    }

    override fun onViewCreated(view: View) {
        // Returns before wiring anything if onCreateView has not built the bar.
        val nav = navView ?: return
        val tabs = SubTabConfigHelper.getEnabledTabs().map {
            val config = KnowledgeBubbleTabTarget.from(it.tabId).config
            // A tab with an empty configured name falls back to the title of its
            // KnowledgeBubbleTabTarget.
            KnowledgeBubbleTab(it.tabId, it.name.ifEmpty { config.title }, config.normalIconRes, config.selectedIconRes, it.imgUrl, it.selectedImgUrl)
        }
        // The tabs are set before the subscriptions are registered, so the tab views already exist
        // when the first state reaches the handlers.
        nav.setTabs(tabs, viewModel.state.selectedTabId)
        // A click only dispatches ClickTab; the bar reflects a change only when the new
        // selectedTabId comes back through the subscription.
        nav.setOnTabClickListener { viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.ClickTab(it.tabId)) }
        viewModel.selectSubscribe(componentScope, KnowledgeBubbleState::selectedTabId) { onTabSelected(it) }
        viewModel.selectSubscribe(componentScope, KnowledgeBubbleState::visible, KnowledgeBubbleState::photoOnly) { visible, photoOnly ->
            onPhotoModeChanged(visible, photoOnly)
        }
        viewModel.selectSubscribeVMEvent(componentScope) { onVmEvent(it) }
    }

    // ---- state application (called from the state subscriptions) ----

    fun applyShow() {
        // Shows the root and all three children, which undoes the hidden nav and close button left
        // by photo-only mode.
        bubbleRoot?.visibility = View.VISIBLE
        navView?.visibility = View.VISIBLE
        closeView?.visibility = View.VISIBLE
        photoContainer?.visibility = View.VISIBLE
    }

    fun applyShowPhotoOnly() {
        bubbleRoot?.visibility = View.VISIBLE
        // Photo-only mode keeps the row visible but removes the tab bar and the close button from
        // it.
        navView?.visibility = View.GONE
        closeView?.visibility = View.GONE
        photoContainer?.visibility = View.VISIBLE
    }

    fun applyHide() {
        // Only the root is hidden; the children keep their visibility for the next show.
        bubbleRoot?.visibility = View.GONE
    }

    /** The tab bar's content is fully shown once a tab is selected (the expand fades it in). */
    fun applyTabVisibility(tabId: String) {
        // The tab id is not used: every tab's content is set to full alpha.
        navView?.setAllTabContentAlpha(1f)
    }

    /** Moves the selection pill under the new tab (at once when there is no old tab or the bar is not laid out). */
    fun playSelectionPillAnimation(fromTabId: String?, toTabId: String) {
        val nav = navView ?: return
        val pill = nav.selectionPillView
        // target − half the pill width puts the pill's centre on the tab offset; for example, a
        // target of 150 with a 94 px pill gives 103. An unknown tab leaves the pill where it is.
        val target = nav.getTabXOffset(toTabId) ?: return
        val x = target - pill.width / 2f
        // For a first selection, or before the pill is measured, the pill jumps there, and a
        // global layout listener places it again through alignPillAt.
        if (fromTabId == null || pill.width == 0) {
            pill.translationX = x
            nav.viewTreeObserver.addOnGlobalLayoutListener(EnsurePillAtSelectedTabListener({ alignPillAt(toTabId) }, nav))
            return
        }
        // In other cases the pill slides over 200 ms.
        pill.animate().translationX(x).setDuration(TAB_ANIM_MS).start()
    }

    /**
     * Returns false while the pill cannot be placed yet (no tab offset or zero pill width), and
     * true once it is placed or the bar no longer exists.
     */
    private fun alignPillAt(tabId: String): Boolean {
        val nav = navView ?: return true
        val pill = nav.selectionPillView
        val target = nav.getTabXOffset(tabId) ?: return false
        if (pill.width == 0) return false
        pill.translationX = target - pill.width / 2f
        return true
    }

    /** The new tab's icon pops once. */
    fun playTabSwitchAnimation(fromTabId: String?, toTabId: String) {
        // A first selection does not pop.
        if (fromTabId == null) return
        val icon = navView?.getTabIconView(toTabId) ?: return
        // Both axes go 1 → 1.15 → 1 together over 200 ms.
        ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, 1.15f, 1f).setDuration(TAB_ANIM_MS).start()
        ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1f, 1.15f, 1f).setDuration(TAB_ANIM_MS).start()
    }

    /**
     * Passing the same id as from and to gets past the null check, so a re-tap pops the current
     * icon.
     */
    fun playReTapAnimation(tabId: String) = playTabSwitchAnimation(tabId, tabId)

    /** Tells the input side which sub tab is active (the knowledge / translate events of the input bubble). */
    fun notifyTabChange(tabId: String) {
        // Only the knowledge and translate tabs map to an event; any other tab returns without
        // notifying.
        val event = when (tabId) {
            KnowledgeBubbleTabTarget.KNOWLEDGE.tabId -> EVENT_KNOWLEDGE_CLICK
            KnowledgeBubbleTabTarget.TRANSLATE.tabId -> EVENT_TRANSLATE_CLICK
            else -> return
        }
        // Does nothing if the input service or its callback is not available.
        FrameworkComponentService.get(ILeopardInputService::class.java)?.getInputCallback()?.notifyLeopardEvent(event, null)
    }

    fun updateTitleBarTabName(tabId: String) {
        // Uses the title from the tab target's config, not the configured name shown in the tab
        // bar.
        ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.lensOpenChangeTabName(KnowledgeBubbleTabTarget.from(tabId).config.title)
    }

    private fun onPhotoClick() {
        // The bundle carries the photo view and a panel id taken from the current time in
        // milliseconds.
        val bundle = HashMap<String, Any>()
        photoContainer?.let { bundle["PARAM_VIEW_INPUT_CLICK"] = it }
        bundle["panel_id"] = System.currentTimeMillis().toString()
        FrameworkComponentService.get(ILeopardInputService::class.java)?.getInputCallback()?.notifyLeopardEvent(EVENT_PHOTO_CLICK, bundle)
    }

    // ---- enter / exit animations ----

    fun hideHostBottomNavForKnowledgeBubbleEnter() = MainHostNavDispatcher.setHostBottomNavVisible(false)

    /** The bar widens from the host bottom nav's width to its own (the first view), the others fade in. */
    fun playNormalToExpandAnimation(first: View, second: View, third: View, fourth: View, fifth: View?, navIndex: Int) {
        logger.info("playNormalToExpandAnimation navIndex=$navIndex")
        // listOfNotNull drops a null fifth view; navIndex is only logged.
        playExpand(first, listOfNotNull(second, third, fourth, fifth))
    }

    fun playFlatToExpandAnimation(first: View, second: View, third: View, fourth: View) = playExpand(first, listOf(second, third, fourth))

    private fun playExpand(first: View, others: List<View>) {
        // Scales from expandStartScale up to 1 around the horizontal centre over 320 ms. The other
        // views fade in during the second half (a 160 ms delay, then 160 ms).
        first.pivotX = first.width / 2f
        first.scaleX = expandStartScale
        first.animate().scaleX(1f).setDuration(EXPAND_MS).setListener(
            ExpandBounceAnimationEndListener(first, first.width / 2f, first, first.width / 2f) {}
        ).start()
        others.forEach { it.alpha = 0f; it.animate().alpha(1f).setStartDelay(EXPAND_MS / 2).setDuration(EXPAND_MS / 2).start() }
    }

    /**
     * Set by showWithExpand before each expand; 1 means the bar does not widen.
     */
    private var expandStartScale = 1f

    private fun showWithExpand(widthPx: Int, flat: Boolean) {
        // Show is dispatched before the view checks, so the state changes even if the views are
        // not built.
        viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.Show())
        val root = bubbleRoot ?: return
        val nav = navView ?: return
        val photo = photoContainer ?: return
        val close = closeView ?: return
        root.visibility = View.VISIBLE
        // Example: a root 1000 px wide entering from a 600 px nav starts at 0.6; a wider nav is
        // capped at 1, and an unmeasured root or a width of 0 also gives 1.
        expandStartScale = if (root.width > 0 && widthPx > 0) (widthPx.toFloat() / root.width).coerceAtMost(1f) else 1f
        // The photo button starts transparent so the expand can bring it in.
        photo.alpha = 0f
        // The listener is chosen by the flat flag and runs on the layout pass requested just
        // below, once the visible root is measured.
        root.viewTreeObserver.addOnGlobalLayoutListener(
            if (flat) FlatToExpandLayoutListener(root, this, nav, photo, close, nav.tabBarBgView, photo)
            else NormalToExpandLayoutListener(root, this, nav, photo, close, nav.tabBarBgView, nav.selectionPillView, 0, close)
        )
        root.requestLayout()
    }

    // ---- KnowledgeBubbleService ----

    override fun show() = viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.Show())

    override fun hide() = viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.Hide)

    override fun showPhotoOnly() = viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.ShowPhotoOnly)

    /**
     * Shows the bubble with the knowledge tab selected.
     */
    override fun resetToDefault() = viewModel.dispatchUIEvent(KnowledgeBubbleUIEvent.Show(KnowledgeBubbleTabTarget.KNOWLEDGE.tabId))

    override fun updateMicStatus(state: String) {
        micStatus = state
        logger.info("updateMicStatus $state")
    }

    /** The input panel shows or hides the bubble without changing its state (e.g. while the keyboard is up). */
    override fun showBubble() {
        // Does nothing unless the view model says the bubble is visible, so an input-side show
        // cannot reveal a bubble the state has hidden.
        if (viewModel.state.visible) bubbleRoot?.visibility = View.VISIBLE
    }

    override fun hideBubble() {
        bubbleRoot?.visibility = View.GONE
    }

    override fun showWithNormalToExpand(normalNavWidthPx: Int) = showWithExpand(normalNavWidthPx, false)

    override fun showWithFlatToExpand(bottomNavWidthPx: Int) = showWithExpand(bottomNavWidthPx, true)

    /**
     * Shrinks the bubble to the bottom nav's width and fades it out, then shows the host bottom nav again
     * (through the collapse pieces) and runs [onComplete] once.
     */
    override fun collapseWithAnimation(isExpandToFlat: Boolean, bottomNavWidthPx: Int, onComplete: () -> Unit) {
        val root = bubbleRoot
        // A missing, hidden or unmeasured bubble has nothing to animate, so the completion runs at
        // once.
        if (root == null || root.visibility != View.VISIBLE || root.width == 0) {
            onComplete()
            return
        }
        // These three flags are handed to every collapse piece. Expanded starts true, and the
        // companion's hideBubble clears it; dismissed stops the alpha updates; visible makes the
        // host nav show only once.
        val expanded = Ref.BooleanRef().apply { element = true }
        val dismissed = Ref.BooleanRef()
        val visible = Ref.BooleanRef()
        // Falls back to the root when the tab bar was never built.
        val anchor = navView ?: root
        val bottomNaviService = ServiceLoader.findService(BottomNaviService::class, ComponentScene.SCENE_MAIN_NAVI.scene)
        val bottomNavView = bottomNaviService?.getBottomNavView()
        val done = BubbleCheckAction(expanded, BubbleDismissAction(expanded, onComplete))
        // Animates the scale from 1 down to the nav's share of the bubble width, clamped to 0..1;
        // a 600 px nav under a 1000 px bubble goes 1 → 0.6 over 320 ms.
        ValueAnimator.ofFloat(1f, (bottomNavWidthPx.toFloat() / root.width).coerceIn(0f, 1f)).apply {
            duration = EXPAND_MS
            addUpdateListener(BubbleSlideListener(expanded, this@KnowledgeBubbleComponent, anchor, root))
            addUpdateListener(BubbleAnimationListener(expanded, this@KnowledgeBubbleComponent, anchor, root, dismissed))
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    BubbleHideAction(expanded, this@KnowledgeBubbleComponent, anchor, root).invoke()
                    // The host nav is brought back and faded in over 160 ms only when both the
                    // service and its view are found; the bounce runs only when the collapse is
                    // not going to the flat layout.
                    if (bottomNavView != null && bottomNaviService != null) {
                        BubbleShowAction(expanded, visible, this@KnowledgeBubbleComponent, bottomNavView, bottomNaviService, done).invoke()
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = EXPAND_MS / 2
                            addUpdateListener(BubbleFadeListener(expanded, this@KnowledgeBubbleComponent, bottomNavView, visible, done))
                            if (!isExpandToFlat) addListener(CollapseBounceAnimationEndListener(bottomNavView) {})
                        }.start()
                    } else {
                        // Without a bottom nav, the bubble is hidden without a fade and the
                        // completion is called directly.
                        BubbleToggleTask(expanded, this@KnowledgeBubbleComponent, anchor, root, dismissed).invoke()
                        done.invoke()
                    }
                }
            })
        }.start()
    }

    override fun getCurrentTabId(): String? = localTabId ?: viewModel.state.selectedTabId

    override fun onPicStateReady(identifyMode: String) {
        // mutate() gives this view its own drawable state, so the tint does not change other views
        // that share the same background. The identify mode is not used.
        photoContainer?.background?.mutate()?.setTint(photoContainer!!.context.getColor(R.color.white))
        photoIcon?.setImageResource(R.drawable.ic_translate_photo)
    }

    override fun onPicStateRecovery(identifyMode: String) {
        photoContainer?.background?.mutate()?.setTint(photoContainer!!.context.getColor(R.color.color_white5))
        photoIcon?.setImageResource(R.drawable.icon_take_pic_recovery)
    }

    companion object {
        /**
         * Used for the pill slide and the icon pop.
         */
        private const val TAB_ANIM_MS = 200L
        /**
         * Used for the expand and the collapse; the fades use half of it.
         */
        private const val EXPAND_MS = 320L
        /**
         * Event codes passed to notifyLeopardEvent on the input callback.
         */
        private const val EVENT_PHOTO_CLICK = 1044739
        private const val EVENT_KNOWLEDGE_CLICK = 1044753
        private const val EVENT_TRANSLATE_CLICK = 1044754

        /** The collapse pieces hand their completion as a Kotlin or a Java-typed Function0. */
        @Suppress("UNCHECKED_CAST")
        private fun runAction(action: Function<*>): Any? = (action as () -> Any?).invoke()

        /** Collapse step: the bubble shrinks horizontally with the animated scale. */
        @JvmStatic
        fun onBubbleSlideUpdate(expandedFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent, anchorView: View, bubbleView: View, animator: ValueAnimator) {
            // Stops scaling once the bubble has been hidden.
            if (!expandedFlag.element) return
            // Pivoting on the centre shrinks both sides equally.
            bubbleView.pivotX = bubbleView.width / 2f
            bubbleView.scaleX = animator.animatedValue as Float
        }

        /** Collapse step: the tab content fades with the scale; a dismissed bubble stops following. */
        @JvmStatic
        fun onBubbleAnimationUpdate(expandedFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent, anchorView: View, bubbleView: View,
                                    dismissedFlag: Ref.BooleanRef, animator: ValueAnimator) {
            if (dismissedFlag.element) return
            // Follows the animation fraction, not the scale: half-way through, the tab content is
            // at alpha 0.5.
            anchorView.alpha = 1f - animator.animatedFraction
        }

        /** The bubble is hidden and restored to its resting scale/alpha for the next show. */
        @JvmStatic
        fun hideBubble(expandedFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent, anchorView: View, bubbleView: View): Any? {
            // Clearing the flag stops the slide updates, and the scale and alpha are reset so the
            // next show starts at rest; component.hide() then dispatches Hide to the view model.
            expandedFlag.element = false
            bubbleView.visibility = View.GONE
            bubbleView.scaleX = 1f
            anchorView.alpha = 1f
            component.hide()
            return Unit
        }

        /** Flips between collapsed and expanded without animation (the fallback when there is no bottom nav). */
        @JvmStatic
        fun toggleBubble(expandedFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent, anchorView: View, bubbleView: View,
                         dismissedFlag: Ref.BooleanRef): Any? {
            // Marks the bubble dismissed so the alpha updates stop, and hides it only if it is
            // still expanded.
            dismissedFlag.element = true
            return if (expandedFlag.element) hideBubble(expandedFlag, component, anchorView, bubbleView) else Unit
        }

        /** The host bottom nav comes back (transparent; the fade brings it in) once the bubble is gone. */
        @JvmStatic
        fun showBubble(expandedFlag: Ref.BooleanRef, visibleFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent,
                       bottomNavView: LeopardBottomNavView, bottomNaviService: BottomNaviService, action: Function<*>): Any? {
            // The visible flag makes this run once per collapse. The action is not used here.
            if (visibleFlag.element) return Unit
            visibleFlag.element = true
            // The nav is made transparent before it is made visible, so it appears only through
            // the fade; both the navi service and the host dispatcher are told.
            bottomNavView.alpha = 0f
            bottomNaviService.setBottomNavVisible(true)
            MainHostNavDispatcher.setHostBottomNavVisible(true)
            return Unit
        }

        @JvmStatic
        fun onBubbleFadeUpdate(expandedFlag: Ref.BooleanRef, component: KnowledgeBubbleComponent, bottomNavView: LeopardBottomNavView,
                               visibleFlag: Ref.BooleanRef, action: Function<*>, animator: ValueAnimator) {
            // The nav's alpha follows the fade. The action runs when the fade reaches its end, and
            // only if the nav was made visible.
            bottomNavView.alpha = animator.animatedFraction
            if (animator.animatedFraction >= 1f && visibleFlag.element) runAction(action)
        }

        /** Runs the completion once the bubble is no longer expanded. */
        @JvmStatic
        fun checkBubble(expandedFlag: Ref.BooleanRef, action: Function<*>): Any? = if (!expandedFlag.element) runAction(action) else Unit

        /** Runs the completion at most once (the flag turns true after the first run). */
        @JvmStatic
        fun dismissBubble(expandedFlag: Ref.BooleanRef, action: Function<*>): Any? {
            // This reuses the expanded flag as an "already ran" mark. Chained after checkBubble on
            // the same flag, the completion runs once after the bubble is hidden, and later calls
            // find the flag true and return.
            if (expandedFlag.element) return Unit
            expandedFlag.element = true
            return runAction(action)
        }
    }
}
