/*
 * Provides a multi-line text input that caps its own height at a multiple of the line height and
 * scrolls its content internally once the text exceeds that cap. When empty, it applies a separate
 * cap based on the hint ratio and may swap the hint for a shorter form or cut it to one line.
 * onMeasure chooses the cap from whether text exists, and both onMeasure and onSizeChanged re-run
 * adjustHintIfNeeded. onTouchEvent, the OverScroller and computeScroll drive drag and fling within
 * getScrollRange. Size changes run through a ValueAnimator, and dispatchDimensionAnimation turns
 * each animated fraction into bounds for updateDimensionsAndPosition.
 */
package com.pelrilia.leopard.view

import com.pelrilia.leopard.titlebar2.CustomEditTextAnimationListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.OverScroller

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.MiuiCompat

import kotlin.math.abs

/**
 * 自定义EditText，支持设置最大显示行数
 * 当内容超出最大显示行数时，内部滚动并显示滚动条
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

 /**
  * Tagged logger used for hint swaps, truncation results and disabled config flags.
  */
 internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("CustomEditText")

    // 最大文本显示行数比例（相对于单行高度，默认3.6倍）
    var maxTextLineRatio = 0f
    
    // 最大hint显示行数比例（相对于单行高度）
    var maxHintLineRatio = 3.0f

    // 是否对Hint超出一行时进行长度修改
    var changeSingleTruncate = true

    // 是否修改Handlers颜色
    var changeHandlesColor = true
    

    /**
     * Holds the last colour passed to setTextSelectHandleColor; the handle drawables are tinted
     * from the argument, not from this field.
     */
    private var handleColor = 0

    /**
     * Animates fling scrolling; it is created in init because computeScroll and onTouchEvent use
     * it without checks.
     */
    private lateinit var scroller: OverScroller
    /**
     * Y of the last processed touch. It is only updated while dragging, so before the slop is
     * crossed each move is measured from the DOWN point.
     */
    private var lastTouchY = 0f
    /**
     * Obtained lazily on the first scrollable touch, then recycled and set to null on UP or
     * CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set once a move exceeds touchSlop; only then do moves scroll the content and UP may fling.
     */
    private var isDragging = false
    /**
     * Density-scaled slop and maximum fling velocity, read from ViewConfiguration in init.
     */
    private var touchSlop = 0
    private var maxFlingVelocity = 0

    // 添加变量用于存储垂直方向的绘制偏移
    private var verticalDrawOffset : Float = 0f

    /**
     * The config flags are read before setupTextSelectHandles, which returns early when
     * changeHandlesColor is false. The typed array is recycled in finally even if a read throws.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        try {
            changeSingleTruncate = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_input_panel_fr_single_truncate", true)
            changeHandlesColor = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_input_panel_fr_Handlers_color", true)
            // Missing attributes fall back to 3.6 and 3.0, overwriting the field initialisers.
            maxTextLineRatio = typedArray.getFloat(R.styleable.CustomEditText_maxLineHeightRatio, 3.6F)
            maxHintLineRatio = typedArray.getFloat(R.styleable.CustomEditText_maxHintLineRatio, 3.0F)
        } finally {
            typedArray.recycle()
        }

        setupTextSelectHandles()

        // 启用滚动条
        isVerticalScrollBarEnabled = true

        // 禁用水平滚动
        setHorizontallyScrolling(false)

        overScrollMode = OVER_SCROLL_ALWAYS

        // 设置逻辑：隐藏多余Padding
        includeFontPadding = false

        // 添加文本变化监听器
        addTextChangedListener(LineCountChecker(this))

        scroller = OverScroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    // 为true时，在MIUI行高修复生效的情况下按字体高度处理绘制和测量
    var skipMiuiHintClamp: Boolean = false

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 10 dp at density 2.75
     * gives 27.
     */
    private fun Int.dpToPx(): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * Lets EditText measure first and then only replaces the height. If lineHeight is 0 or less,
     * the platform result stands unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var lineHeight = lineHeight
        if (lineHeight > 0) {
            val hasText = text?.toString()?.isNotEmpty() == true
            var currentHeight = measuredHeight

            // Uses the larger of font height and line height, so no cap below falls under one
            // glyph's height.
            if (isMiuiFix()) {
                val fontHeight = paint?.getFontMetricsInt(null) ?: lineHeight
                lineHeight = maxOf(fontHeight, lineHeight)
            }

            if (hasText) {
                // 输入状态：超过最大高度时内部滚动
                isVerticalScrollBarEnabled = true
                
                // 最大高度限制
                val avgMaxHeight = (lineHeight * maxTextLineRatio).toInt()
                // With text, the cap excludes padding. For example, lineHeight 50 and ratio 3.6
                // give 180, so a 260 px measured height becomes 180 and the rest scrolls.
                if (currentHeight >= avgMaxHeight) {
                    setScrollContainer(true)
                    currentHeight = avgMaxHeight
                } else {
                    setScrollContainer(false)
                }
            } else if (maxHintLineRatio == 1.0f) {
                // A ratio of exactly 1.0 is the single-line hint case. For example, lineHeight 50
                // with 12 px top and bottom padding caps the height at 74; the scroll bar is
                // turned off and the hint is cut to one line.
                val maxHeight = (lineHeight * maxHintLineRatio).toInt() +
                        paddingTop + paddingBottom
                // Because isMiuiFix already requires skipMiuiHintClamp, the clamp is skipped
                // exactly when isMiuiFix returns true.
                if (currentHeight > maxHeight && (!skipMiuiHintClamp || !isMiuiFix())) {
                    currentHeight = maxHeight
                }
                isVerticalScrollBarEnabled = false
                setScrollContainer(false)
                ellipsize = TextUtils.TruncateAt.END
                // Called after super.onMeasure because it reads measuredWidth to get the available
                // width.
                adjustHintIfNeeded()
            } else {
                // 占位符状态：根据maxHintLineRatio设置
                val maxHeight = (lineHeight * maxHintLineRatio).toInt() +
                        paddingTop + paddingBottom
                // Multi-line hint cap, e.g. ratio 3.0, lineHeight 50 and 24 px total padding give
                // 174. Unlike the single-line branch, the scroll bar flag is left as it is.
                if (currentHeight > maxHeight) {
                    currentHeight = maxHeight
                }
                setScrollContainer(false)
                ellipsize = TextUtils.TruncateAt.END
                adjustHintIfNeeded()
            }

            setMeasuredDimension(measuredWidth, currentHeight)
        }
    }

    override fun onPreDraw(): Boolean {
        // Call the default implementation and return its result
        return super.onPreDraw()
    }

    /**
     * Rechecks the hint on every size change while the text is empty, since the available width
     * drives both the short-form swap and the truncation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateVerticalDrawOffset(h)
        if (text.isNullOrEmpty()) {
            adjustHintIfNeeded()
        }
    }

    /**
     * Returns early for a null or empty hint. Otherwise it measures against the width inside the
     * horizontal padding.
     */
    fun adjustHintIfNeeded() {
        val originalHint = hint?.toString() ?: return
        if (originalHint.isEmpty()) return

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val availableWidth = measuredWidth - paddingLeft - paddingRight

        // A width of 0 or less means the view is not measured yet, so the check is posted to run
        // again later through adjustHintSafely.
        if (availableWidth <= 0) {
            post(Runnable { adjustHintSafely(this) })
            return
        }

        // --- 自定义Hint替换逻辑 START ---
        // 针对“输入指令来修改此闪应用”的替换
        if (TextUtils.equals(getHint(), "输入指令来修改此闪应用") || TextUtils.equals(getHint(), "输入指令")) {
            // The long and short hints form a pair. The long form is replaced when it does not
            // fit, and the short form is restored only when the long form needs under half the
            // width, which stops flipping near the threshold. For example, with a 300 px long
            // form, width 280 switches to short, width 400 stays short and width 620 restores
            // long.
            val hintText1 = "输入指令来修改此闪应用"
            val width1 = paint.measureText(hintText1)
            if (width1 > availableWidth) {
                if (TextUtils.equals(getHint(), hintText1)) {
                    setHint("输入指令修改")
                    logger.info("Hint too long, set to '输入指令修改'. Original: '$originalHint'")
                }
            } else {
                // 文本可以完整显示
                if (TextUtils.equals(getHint(), "输入指令修改") && width1 < availableWidth * 0.5) {
                    setHint(hintText1)
                    logger.info("Hint fits, restore original: '$hint'")
                }
            }
        }

        // 针对“说说你的创意”的替换
        if (TextUtils.equals(getHint(), "说出创意来创建闪应用") || TextUtils.equals(getHint(), "说说你的创意")) {
            // Same pair rule for the second hint; the width check always measures the long form,
            // even while the short form is shown.
            val hintText2 = "说出创意来创建闪应用"
            val width2 = paint.measureText(hintText2)
            if (width2 > availableWidth) {
                if (TextUtils.equals(getHint(), hintText2)) {
                    setHint("说说你的创意")
                    logger.info("Hint too long, set to '说说你的创意'. Original: '$originalHint'")
                }
            } else {
                if (TextUtils.equals(getHint(), "说说你的创意") && width2 < availableWidth * 0.5) {
                    setHint(hintText2)
                    logger.info("Hint fits, restore original: '$hint'")
                }
            }
        }

        // 重新获取当前hint，因为可能在上面被修改了
        val currentHint = hint?.toString()?: originalHint

        // 调用新的截断逻辑
        val truncatedHint = truncateHintIfMultiLine(currentHint, availableWidth)
        // Truncation runs on whichever form is now set, so a short form that still wraps is cut as
        // well; a null result leaves the hint unchanged.
        if (truncatedHint != null) {
            setHint(truncatedHint)
            logger.info("Hint超过一行，已截断: 原文本='$currentHint', 截断后='$truncatedHint'")
        }

    }

    /**
     * 处理Hint的截断逻辑。
     * @param hintText 原始Hint文本
     * @param availableWidth 可用显示宽度
     * @return 如果进行了截断，返回截断后的文本；否则返回 null。
     */
    fun truncateHintIfMultiLine(hintText: String, availableWidth: Int): String? {

        // Returns null without work when the config flag is off or the hint ratio is not exactly
        // 1.0, so multi-line hints are never cut.
        if (!changeSingleTruncate) {
            logger.info("changeSingleTruncate is false")
            return null
        }

        if (maxHintLineRatio == 1.0f){

            val currentPaint = paint

            // Use StaticLayout.Builder for API 23+
            val staticLayout =
                StaticLayout.Builder.obtain(hintText, 0, hintText.length, currentPaint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f) // Standard line spacing
                    .setIncludePad(false) // Consistent with includeFontPadding = false
                    .build()

            // The layout uses the view's paint and the caller's width. A hint that wraps keeps its
            // first line, drops that line's last three characters and gains "...", e.g. a
            // 12-character first line becomes 9 characters plus "...". Under three characters,
            // "..." is simply appended.
            if (staticLayout.lineCount > 1) {
                // 截取到第一行并手动添加省略号
                val endOffset = staticLayout.getLineEnd(0)
                //固定截取3个长度
                val readyTest = hintText.substring(0, endOffset)
                val finalText =
                    if (readyTest.length >= 3) {
                        readyTest.substring(0, readyTest.length - 3) + "..."
                    } else {
                        readyTest + "..."
                    }

                return finalText
            } else {
                return null
            }
        }

        return null
    }
    /**
     * 执行实际的尺寸和位置更新，必须在主线程调用
     */
    fun updateDimensionsAndPosition(newLeft: Int, newWidth: Int, newHeight: Int) {
        // 更新LayoutParams
        val params = layoutParams
        // layoutParams must already be set. They are reassigned so the parent is notified, and the
        // left edge shifts by offset so the move shows before the next layout pass.
        params.width = newWidth
        params.height = newHeight
        layoutParams = params
        
        // 水平方向通过偏移实现平滑过渡
        offsetLeftAndRight(newLeft - left)
        
        // 确保布局重新绘制
        requestLayout()
    }

    /**
     * 以动画方式更新尺寸和位置，宽度变化时保持水平居中
     */
    fun animateDimensionAndPositionChange(targetWidth: Int, targetHeight: Int) {
        // Starting bounds are captured once; each frame interpolates from these, not from the live
        // values, so frames do not compound.
        val currentWidth = width
        val currentHeight = height
        val currentLeft = left
    
        // 如果没有变化，直接返回
        if (currentWidth == targetWidth && currentHeight == targetHeight) return
    
        // Runs for 100 ms with a fraction from 0 to 1; each frame is handled by
        // CustomEditTextAnimationListener.
        val animationDuration = 100L
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = animationDuration
    
        valueAnimator.addUpdateListener(CustomEditTextAnimationListener(currentWidth, currentHeight, targetWidth, targetHeight, currentLeft, this))
    
        valueAnimator.start()
    }

    /**
     * 更新垂直绘制偏移量，当前固定为0。
     */
    internal fun updateVerticalDrawOffset(viewHeight: Int) {
        verticalDrawOffset = 0f
    }

    override fun scrollTo(x: Int, y: Int) {
        // The config flag is read on every call, including each fling frame. With empty text and
        // the flag on, vertical scroll is pinned to 0 while horizontal scroll passes through.
        val scrollWhenEmpty = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("input_panel_null_or_empty_stop_scroll", true)
        if (text.isNullOrEmpty() && scrollWhenEmpty) {
            super.scrollTo(x, 0)
        } else {
            super.scrollTo(x, y)
        }
    }

    override fun computeScroll() {
        // Each fling frame clamps the scroller Y to the current range, which may shrink if text is
        // deleted mid-fling, and then requests another frame until computeScrollOffset returns
        // false.
        if (scroller.computeScrollOffset()) {
            val scrollRange = getScrollRange()
            val currentY = scroller.currY.coerceIn(0, scrollRange)
            scrollTo(scrollX, currentY)
            postInvalidateOnAnimation()
        }
    }

    /**
     * Content height minus the inner box, floored at 0. For example, a 400 px layout in a 180 px
     * view with 12 px top and bottom padding gives 244. A null layout gives 0, which makes
     * onTouchEvent fall back to the default handling.
     */
    private fun getScrollRange(): Int {
        val layout = this.layout ?: return 0
        val baseScrollRange = layout.height - (height - paddingTop - paddingBottom)
        return maxOf(0, baseScrollRange)
    }

    /**
     * Only when isMiuiFix is true: if the last line box is more than 4 px taller than the font
     * height, drawing is clipped to that line's top plus the font height. For example, top 100,
     * bottom 170 and font height 60 give 70 > 64, so the clip is at 160.
     */
    override fun onDraw(canvas: Canvas) {
        val layout = layout
        val paint = if (isMiuiFix()) paint else null
        val fontHeight = if (paint != null) paint.getFontMetricsInt(null) else 0
        val shouldClampDraw =
            fontHeight > 0 &&
                layout != null &&
                layout.lineCount > 0 &&
                layout.getLineBottom(layout.lineCount - 1) -
                    layout.getLineTop(layout.lineCount - 1) >
                fontHeight + 4

        // save and restore share the same condition, so the clip never reaches later drawing.
        if (shouldClampDraw) {
            val clipBottom = layout!!.getLineTop(layout.lineCount - 1) + fontHeight + verticalDrawOffset.toInt()
            canvas.save()
            canvas.clipRect(0, 0, width, clipBottom)
        }

        if (verticalDrawOffset > 0f) {
            canvas.save()
            canvas.translate(0f, verticalDrawOffset)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }

        if (shouldClampDraw) {
            canvas.restore()
        }
    }

    // ============= 手势处理 ===================
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Custom scrolling applies only when text exists and the content is taller than the inner
        // box; otherwise EditText handles the event alone.
        val scrollRange = getScrollRange() // 获取滚动范围
        if (scrollRange <= 0 || text.isNullOrEmpty()) {
            return super.onTouchEvent(event)
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        // Every event, including DOWN, is fed to the tracker so the velocity on UP covers the
        // whole gesture.
        velocityTracker?.addMovement(event)

        when (event.actionMasked) {
            // DOWN stops any running fling and asks the parent not to intercept, so an enclosing
            // scroller does not take the vertical drag.
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
                lastTouchY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // A positive dy means the finger moved up, which increases scrollY.
                val dy = lastTouchY - event.y
                if (!isDragging && abs(dy) > touchSlop) {
                    isDragging = true
                }

                if (isDragging) {
                    // 确保滚动范围在0到scrollRange之间
                    val newScrollY = (scrollY + dy.toInt()).coerceIn(0, scrollRange)
                    // Clamped to 0..scrollRange, e.g. scrollY 230, dy 30 and range 244 give 244.
                    scrollTo(scrollX, newScrollY)
                    lastTouchY = event.y
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Velocity is computed in px per second and capped at maxFlingVelocity. The
                    // fling is negated because a downward finger must decrease scrollY, and it is
                    // bounded to 0..scrollRange.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityY = velocityTracker?.yVelocity?.toInt() ?: 0
                    if (abs(velocityY) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                        scroller.fling(
                            0, scrollY,
                            0, -velocityY,
                            0, 0,
                            0, scrollRange // 使用真实滚动范围作为上限
                        )
                        postInvalidateOnAnimation()
                    }
                }
                // The tracker is released here so the next gesture obtains a fresh one.
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
            }

            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        // super still receives every event, so cursor placement, selection and focus keep working
        // alongside the custom scroll.
        return super.onTouchEvent(event)
    }

    // ============= 手势处理结束 ===================

    fun getSystemHandleDrawable(attrId: Int): Drawable? {
        // Resolves a theme attribute to its drawable resource, or returns null when the theme
        // lacks it.
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(attrId, typedValue, true)) {
            context.getDrawable(typedValue.resourceId)
        } else null
    }

    fun applyColorFilter(drawable: Drawable, color: Int): Drawable {
        // mutate keeps the tint from changing state shared with other users of the same drawable.
        val wrapped = drawable.mutate()
        wrapped.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return wrapped
    }

    /**
     * Handle setters exist only on API 29 and above; below that the colour is stored but the
     * default handles stay. Each of the three handles is skipped if its theme attribute is
     * missing.
     */
    fun setTextSelectHandleColor(handleColor: Int) {
        this.handleColor = handleColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val systemHandleDrawable = getSystemHandleDrawable(android.R.attr.textSelectHandle)
            val systemHandleDrawableLeft = getSystemHandleDrawable(android.R.attr.textSelectHandleLeft)
            val systemHandleDrawableRight = getSystemHandleDrawable(android.R.attr.textSelectHandleRight)

            systemHandleDrawable?.let { setTextSelectHandle(applyColorFilter(it, handleColor)) }
            systemHandleDrawableLeft?.let { setTextSelectHandleLeft(applyColorFilter(it, handleColor)) }
            systemHandleDrawableRight?.let { setTextSelectHandleRight(applyColorFilter(it, handleColor)) }
        }
    }

    fun setupTextSelectHandles() {

        if (!changeHandlesColor) {
            logger.info("changeHandlesColor is false, return" )
            return
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 默认颜色，品牌色资源不可用时使用
            var colorToUse = 0xFF9797FC.toInt()
            try {
                colorToUse = context.getColor(R.color.color_text_brand)
            } catch (e: Exception) {
            }

            setTextSelectHandleColor(colorToUse)
        }
    }

    /**
     * Requires skipMiuiHintClamp and MiuiCompat's line-height fix together; it is checked in
     * onMeasure and on each onDraw.
     */
    fun isMiuiFix(): Boolean {
        if (!skipMiuiHintClamp) return false
        return MiuiCompat.isMiuiLineHeightFixEnabled()
    }

    companion object {
        /** One frame of animateDimensionAndPositionChange (titlebar2 piece). */
        @JvmStatic
        fun dispatchDimensionAnimation(currentWidth: Int, currentHeight: Int, targetWidth: Int, targetHeight: Int, currentLeft: Int, editText: CustomEditText, animator: ValueAnimator) {
            // The fraction runs from 0 to 1, and the left edge moves by half the width change to
            // keep the view centred. For example, width 200 to 300 at fraction 0.5 gives a delta
            // of 50, left 100 becomes 75 and width becomes 250; height is interpolated the same
            // way.
            val fraction = animator.animatedValue as Float
            val widthDelta = (targetWidth - currentWidth) * fraction
            editText.updateDimensionsAndPosition(
                (currentLeft - widthDelta / 2).toInt(),
                (currentWidth + widthDelta).toInt(),
                (currentHeight + (targetHeight - currentHeight) * fraction).toInt()
            )
        }

        /** Entry of titlebar2/CustomEditTextRunnable: the re-posted hint check. */
        @JvmStatic
        fun adjustHintSafely(editText: CustomEditText) = editText.adjustHintIfNeeded()
    }
}
