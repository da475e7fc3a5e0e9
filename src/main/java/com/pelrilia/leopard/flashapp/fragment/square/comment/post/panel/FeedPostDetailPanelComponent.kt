package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import kotlin.reflect.KClass

/**
 * Post detail panel over the square feed: a bottom sheet that opens at half or full height over a
 * dimmed page, collapses from full to half (resetPanel, the back key) and hides (dismiss, a tap on
 * the dimmed part). The post's own content inside the sheet (FeedPostDetailContentComponent) is not written yet.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedPostDetailPanelComponent : UIComponent(), FeedPostDetailPanelService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FeedPostDetailPanelComponent")
    private var root: FrameLayout? = null
    private var sheet: FrameLayout? = null
    private var layoutListener: LayoutReadyListener? = null
    private var params: FeedPostDetailParams? = null
    internal var heightAnimator: ValueAnimator? = null

    override var panelState: FeedPostDetailPanelState = FeedPostDetailPanelState.Hidden
        private set

    override fun defineServices(): Array<KClass<out ComponentService>?>? = arrayOf(FeedPostDetailPanelService::class)

    override fun onCreateView(parent: View): View {
        val context = parent.context
        val sheetView = FrameLayout(context).apply { setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color) }
        val rootView = FrameLayout(context).apply {
            visibility = View.GONE
            setBackgroundColor(Color.argb(0x66, 0, 0, 0))
            setOnClickListener { dismiss() }
            addView(sheetView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        }
        sheetView.setOnClickListener { }
        // The runtime adds the returned view to the parent (fl_comment_view, shared with the comment panel).
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root = rootView
        sheet = sheetView
        return rootView
    }

    override fun show(params: FeedPostDetailParams, initialState: FeedPostDetailPanelState) {
        val group = root ?: return
        logger.info("show, contentId=${params.contentId} state=$initialState")
        this.params = params
        clearLayoutListener()
        if (!isLayoutReady(group)) {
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
        val current = params ?: return
        if (panelState == FeedPostDetailPanelState.Full) {
            logger.info("resetPanel, contentId=${current.contentId} height=${group.height}")
            animateSheetHeight(targetHeight(group, FeedPostDetailPanelState.Half), AnimateContentHeightEndListener(this, FeedPostDetailPanelState.Half))
        }
    }

    override fun dismiss() {
        val group = root ?: return
        if (panelState == FeedPostDetailPanelState.Hidden) return
        animateSheetHeight(0, AnimateContentHeightEndListener(this, FeedPostDetailPanelState.Hidden))
        logger.info("dismiss, contentId=${params?.contentId} from=${group.height}")
    }

    internal fun isLayoutReady(group: ViewGroup): Boolean = group.width > 0 && ((group.parent as? View)?.height ?: 0) > 0

    internal fun clearLayoutListener() {
        layoutListener?.let { root?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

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
        secondView.layoutParams = secondView.layoutParams.apply { height = 0 }
        applyState(FeedPostDetailPanelState.Hidden)
        heightAnimator = null
    }

    private fun animateSheetHeight(target: Int, endListener: AnimatorListenerAdapter) {
        val sheetView = sheet ?: return
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(sheetView.layoutParams.height.coerceAtLeast(0), target).apply {
            duration = ANIMATION_MS
            addUpdateListener {
                sheetView.layoutParams = sheetView.layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(endListener)
            start()
        }
    }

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

    companion object {
        private const val ANIMATION_MS = 250L
    }
}
