/*
 * Shows and hides a scroll-to-bottom arrow and registers itself as the ScrollIndicator service so
 * other components can drive it. Whether the arrow is visible depends on several flags: a
 * screenshot in progress blocks show, lens and live-call modes hide the arrow, and an open upload
 * recommendation makes both show and hide do nothing. isVisibility records the state to bring back
 * when a screenshot ends. onViewCreated must run before any other member, because every view field
 * is lateinit and set there.
 */
package com.pelrilia.leopard.chat.input

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper
import kotlin.reflect.KClass
import com.pelrilia.leopard.callback2.ScrollIndicatorClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScrollIndicatorComponent : UIComponent(), ScrollIndicator {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ScrollIndicatorComponent")

    private lateinit var ivActionView: ImageView
    private lateinit var rlActionView: RelativeLayout
    /**
     * Set between startScreenShot and endScreenShot; while it is true, show returns without
     * changing anything.
     */
    private var isStartShot: Boolean = false
    /**
     * The visibility that endScreenShot restores; show, hide, lensOpen, liveCallOpen and
     * uploadRecommendOpen keep it in step with the view.
     */
    private var isVisibility: Boolean = false
    private var lensOpen = false
    private var liveCallOpen = false
    /**
     * While this is true, show and hide return at once, so only lensOpen, liveCallOpen or a
     * screenshot call can change the view.
     */
    private var uploadRecommendOpen = false

    override fun layoutResource(): Int = R.layout.biz_block_scroll_indicator

    /**
     * Publishing ScrollIndicator lets other components reach this instance through findService.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? = arrayOf(ScrollIndicator::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ivActionView = view.findViewById(R.id.iv_arrow)
        // The default click listener is built from this component; the companion's static
        // onActionViewClick gives outside callers a way into the private handler.
        ivActionView.setOnClickListenerWithDebounce(ScrollIndicatorClickListener(this))
        rlActionView = view.findViewById(R.id.rl_down_arrow)
    }

    override fun startScreenShot() {
        logger.info("ScrollIndicatorComponent startScreenShot")
        isStartShot = true
        rlActionView.visibility = View.INVISIBLE
    }

    override fun endScreenShot() {
        isStartShot = false
        logger.info("ScrollIndicatorComponent endScreenShot")
        // Example: if lensOpen(true) ran during the screenshot, isVisibility is false and the
        // arrow stays INVISIBLE.
        rlActionView.visibility = if (isVisibility) View.VISIBLE else View.INVISIBLE
    }

    override fun getShotRectBottomY(): Int {
        val location = IntArray(2)
        ivActionView.getLocationOnScreen(location)
        // Index 1 of the array filled by getLocationOnScreen is the arrow's top y in screen
        // pixels.
        return location[1]
    }

    /**
     * Ignores the screenshot and upload flags. Closing the lens makes the arrow VISIBLE even while
     * an upload recommendation is open.
     */
    override fun lensOpen(open: Boolean) {
        logger.debug("ScrollIndicatorComponent lensOpen lensOpen=$lensOpen")
        lensOpen = open
        if (open) {
            rlActionView.visibility = View.INVISIBLE
            isVisibility = false
        } else {
            rlActionView.visibility = View.VISIBLE
            isVisibility = true
        }
    }

    /**
     * Follows the same rule as lensOpen, so closing either mode shows the arrow even if the other
     * mode is still open.
     */
    override fun liveCallOpen(open: Boolean) {
        logger.debug("ScrollIndicatorComponent liveCallOpen liveCallOpen=$liveCallOpen")
        liveCallOpen = open
        if (open) {
            rlActionView.visibility = View.INVISIBLE
            isVisibility = false
        } else {
            rlActionView.visibility = View.VISIBLE
            isVisibility = true
        }
    }

    private fun onActionViewClick(view: View) {
        logger.debug("ivActionView.setOnClickListenerWithDebounce lensOpen=$lensOpen")

        // Each Messenger lookup is null-safe, so with no Messenger registered both scroll calls
        // are skipped and only the keyboard step runs.
        componentContext.findService(Messenger::class)?.stopScroll()
        componentContext.findService(Messenger::class)?.onScroolToBottom(true)

        val inputPanelControl = componentContext.findService(InputPanelControl::class)
        inputPanelControl?.onSwitchKeyBoardState(false)
    }

    override fun setOnClickListener(action: View.OnClickListener) {
        ivActionView.setOnClickListenerWithDebounce(action)
    }

    /**
     * The checks run in a fixed order: screenshot first, then upload recommendation, then lens or
     * live call. Example: with lensOpen true and no screenshot, the arrow becomes GONE, not
     * VISIBLE.
     */
    override fun show() {
        logger.debug("ScrollIndicatorComponent show lensOpen=$lensOpen isStartShot=$isStartShot liveCallOpen=$liveCallOpen uploadRecommendOpen=$uploadRecommendOpen")
        if (isStartShot) {
            logger.info("ScrollIndicatorComponent show isStartShot return")
            return
        }

        if (uploadRecommendOpen) {
            logger.debug("ScrollIndicatorComponent show ignored, uploadRecommendOpen=true")
            return
        }

        if (lensOpen || liveCallOpen) {
            rlActionView.visibility = View.GONE
            isVisibility = false
            return
        }

        rlActionView.visibility = View.VISIBLE
        isVisibility = true
        // hide and uploadRecommendOpen set alpha to 0, and this is the only place in this class
        // that starts the alpha animation.
        AnimatorHelper.showIconAlphaAnimation(rlActionView)
    }

    override fun hide() {
        logger.debug("ScrollIndicatorComponent hide lensOpen=$lensOpen")
        if (uploadRecommendOpen) {
            logger.debug("ScrollIndicatorComponent hide ignored, uploadRecommendOpen=true")
            return
        }

        rlActionView.visibility = View.INVISIBLE
        rlActionView.alpha = 0f
        isVisibility = false

    }

    override fun isShown(): Boolean {
        // INVISIBLE and GONE both return false; only the view's visibility is checked, not
        // isVisibility.
        return rlActionView.visibility == View.VISIBLE
    }

    /**
     * Closing does not restore the arrow; it stays hidden until the next show, lensOpen or
     * liveCallOpen call.
     */
    override fun uploadRecommendOpen(open: Boolean) {
        logger.debug("ScrollIndicatorComponent uploadRecommendOpen open=$open")
        uploadRecommendOpen = open
        if (open) {
            rlActionView.visibility = View.GONE
            rlActionView.alpha = 0f
            isVisibility = false
        }
    }

    companion object {
        @JvmStatic
        fun onActionViewClick(component: ScrollIndicatorComponent, view: View) = component.onActionViewClick(view)
    }
}
