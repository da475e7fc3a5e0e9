/*
 * Hosts a knowledge/translate bubble: a bezier child view plus two tab TextViews, a photo entry
 * and some containers, all looked up by id once inflation finishes. After inflation the knowledge
 * tab starts highlighted, and clicks on either tab or the photo entry go to instance methods.
 * Those methods restyle the tabs and send events through the input callback of
 * ILeopardInputService. onMeasure widens the layout to fit its widest visible child. onLayout then
 * places the bezier child centered and at the bottom, overriding where RelativeLayout put it.
 */
package com.pelrilia.leopard.chat.input.animation.host

import com.pelrilia.leopard.r1.KnowledgeBubbleClickListenerA
import com.pelrilia.leopard.r1.KnowledgeBubbleClickListenerB
import com.pelrilia.leopard.r1.KnowledgeBubbleClickListenerC
import com.pelrilia.leopard.r1.KnowledgeBubbleSupplier
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereBezierView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

import util.drawable.tint

/**
 * 知识/翻译气泡承载视图：封装 [NSphereBezierView]、左右两个 TextView 与基础状态。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class KnowledgeBubbleHostLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Tagged logger, also used by the companion click handlers.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("KnowledgeBubbleHostLayout")

    lateinit var bezierChildView: View
        private set

    lateinit var bezierView: NSphereBezierView
        private set

    var rlContainer: RelativeLayout? = null

    var llContainer: LinearLayout? = null

    var llKnowledage: TextView? = null

    var llTranslate: TextView? = null

    var videoClose: ImageView? = null

    var photoContainer: FrameLayout? = null

    var photoIcon: ImageView? = null

    /**
     * Read from KnowledgeBubbleSupplier on first access, then cached for the life of this view; it
     * is the lower bound for the split target width.
     */
    @Suppress("UNCHECKED_CAST")
    val translateSplitMinWidthPx: Float by lazy(KnowledgeBubbleSupplier() as () -> Float)

    /**
     * 展开 split 目标宽度：取 rlContainer 的像素宽（未布局时取测量宽），且不小于 [translateSplitMinWidthPx]。
     */
    fun getTranslateSplitTargetWidthPx(): Float {
        // width is 0 before the first layout pass, and a null rlContainer also gives 0, so the
        // next branch falls back to the measured width.
        val fromLayout = rlContainer?.width?.toFloat() ?: 0f
        val target = if (fromLayout > 0f) {
            fromLayout
        } else {
            rlContainer?.measuredWidth?.toFloat()?.coerceAtLeast(0f) ?: 0f
        }
        logger.info("getTranslateSplitTargetWidthPx: $target")
        // The minimum wins when both widths are 0 or small. For example, a layout width of 300
        // with a minimum of 232 returns 300, and a width of 0 returns 232.
        return Math.max(
            target,
            translateSplitMinWidthPx,
        )
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // bezierChildView and bezierView hold the same object. Both are lateinit, so onLayout must
        // not run before this method sets them.
        val view = findBezierChildView()
        bezierChildView = view
        bezierView = view as NSphereBezierView
        rlContainer = findViewById(R.id.rl_container)
        llContainer = findViewById(R.id.ll_container)
        llKnowledage = findViewById(R.id.ll_knowledge)
        llTranslate = findViewById(R.id.ll_translate)
        videoClose = findViewById(R.id.ll_video_close)
        photoContainer = findViewById(R.id.fl_photo_container)
        photoIcon = findViewById(R.id.iv_translate_photo_icon)
        initStatus()
    }

    /**
     * Scans children in index order and returns the first NSphereBezierView. If there is none it
     * throws, which makes inflation of this layout fail.
     */
    fun findBezierChildView(): View {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is NSphereBezierView) {
                return child
            }
        }
        throw IllegalStateException(
            "KnowledgeBubbleHostLayout 需要至少一个实现 NSphereBezierView 的子 View",
        )
    }

    /**
     * Converts 8dp to whole pixels and gives each tab half of it as drawable padding. At density
     * 2.0 that is 16px, so the padding is 8px.
     */
    private fun initStatus() {
        val linearText = 8F
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            linearText,
            context.resources.displayMetrics
        ).toInt()
        llKnowledage?.text = "知识"
        applyKnowledgeTabStyle(true)
        llKnowledage?.compoundDrawablePadding = px/2
        llTranslate?.text = "翻译"
        applyTranslateTabStyle(false)
        llTranslate?.compoundDrawablePadding = px/2
        llKnowledage?.setOnClickListener(KnowledgeBubbleClickListenerA(this))
        llTranslate?.setOnClickListener(KnowledgeBubbleClickListenerB(this))
        photoContainer?.setOnClickListener(KnowledgeBubbleClickListenerC(this))
    }

    /**
     * active picks white, otherwise color_white5. The same color tints both the text and the icon,
     * so they always match.
     */
    fun applyKnowledgeTabStyle(active: Boolean) {
        val tv = llKnowledage ?: return
        val textColorRes = if (active) R.color.white else R.color.color_white5
        val textColor = context.getColor(textColorRes)
        tv.setTextColor(textColor)

        // 图标边长为 28dp 的一半
        val iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            28f,
            context.resources.displayMetrics
        ).toInt()

        // mutate() gives this icon its own drawable state, so tinting it does not recolor other
        // users of the same resource.
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_translate_knowledge_svg)?.mutate()
        // The bounds start 2px from the top, so the icon is iconSize/2 wide but 2px shorter than
        // that.
        icon?.setBounds(0, 2, iconSize / 2, iconSize / 2)
        icon?.tint(textColor)
        tv.setCompoundDrawables(icon, null, null, null)
    }

    /**
     * Same steps as applyKnowledgeTabStyle, with the realtime translate icon. If llTranslate is
     * null it does nothing.
     */
    fun applyTranslateTabStyle(active: Boolean) {
        val tv = llTranslate ?: return
        val textColorRes = if (active) R.color.white else R.color.color_white5
        val textColor = context.getColor(textColorRes)
        tv.setTextColor(textColor)

        // 图标边长为 28dp 的一半
        val iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            28f,
            context.resources.displayMetrics
        ).toInt()

        val icon = ContextCompat.getDrawable(context, R.drawable.ic_translate_realtime_svg)?.mutate()
        icon?.setBounds(0, 2, iconSize / 2, iconSize / 2)
        icon?.tint(textColor)
        tv.setCompoundDrawables(icon, null, null, null)
    }

    /**
     * 基于测量后的子 View 宽度（含左右 margin）计算期望宽度，忽略 GONE 的子 View。
     */
    fun computeDesiredWidthFromTrackedChildren(): Int {
        var maxChildOuterWidth = 0
        val n = childCount
        for (i in 0 until n) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // A child without MarginLayoutParams counts as having zero margins.
            val lp = child.layoutParams as? MarginLayoutParams
            val leftMargin = lp?.leftMargin ?: 0
            val rightMargin = lp?.rightMargin ?: 0
            // For example, a child measured at 120px with 8px margins on each side has an outer
            // width of 136.
            val outer = child.measuredWidth + leftMargin + rightMargin
            if (outer > maxChildOuterWidth) {
                maxChildOuterWidth = outer
            }
        }
        // Returns the widest single child, not the sum, plus horizontal padding counted once. With
        // no visible children the result is the padding alone.
        return paddingLeft + paddingRight + maxChildOuterWidth
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childDesiredWidth = computeDesiredWidthFromTrackedChildren()
        // The width can only grow past what RelativeLayout measured. resolveSizeAndState still
        // caps it to the spec, so an EXACTLY spec keeps its size and an AT_MOST limit below
        // desiredWidth is clamped with the too-small state bit. The height from super is kept.
        val desiredWidth = Math.max(measuredWidth, childDesiredWidth)
        setMeasuredDimension(
            resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
            measuredHeight,
        )
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // 贝塞尔子 View 水平居中、贴底布局
        val width = r - l
        val height = b - t
        val params = bezierChildView.layoutParams as? MarginLayoutParams
        val w = bezierChildView.measuredWidth
        val h = bezierChildView.measuredHeight
        // Centers within the padded, margin-reduced space. With width 400, padding 0, margins 0
        // and w 100, left = (400 − 100) / 2 = 150.
        val left = paddingLeft + (params?.leftMargin ?: 0) +
            (width - paddingLeft - paddingRight - w - (params?.leftMargin ?: 0) - (params?.rightMargin ?: 0)) / 2
        // Bottom edge sits at height minus paddingBottom and bottomMargin.
        val top = height - paddingBottom - h - (params?.bottomMargin ?: 0)
        bezierChildView.layout(left, top, left + w, top + h)
    }

    /**
     * Styles change first, so the tab switch shows even when no service or input callback is found
     * and no event is sent.
     */
    fun onTranslateClick() {
        applyKnowledgeTabStyle(false)
        applyTranslateTabStyle(true)

        // 发送事件
        val service = ComponentService.get(ILeopardInputService::class.java)
        service?.getInputCallback()?.notifyLeopardEvent(1044754, null)
    }

    /**
     * Mirror of onTranslateClick with the roles reversed, sending its own event code.
     */
    fun onKnowledgeClick() {
        applyKnowledgeTabStyle(true)
        applyTranslateTabStyle(false)

        // 发送事件
        val service = ComponentService.get(ILeopardInputService::class.java)
        service?.getInputCallback()?.notifyLeopardEvent(1044753, null)
    }

    fun onPhotoClick() {
        // The map carries the photo container view only when it exists. panel_id is the current
        // time in milliseconds as a string, so each click gets a new value.
        val bundle = HashMap<String, Any>()
        photoContainer?.let {
            bundle["PARAM_VIEW_INPUT_CLICK"] = it
        }
        bundle["panel_id"] = System.currentTimeMillis().toString()

        // 发送事件
        val service = ComponentService.get(ILeopardInputService::class.java)
        service?.getInputCallback()?.notifyLeopardEvent(1044739, bundle)
        // Logs even when no event could be sent.
        logger.info("onPhotoClick")
    }

    /**
     * 拍照入口切换为就绪样式：白色背景与拍照图标。
     */
    fun onPicStateReady(){
        // Same background shape as onPicStateRecovery; only the tint and the icon differ.
        val icon = ContextCompat.getDrawable(context, R.drawable.bg_shape_input_panel_oval_white)?.mutate()
        icon?.tint(context.getColor(R.color.white))
        photoContainer?.setBackgroundDrawable(icon)
        photoIcon?.setImageResource(R.drawable.ic_translate_photo)
    }

    /**
     * 拍照入口切换为恢复样式：color_white5 背景与恢复图标。
     */
    fun onPicStateRecovery(){
        val icon = ContextCompat.getDrawable(context, R.drawable.bg_shape_input_panel_oval_white)?.mutate()
        icon?.tint(context.getColor(R.color.color_white5))
        photoContainer?.setBackgroundDrawable(icon)
        photoIcon?.setImageResource(R.drawable.icon_take_pic_recovery)
    }

    /**
     * 与 [initStatus] 中知识/翻译 Tab 的默认选中样式一致：知识高亮、翻译低亮。
     */
    fun resetTabsToDefault() {
        applyKnowledgeTabStyle(true)
        applyTranslateTabStyle(false)
    }

    /**
     * 恢复 [llContainer] 与 [videoClose] 的背景。
     */
    fun restoreRlContainerChildBackgrounds() {
        // Resets both containers to their fixed shape backgrounds; null views are skipped.
        llContainer?.setBackgroundResource(R.drawable.bg_shape_input_panel_rectang)
        videoClose?.setBackgroundResource(R.drawable.bg_shape_input_panel_oval)
    }

    /**
     * Each handler logs and then calls the matching instance method. The View argument is passed
     * in but not read.
     */
    companion object {
        // ---- The three tab clicks and the split width, run by the r1 pieces under their names ----

        @JvmStatic
        fun handleKnowledgeClick(layout: KnowledgeBubbleHostLayout, v: View) {
            layout.logger.info("onKnowledgeClick click")
            layout.onKnowledgeClick()
        }

        @JvmStatic
        fun handleTranslateClick(layout: KnowledgeBubbleHostLayout, v: View) {
            layout.logger.info("onTranslateClick click")
            layout.onTranslateClick()
        }

        @JvmStatic
        fun handlePhotoClick(layout: KnowledgeBubbleHostLayout, v: View) {
            layout.logger.info("onPhotoClick click")
            layout.onPhotoClick()
        }

        /**
         * 116dp turned into pixels by DisplayUtils.dpToPx and returned as a Float.
         */
        @JvmStatic
        fun defaultTranslateSplitMinWidthPx(): Float = DisplayUtils.dpToPx(116F).toFloat()
    }
}
