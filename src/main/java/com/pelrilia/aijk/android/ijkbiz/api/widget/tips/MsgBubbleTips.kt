/*
 * A tip bubble view with a title, an optional icon, a close button and an arrow, placed inside a
 * container given by the caller, above or below an anchor point. setData fills the content, and
 * setLifecycle can tie removal to ON_DESTROY. showAtAnchorViewUp or showAtAnchorViewDown then
 * attaches the view invisibly through prepareBubbleView. After a 50 ms delay, adjustBubblePosition
 * computes the margins, places the arrow, sets the arrow colors, shows the bubble and calls
 * doWithShow, which records the show, sends feedback and schedules removal. The close click, the
 * timer and lifecycle destruction all end in removeSelf. mData feeds the tracking maps, the
 * feedback and the dismiss event.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.tips

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.medaicore.api.mobilegw.healthmanager.app.modal.guidance.TipVoPB
import com.alipay.medaicore.api.mobilegw.request.LlmAppCommonStateRequestPB
import com.alipay.mobile.antui.basic.AUImageView
import com.alipay.mobile.beehive.eventbus.Event
import com.alipay.mobile.beehive.eventbus.EventBusManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.R
import com.pelrilia.aijk.android.ijkbiz.api.font.FontScaleServiceFactory
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontScaleService
import com.pelrilia.aijk.android.ijkbiz.api.util.AIJKConfigManager
import com.pelrilia.aijk.android.ijkbiz.api.util.CommonRuntimeDataHolder
import com.pelrilia.aijk.android.ijkbiz.api.util.LocalCacheManager
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.errorLog
import com.pelrilia.aijk.android.ijkbiz.api.util.bindUep
import com.pelrilia.aijk.android.ijkbiz.api.util.dpToPx
import com.pelrilia.aijk.android.ijkbiz.api.util.getMicroContext
import com.pelrilia.aijk.android.ijkbiz.api.util.getScreenWidth

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import androidx.lifecycle.Lifecycle as k
import x.q4.o
import androidx.lifecycle.LifecycleOwner as r

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
class MsgBubbleTips @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    companion object {
        private const val TAG = "MsgBubbleTips"
        const val BUBBLE_RADIUS_DP = 16f
        const val MIN_EDGE_MARGIN_DP = 12f
        const val MIN_START_MARGIN_DP = 2f
        private const val TIPS_SHOW_TIME_DURATION = 5000L

        /**
         * Created lazily on first use and shared by every bubble instance; setData uses
         * iconScale() from it to size the icons.
         */
        private val scaleService: FontScaleService by lazy {
            FontScaleServiceFactory.get()
        }
    }

    private val textView: TextView
    private val ivIcon: AUImageView
    private val ivClose: AUImageView
    private val viewArrow: GradientArrowView
    private val lyContent: ViewGroup

    /**
     * Written by adjustArrowPosition and read by changeArrowViewColor, so the arrow must be
     * positioned before its gradient is set.
     */
    private var arrowMarginLeft: Int = 0

    private var mExposeJob: Job? = null

    private var mData: TipVoPB? = null

    /**
     * Kept as one instance so removeSelf can cancel the pending auto-removal with removeCallbacks.
     */
    private val removeSelfRunnable = Runnable {
        removeSelf()
    }

    private val mRemoveHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set by setLifecycle, and invoked then cleared in removeSelf, so the lifecycle observer is
     * removed at most once per registration.
     */
    private var mLifecycleCleanup: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_msg_bubble_tips, this, true)
        textView = view.findViewById(R.id.tv_title)
        ivIcon = view.findViewById(R.id.iv_icon)
        ivClose = view.findViewById(R.id.iv_close)
        viewArrow = view.findViewById(R.id.view_arrow)
        lyContent = view.findViewById(R.id.ll_content)

        ivClose.setOnClickListener {
            removeSelf()
        }

        // The lambda rereads mData each time it is invoked, so tracking gets the values set later
        // by setData rather than only those present during init.
        view.bindUep("a4825.b120611.c416458",
            mapOf(
                "label_name" to (mData?.text ?: ""),
                "button_name" to (mData?.anchorValue ?: "")
            )
        ) {
            mapOf(
                "label_name" to (mData?.text ?: ""),
                "button_name" to (mData?.anchorValue ?: "")
            )
        }

        lyContent.setOnClickListener {
            debugLog(TAG, " click tips")
        }

        ivClose.bindUep("a4825.b120611.c416458.d574692",
            mapOf(
                "label_name" to (mData?.text ?: ""),
                "button_name" to (mData?.anchorValue ?: "")
            )
        ) {
            mapOf(
                "label_name" to (mData?.text ?: ""),
                "button_name" to (mData?.anchorValue ?: "")
            )
        }

        // Stays hidden until adjustBubblePosition has computed a position.
        this.visibility = View.GONE
    }

    /**
     * Puts the arrow's center at arrowX in container coordinates by subtracting half the arrow
     * width and the bubble's own left margin. For example, arrowX 200, arrow width 20 and
     * leftMargin 50 give 140. The bubble margin must already be computed.
     */
    fun adjustArrowPosition(arrowX: Int, isTop: Boolean) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            arrowMarginLeft = (arrowX - viewArrow.measuredWidth / 2f - params.leftMargin).toInt()
        }
        (viewArrow.layoutParams as? ViewGroup.MarginLayoutParams)?.let { arrowParams ->
            arrowParams.leftMargin = arrowMarginLeft
            // A negative half-dp margin overlaps the arrow with the content edge, which avoids a
            // visible seam.
            if (isTop) {
                arrowParams.topMargin = -dpToPx(context, 0.5f)
            } else {
                arrowParams.bottomMargin = -dpToPx(context, 0.5f)
            }
            viewArrow.layoutParams = arrowParams
        }
    }


    fun adjustBubblePosition(marginValue: Int, arrowX: Int, isTop: Boolean = true) {
        // The 50 ms delay lets the INVISIBLE bubble be measured so that height is real. Above the
        // anchor, the bubble's bottom ends 2dp above marginValue; for example, 500 - (100 + 4) =
        // 396 when 2dp is 4 px. Below the anchor, it starts 4dp under marginValue.
        postDelayed({
            if (isAttachedToWindow&&context!=null) {
                val marginTop = if (isTop) {
                    marginValue - (height  + dpToPx(context, 2f))
                } else {
                    marginValue + dpToPx(context, 4f)
                }
                debugLog(TAG, "adjustBubblePosition, marginValue=$marginValue, arrowX=$arrowX, isTop=$isTop, calculated marginTop=$marginTop, bubbleHeight=$height, textViewHeight=${textView.height}, lineCount=${textView.lineCount}")
                // The call order matters: adjustArrowPosition reads the leftMargin set here, and
                // changeArrowViewColor reads arrowMarginLeft.
                calculateBubblePosition(arrowX, marginTop)
                adjustArrowPosition(arrowX, isTop)
                changeArrowViewColor(isTop)
                requestLayout()
                visibility = View.VISIBLE
                doWithShow()
            }
        }, 50L)
    }

    /**
     * Each dimension falls back from measuredWidth to width. If the layout params are not
     * MarginLayoutParams, they are replaced with a wrapping copy so the margins can be set.
     */
    fun calculateBubblePosition(arrowX: Int, marginTop: Int) {
        val screenWidth = getScreenWidth(context)
        val bubbleWidth = if (measuredWidth > 0) measuredWidth else width
        val arrowWidth = if (viewArrow.measuredWidth > 0) viewArrow.measuredWidth else viewArrow.width
        val params = (layoutParams as? ViewGroup.MarginLayoutParams) ?: ViewGroup.MarginLayoutParams(layoutParams).also {
            layoutParams = it
        }

        params.topMargin = marginTop

        // When the arrow is too close to the left edge to fit beside the bubble's corner radius,
        // the bubble is pinned near the edge. For example, with 16dp = 32 px and 12dp = 24 px,
        // arrowX 40 and arrowWidth 20 give 40 - 10 - 32 = -2 < 24, so leftMargin is 2dp.
        if (arrowX - arrowWidth/2 - dpToPx(context, BUBBLE_RADIUS_DP) < dpToPx(context, MIN_EDGE_MARGIN_DP)) {
            params.leftMargin = dpToPx(context, MIN_START_MARGIN_DP)
            return
        }
        // Centers the bubble on the arrow. For example, arrowX 200 and bubbleWidth 300 give 50,
        // which passes both edge checks on a 1080 px screen, since the right gap is 730.
        val leftMargin = arrowX - bubbleWidth / 2
        if (leftMargin < dpToPx(context, MIN_EDGE_MARGIN_DP)) {
            params.leftMargin = dpToPx(context, MIN_EDGE_MARGIN_DP)
            return
        }
        val rightMargin = screenWidth - (arrowX + bubbleWidth / 2)
        if (rightMargin < dpToPx(context, MIN_EDGE_MARGIN_DP)) {
            // Aligns the bubble's right edge 12dp from the screen's right edge.
            params.leftMargin = screenWidth - measuredWidth - dpToPx(context, MIN_EDGE_MARGIN_DP)
        } else {
            params.leftMargin = leftMargin
        }
    }

    fun changeArrowViewColor(isTop:Boolean){
        // Runs only when the config flag is on; otherwise the arrow keeps its drawable colors.
        if (!AIJKConfigManager.enableDeepThinkGuideColor()) return
        // The start and end colors are swapped between the two directions, so the arrow's gradient
        // matches the side of the content it touches.
        val colorBgStart = ContextCompat.getColor(context, if(isTop) R.color.tq_bg_color_end2 else R.color.tq_bg_color_start)
        val colorBgEnd = if(isTop) ContextCompat.getColor(context, R.color.tq_bg_color_start) else ContextCompat.getColor(context, R.color.tq_bg_color_end2)
        viewArrow.setGradientParams(measuredWidth, arrowMarginLeft,colorBgStart,colorBgEnd)
    }

    fun doWithShow() {
        // Increments a shared counter and marks this anchorValue as shown in the local cache. A
        // tip without an anchorValue is stored under a fallback key.
        CommonRuntimeDataHolder.mCurrentShowCount ++
        LocalCacheManager.putBoolean(mData?.anchorValue?:"unknownAnchorValue",true)
        exposeFeedback()
        // tipShowDuration is multiplied by 1000 because postDelayed takes milliseconds.
        mRemoveHandler.postDelayed(removeSelfRunnable, AIJKConfigManager.tipShowDuration() * 1000L)
    }

    fun exposeFeedback() {
        // Cancels any earlier request so that only one show report is in flight per bubble.
        mExposeJob?.cancel()
        mExposeJob = MainScope().launch {
            val pb = LlmAppCommonStateRequestPB()
            pb.stateSceneCode = mData?.sceneCode
            pb.extInfo = mData?.extInfo
            pb.feedbackType = "show"
            // Errors are only logged, and null responses are ignored, so a failed report never
            // affects the bubble.
            MsgTipsManager.msgTipsFeedback(pb)
                .catch { e ->
                    errorLog(TAG, "msgTipsFeedback fail, exception = $e")
                }
                .collect {
                    if (it != null) {
                        debugLog(TAG, "exposeFeedback success, resp = $it")
                    }
                }
        }
    }

    fun prepareBubbleView(container: ViewGroup, arrowDrawableRes: Int,isTop: Boolean = true) {
        viewArrow.setImageDrawable(ContextCompat.getDrawable(context, arrowDrawableRes))
        // Sets the vertical order of the arrow and the content before the view is attached.
        setLayoutRule(isTop)
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this)
        // INVISIBLE rather than GONE, so the bubble is measured and laid out before
        // adjustBubblePosition reads its size.
        visibility = View.INVISIBLE
    }

    internal fun removeSelf() {
        // Can run more than once, because the safe cast skips removeView when there is no parent
        // and the cancel calls tolerate nothing pending.
        this.visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
        mExposeJob?.cancel()
        mRemoveHandler.removeCallbacks(removeSelfRunnable)
        mLifecycleCleanup?.invoke()
        mLifecycleCleanup = null
        // Posts the dismiss event with the current data, which can be null if setData was never
        // called.
        EventBusManager.getInstance().post(Event("tipsDismiss", mData))
    }

    internal fun setData(data: TipVoPB) {
        mData = data
        textView.text = data.text

        // The icon is a 22dp square and the close button a 16dp square, both scaled by the font
        // service's icon scale.
        ivIcon.layoutParams = (ivIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = dpToPx(context, 22 * scaleService.iconScale())
            width = height
        }
        ivClose.layoutParams = (ivClose.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = dpToPx(context, 16 * scaleService.iconScale())
            width = height
        }

        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout, so the width limit is computed
                // once per setData call.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                post {
                    val screenWidth = getScreenWidth(context)
                    val margin = dpToPx(context, 36f)
                    val iconWidth = ivIcon.width
                    // Falls back to the expected scaled size while the close button has not been
                    // laid out yet.
                    val closeWidth = if (ivClose.width > 0) ivClose.width else dpToPx(context, 16 * scaleService.iconScale())
                    val padding = lyContent.paddingLeft * 2

                    debugLog(TAG, "screenWidth=$screenWidth, margin=$margin, iconWidth=$iconWidth, closeWidth=$closeWidth, padding=$padding")

                    // The limit is the screen width minus 36dp, the icon, the close button and the
                    // padding (paddingLeft doubled for both sides), floored at 0. For example,
                    // 1080 - 72 - 44 - 32 - 48 = 884.
                    textView.maxWidth = (screenWidth - margin - iconWidth - closeWidth - padding).coerceAtLeast(0)
                    // Text that already fits below the limit is kept to one line; otherwise it may
                    // wrap to two.
                    if(textView.maxWidth>textView.width){
                        textView.maxLines = 1
                    }else{
                        textView.maxLines = 2
                    }
                    debugLog(TAG, "textView.maxWidth=${textView.maxWidth}, textView.width = ${textView.width}，iconWidth=$iconWidth, closeWidth=$closeWidth, padding=$padding, lintCount=${textView.lineCount}")
                }
            }
        })

        // With no icon URL, the icon is hidden and the method returns. If the image service is
        // missing, the icon stays visible without a loaded image.
        if (TextUtils.isEmpty(data.iconUrl)) {
            ivIcon.visibility = View.GONE
            return
        }
        ivIcon.visibility = View.VISIBLE
        val imageService =
            getMicroContext().findServiceByInterface<MultimediaImageService>(MultimediaImageService::class.java.name)
                ?: return
        imageService.loadImage(
            data.iconUrl,
            ivIcon,
            context.resources.getDrawable(R.drawable.icon_msg_bubble_tips),
            "20002184"
        )
    }

    fun setLayoutRule(isTop: Boolean) {
        (viewArrow.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.BELOW)
        (lyContent.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.BELOW)
        // Above the anchor, the arrow sits below the content and points down; below the anchor,
        // the content sits below the arrow.
        if (isTop) {
            (viewArrow.layoutParams as? RelativeLayout.LayoutParams)?.addRule(
                RelativeLayout.BELOW,
                R.id.ll_content
            )
        } else {
            (lyContent.layoutParams as? RelativeLayout.LayoutParams)?.addRule(
                RelativeLayout.BELOW,
                R.id.view_arrow
            )
        }
    }

    internal fun setLifecycle(lifecycle: k?) {
        // A null lifecycle leaves no observer and no cleanup, so only the timer or the close
        // button removes the bubble.
        if (lifecycle == null) {
            return
        }
        val observer = object : o {

            override fun onStateChanged(source: r, event: k.a_2) {
                if (event == k.a_2.ON_DESTROY) {
                    removeSelf()
                }
            }
        }
        // The observer removes the bubble when the lifecycle is destroyed, and the cleanup lambda
        // lets removeSelf unregister it.
        lifecycle.addObserver(observer)
        mLifecycleCleanup = { lifecycle.removeObserver(observer) }
    }

    internal fun showAtAnchorViewDown(container: ViewGroup, marginTop: Int, arrowX: Int) {
        prepareBubbleView(container, R.drawable.icon_msg_bubble_tips_arrow_up, false)
        // The background is set after prepareBubbleView, so the drawable matches the arrow
        // direction before the delayed positioning runs.
        lyContent.background = ContextCompat.getDrawable(context, R.drawable.bg_msg_bubble_arrow_up)
        adjustBubblePosition(marginTop, arrowX, false)
    }

    internal fun showAtAnchorViewUp(container: ViewGroup, marginTop: Int, arrowX: Int) {
        prepareBubbleView(container, R.drawable.icon_msg_bubble_tips_arrow_down, true)
        lyContent.background =
            ContextCompat.getDrawable(context, R.drawable.bg_msg_bubble_arrow_down)

        // isTop defaults to true here, which places the bubble above marginTop.
        adjustBubblePosition(marginTop, arrowX)
    }

}
