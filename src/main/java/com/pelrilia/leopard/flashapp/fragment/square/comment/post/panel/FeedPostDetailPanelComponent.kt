/*
 * Every sheet movement goes through animateSheetHeight, which animates the sheet's layout height,
 * while panelState changes only through applyState. show records the params and posts a
 * FeedPostDetailPanelRunnable. If the overlay has no size yet, show waits on a global layout
 * listener; otherwise it animates straight to the requested state. The header component built by
 * buildPanelView sends its drag events to onDragStart, onDrag and onDragEnd, which move the same
 * layout height and then settle it. The companion's static functions feed builders into the
 * ComponentContainer that onViewCreated assembles over the sheet.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import kotlin.reflect.KClass
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailBuilderAttachFunction
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailBuilderConfigureFunction
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailBuilderFinishFunction
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailCreatorFunction
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailPanelBuildSupplier
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailPanelRunnable
import com.pelrilia.leopard.feedpost.callbacks.FeedPostDetailPanelSupplier

/**
 * Post detail panel over the square feed: a bottom sheet that opens at half or full height over a
 * dimmed page, collapses from full to half (resetPanel, the back key) and hides (dismiss, a tap on
 * the dimmed part). The sheet hosts the drag header, the post's content (FeedPostDetailContentComponent, bound to
 * the params of each show) and the post menu; dragging the header moves the sheet and settles it at full, half or hidden.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedPostDetailPanelComponent : UIComponent(), FeedPostDetailPanelService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedPostDetailPanelComponent")
    /**
     * The dimmed full-size overlay: GONE while hidden, INVISIBLE while show waits for layout,
     * VISIBLE otherwise.
     */
    private var root: FrameLayout? = null
    /**
     * Its layoutParams.height is the sheet's visible height, where 0 is hidden; animations and
     * drags both write it.
     */
    private var sheet: FrameLayout? = null
    /**
     * Set only while a show waits for the overlay and its parent to get a size; show and onDestroy
     * unregister it through clearLayoutListener.
     */
    private var layoutListener: LayoutReadyListener? = null
    /**
     * Params of the current show, dropped when the panel becomes Hidden. showPanel compares
     * against them by identity, so a bind for an earlier show is skipped.
     */
    private var params: FeedPostDetailParams? = null
    /**
     * At most one height animation runs: a new animation, prepareForShow, drag start and onDestroy
     * each cancel the previous one.
     */
    internal var heightAnimator: ValueAnimator? = null
    private var content: FeedPostDetailContentComponent? = null
    private var container: ComponentContainer? = null
    /**
     * Sheet height when the drag began; onDrag measures each offset from it, not from the last
     * frame.
     */
    private var dragStartHeight = 0

    override var panelState: FeedPostDetailPanelState = FeedPostDetailPanelState.Hidden
        private set

    /**
     * Registers this component under FeedPostDetailPanelService.
     */
    override fun defineServices(): Array<KClass<out ComponentService>?>? = arrayOf(FeedPostDetailPanelService::class)

    /**
     * The sheet starts at height 0 with bottom gravity, so raising its height makes it grow upward
     * from the bottom edge. In the body, the header and menu wrap their content and the content
     * slot takes the remaining height through weight 1.
     */
    override fun onCreateView(parent: View): View {
        val context = parent.context
        val sheetView = FrameLayout(context).apply { setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color) }
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.feed_post_detail_header_container }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(context).apply { id = R.id.feed_post_detail_content }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(FrameLayout(context).apply { id = R.id.feed_post_detail_menu_container }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        sheetView.addView(body, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val rootView = FrameLayout(context).apply {
            visibility = View.GONE
            setBackgroundColor(Color.argb(0x66, 0, 0, 0))
            // A tap on the dimmed area outside the sheet hides the panel.
            setOnClickListener { dismiss() }
            addView(sheetView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        }
        // A clickable sheet consumes its own taps, so a tap inside the sheet never reaches the
        // overlay's dismiss listener.
        sheetView.setOnClickListener { }
        // The runtime adds the returned view to the parent (fl_comment_view, shared with the comment panel).
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root = rootView
        sheet = sheetView
        return rootView
    }

    /** The sheet's own components, in the panel's scene (so FeedPostDetailContentService is found there). */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The builders' parentIds refer to the three slots created in onCreateView, so the
        // container is built over the sheet only when that view exists.
        val sheetView = sheet ?: return
        container = ComponentContainer(componentContext.scene.name, sheetView, componentContext.lifecycleOwner).also {
            it.assemble(fnRecv(FeedPostDetailCreatorFunction(this@FeedPostDetailPanelComponent)))
        }
    }

    override fun show(params: FeedPostDetailParams, initialState: FeedPostDetailPanelState) {
        val group = root ?: return
        logger.info("show, contentId=${params.contentId} state=$initialState")
        this.params = params
        // The runnable goes to the view's message queue, so it runs after show returns and after
        // any state changes made below.
        group.post(FeedPostDetailPanelRunnable(this, params))
        clearLayoutListener()
        if (!isLayoutReady(group)) {
            // GONE views are not measured, so the overlay waits as INVISIBLE: it gets laid out
            // without being seen.
            layoutListener = LayoutReadyListener(this, group, initialState, params).also { group.viewTreeObserver.addOnGlobalLayoutListener(it) }
            group.visibility = View.INVISIBLE
            return
        }
        prepareForShow()
        showAtState(group, initialState, params)
    }

    /** Full collapses to half; the other states stay. */
    override fun resetPanel() {
        val group = root ?: return
        // No params means no show is active, so there is nothing to collapse.
        val current = params ?: return
        if (panelState == FeedPostDetailPanelState.Full) {
            logger.info("resetPanel, contentId=${current.contentId} height=${group.height}")
            animateSheetHeight(targetHeight(group, FeedPostDetailPanelState.Half), AnimateContentHeightEndListener(this, FeedPostDetailPanelState.Half))
        }
    }

    override fun dismiss() {
        val group = root ?: return
        // A second dismiss while already hidden starts no animation.
        if (panelState == FeedPostDetailPanelState.Hidden) return
        animateSheetHeight(0, AnimateContentHeightEndListener(this, FeedPostDetailPanelState.Hidden))
        logger.info("dismiss, contentId=${params?.contentId} from=${group.height}")
    }

    /**
     * Both sizes are needed because targetHeight reads the parent's height. For example, width
     * 1080 with parent height 0 is not ready.
     */
    internal fun isLayoutReady(group: ViewGroup): Boolean = group.width > 0 && ((group.parent as? View)?.height ?: 0) > 0

    internal fun clearLayoutListener() {
        layoutListener?.let { root?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    /**
     * Stops any running height animation so the next one starts from the sheet's current height.
     * The overlay is then raised above its siblings in the shared parent.
     */
    internal fun prepareForShow() {
        heightAnimator?.cancel()
        root?.visibility = View.VISIBLE
        root?.bringToFront()
    }

    internal fun showAtState(group: ViewGroup, state: FeedPostDetailPanelState, params: FeedPostDetailParams) {
        val target = targetHeight(group, state)
        logger.info("showAtState, contentId=${params.contentId} state=$state height=$target")
        animateSheetHeight(target, ShowAtStateListener(this, state))
    }

    /**
     * The parent's height is the full height, falling back to the overlay's own height when the
     * parent has none. With a parent of 2000 px, Full is 2000, Half is 2000*6/10 = 1200 and Hidden
     * is 0; for 1999 px, integer division gives Half 1199.
     */
    private fun targetHeight(group: ViewGroup, state: FeedPostDetailPanelState): Int {
        val available = (group.parent as? View)?.height?.takeIf { it > 0 } ?: group.height
        return when (state) {
            FeedPostDetailPanelState.Full -> available
            FeedPostDetailPanelState.Half -> available * 6 / 10
            FeedPostDetailPanelState.Hidden -> 0
        }
    }

    /** End of the hide animation: the dimmed page and the sheet go away, the panel is hidden. */
    internal fun onHideAnimationEnd(view: View, secondView: View) {
        view.visibility = View.GONE
        // Resetting secondView's height to 0 keeps a later animation from starting at a stale
        // size.
        secondView.layoutParams = secondView.layoutParams.apply { height = 0 }
        applyState(FeedPostDetailPanelState.Hidden)
        heightAnimator = null
    }

    private fun animateSheetHeight(target: Int, endListener: AnimatorListenerAdapter) {
        val sheetView = sheet ?: return
        heightAnimator?.cancel()
        // Negative values such as MATCH_PARENT (-1) are raised to 0 so the animation starts from a
        // real size. Note that ValueAnimator.cancel on a previous animator also delivers
        // onAnimationEnd to that animator's listener.
        heightAnimator = ValueAnimator.ofInt(sheetView.layoutParams.height.coerceAtLeast(0), target).apply {
            duration = ANIMATION_MS
            addUpdateListener {
                // Assigning layoutParams again requests a new layout, so each animated value
                // changes the sheet's size.
                sheetView.layoutParams = sheetView.layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(endListener)
            start()
        }
    }

    /**
     * Hidden also hides the overlay and forgets the params, which turns resetPanel into a no-op
     * and makes showPanel skip a bind still pending for the old show.
     */
    internal fun applyState(state: FeedPostDetailPanelState) {
        panelState = state
        if (state == FeedPostDetailPanelState.Hidden) {
            root?.visibility = View.GONE
            params = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        heightAnimator?.cancel()
        clearLayoutListener()
    }

    private fun onDragStart() {
        // Cancelling keeps a running animation from overwriting the heights the drag sets.
        heightAnimator?.cancel()
        dragStartHeight = sheet?.layoutParams?.height?.coerceAtLeast(0) ?: 0
    }

    /** Dragging down (positive offset) lowers the sheet, up to the full height. */
    private fun onDrag(offsetY: Float) {
        val sheetView = sheet ?: return
        val group = root ?: return
        // Starting at 1200 with Full at 2000, a drag down of 300 gives 900; a drag up of 1000
        // would give 2200 and is clamped to 2000.
        val height = (dragStartHeight - offsetY.toInt()).coerceIn(0, targetHeight(group, FeedPostDetailPanelState.Full))
        sheetView.layoutParams = sheetView.layoutParams.apply { this.height = height }
    }

    /** A fling or a position settles the sheet: below a third of the half height it hides, above the half height it goes full. */
    private fun onDragEnd(offsetY: Float, velocityY: Float) {
        val group = root ?: return
        val height = sheet?.layoutParams?.height ?: return
        // With half at 1200: a downward fling ends at Half from 1500 or at Hidden from 900, and an
        // upward fling always ends at Full. Without a fling, 300 (below 400) hides, 1300 goes full
        // and 800 stays half. Exactly 1200 or exactly 400 give Half.
        val half = targetHeight(group, FeedPostDetailPanelState.Half)
        val state = when {
            velocityY > FLING_VELOCITY -> if (height > half) FeedPostDetailPanelState.Half else FeedPostDetailPanelState.Hidden
            velocityY < -FLING_VELOCITY -> FeedPostDetailPanelState.Full
            height < half / 3 -> FeedPostDetailPanelState.Hidden
            height > half -> FeedPostDetailPanelState.Full
            else -> FeedPostDetailPanelState.Half
        }
        // A touch that neither moved nor flung, and settles where the panel already is, changes
        // nothing.
        if (offsetY == 0f && velocityY == 0f && state == panelState) return
        // Hiding goes through dismiss, so it keeps dismiss's already-hidden guard and its end
        // listener.
        if (state == FeedPostDetailPanelState.Hidden) dismiss()
        else animateSheetHeight(targetHeight(group, state), AnimateContentHeightEndListener(this, state))
    }

    companion object {
        /**
         * The cast checks only the FunctionN interface, because type arguments are erased. An
         * object that is not such a function fails right here, while a wrong result type shows up
         * only where the result is used.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        private const val ANIMATION_MS = 250L
        /**
         * Vertical speed beyond which onDragEnd follows the fling's direction instead of the
         * sheet's position.
         */
        private const val FLING_VELOCITY = 1500f

        @JvmStatic
        fun applyCreator(component: FeedPostDetailPanelComponent, creator: ComponentCreator): Any {
            // The three builders are added in this order: header, content, menu.
            creator.addComponent(fnRecv(FeedPostDetailBuilderAttachFunction(component)))
            creator.addComponent(fnRecv(FeedPostDetailBuilderConfigureFunction(component)))
            creator.addComponent(fnRecv(FeedPostDetailBuilderFinishFunction(component)))
            return Unit
        }

        /** The drag header. */
        @JvmStatic
        fun attachBuilder(component: FeedPostDetailPanelComponent, builder: ComponentBuilder): Any {
            // instance is a factory; parentId chooses which slot of the body receives the built
            // component.
            builder.instance = fn0(FeedPostDetailPanelBuildSupplier(component))
            builder.parentId = R.id.feed_post_detail_header_container
            return Unit
        }

        /** The post's content list. */
        @JvmStatic
        fun configureBuilder(component: FeedPostDetailPanelComponent, builder: ComponentBuilder): Any {
            builder.instance = fn0(FeedPostDetailPanelSupplier(component))
            builder.parentId = R.id.feed_post_detail_content
            return Unit
        }

        /** The post menu (favorite, comment, praise) under the content. */
        @JvmStatic
        fun finishBuilder(component: FeedPostDetailPanelComponent, builder: ComponentBuilder): Any {
            // The factory creates a fresh menu component each time it is invoked.
            builder.instance = { FeedPostDetailMenuComponent() }
            builder.parentId = R.id.feed_post_detail_menu_container
            return Unit
        }

        @JvmStatic
        fun buildPanelView(component: FeedPostDetailPanelComponent): FeedPostDetailHeaderComponent =
            FeedPostDetailHeaderComponent({ component.onDragStart() }, { component.onDrag(it) }, { offset, velocity -> component.onDragEnd(offset, velocity) })

        @JvmStatic
        fun getPanelView(component: FeedPostDetailPanelComponent): FeedPostDetailContentComponent =
            component.content ?: FeedPostDetailContentComponent().also { component.content = it }

        /** Binds the content to the shown post once the panel's show has run. */
        @JvmStatic
        fun showPanel(component: FeedPostDetailPanelComponent, params: FeedPostDetailParams) {
            // If another show or a hide ran in between, the stored params differ or are null, so
            // nothing is bound; with no content yet, nothing is bound either.
            if (component.params === params) component.content?.bindData(params)
        }
    }
}
