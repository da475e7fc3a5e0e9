/*
 * Builds one filled Path for a shape of one to three circles joined by cubic Bezier curves, for
 * merge, split and close-stretch animations. Animation code pushes progress values through the
 * setters, for example setMergeAnimParams, setSplitAnimParams and setCloseStretchParams. Each
 * setter stores its fields, may move the inherited state through updateState, and calls
 * requestRedraw to mark pathDirty. onDraw rebuilds the inherited path only while pathDirty is set.
 * It tries close-stretch first, then the merge or split builder chosen by currentState, then adds
 * the extra circle, and fills everything with paint. beginBatchUpdate and endBatchUpdate let
 * several setters run with a single invalidate.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.base.BaseSphereBezierView
import com.pelrilia.leopard.chat.input.animation.base.BaseSphereBezierView.AnimationState
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereBezierView
import com.pelrilia.leopard.utils.DisplayUtils

import kotlin.math.roundToInt
import com.pelrilia.leopard.animation2.TripleSphereContextFunction
import com.pelrilia.leopard.animation2.TripleSphereContextResolver
import com.pelrilia.leopard.animation2.TripleSphereFirstStateFunction
import com.pelrilia.leopard.animation2.TripleSphereSecondStateFunction
import com.pelrilia.leopard.animation2.TripleSphereThirdStateFunction
import com.pelrilia.leopard.animation2.TripleSphereTransformFunction

/**
 * 三球贝塞尔视图
 * 三个圆形经内凹曲线合并 / 拆分的动画绘制。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TripleSphereBezierView constructor(context: Context, attrs: AttributeSet) : BaseSphereBezierView(context, attrs),
    NSphereBezierView {
    /**
     * Plain centre-and-radius record for the circles drawn outside the main builders: the extra
     * circle added to the path and the circle drawn separately at the end of onDraw.
     */
    data class CircleDrawInfo constructor(val cx: Float, val cy: Float, val r: Float)

    /** 绘制使用的画笔 */
    override val paint: Paint = Paint()

    /** 圆的直径，默认52dp */
    override val circleDiameter: Int = DisplayUtils.dpToPx(DIAMETER_DP)

    /**
     * 13dp in pixels. It is read only by calculateInitialMiddleWidth, where it is subtracted once
     * on each side.
     */
    private var mergeLeftPadding: Float = DisplayUtils.dpToPx(13f).toFloat()

    /** 动画控制器 */
    private var currentAnimatorSet: AnimatorSet? = null

    /** 标记是否有形状变化，需要重新构建 Path */
    private var pathDirty = true

    /** 合并动画监听器 */
    private var mergeAnimationListener: (() -> Unit)? = null

    /** 中间地带宽度（用于内凹效果） */
    private var mergeMiddleWidth = 0f

    /** 内凹程度（用于内凹效果） */
    private var mergeDepression = 0f

    /** 内凹位置 X，null 时取中心点 */
    private var mergeDepressionPositionX: Float? = null

    /**
     * 左侧圆中心；右侧圆中心
     */
    private var mergeLeftCenterX: Float? = null
    private var mergeRightCenterX: Float? = null

    /**
     * 中心点（用于宽度变化时保持中心不变）
     */
    private var mergeCenterX: Float? = null

    /**
     * 圆1 中心 X（合并路径左段曲线的衔接点）
     */
    private var mergeCircle1CenterX: Float? = null

    /** 拆分动画监听器 */
    private var splitAnimationListener: (() -> Unit)? = null

    /** 拆分形状总宽度（标准样式用） */
    private var splitShapeWidth = 0f

    /** 左侧内凹 */
    private var splitDepressionLeft = 0f

    /** 右侧内凹 */
    private var splitDepressionRight = 0f

    /** 可选：拆分形状右边缘 X，用于贴右边缘时的显示 */
    private var splitAnchorRightX: Float? = null

    /** 拆分断裂进度（用于标准样式断裂效果，动画控制） */
    private var splitBreakProgress = 0f

    /** 仅左右贴边拆分时使用：拆分形状向完整 1+1 小圆右移时的总间距上限（px），0 表示不用 */
    private var translateSplitMaxGapPx = 0f

    /** 仅左右贴边拆分时在主路径之后单独绘制的圆 */
    private var translateSplitCircleToDraw: CircleDrawInfo? = null

    /** 闭合拉伸用：胶囊矩形，null 表示不启用闭合拉伸效果 */
    private var closeStretchPillRect: RectF? = null
    /**
     * A value of -1 means close-stretch is off. setCloseStretchParams stores -1 whenever the pill
     * is null, and onDraw enters the close-stretch branch only when the pill is non-null and this
     * value is at least 0.
     */
    private var closeStretchProgress: Float = -1f
    /**
     * drawCloseStretchPath draws a target small circle only when all three of its Cx, Cy and R
     * values are non-null, so one null turns that circle off.
     */
    private var closeStretchCircle1Cx: Float? = null
    private var closeStretchCircle1Cy: Float? = null
    private var closeStretchCircle1R: Float? = null
    private var closeStretchCircle2Cx: Float? = null
    private var closeStretchCircle2Cy: Float? = null
    private var closeStretchCircle2R: Float? = null

    /** 拆分边缘平滑过渡进度（用于标准样式边缘过渡，动画控制） */
    private var splitSharpToRoundProgress = 0f

    /** 合并准备态：胶囊 + 双小圆 */
    private var prepareShapesEnabled = false
    /**
     * The pill is copied in with set(), so later changes to the caller's RectF do not change it.
     * drawMergePrepareShapesPath skips any circle whose radius is not above 0.
     */
    private var preparePillRect = RectF()
    private var preparePillRadius = 0f
    private var prepareCircle1Cx = 0f
    private var prepareCircle1Cy = 0f
    private var prepareCircle1R = 0f
    private var prepareCircle2Cx = 0f
    private var prepareCircle2Cy = 0f
    private var prepareCircle2R = 0f

    companion object {
        /**
         * Unchecked cast of an arbitrary object to a zero-argument function, used to feed the lazy
         * delegates below. The runtime checks only the Function0 type, so a wrong result type
         * surfaces at the first read of the lazy property.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        /**
         * The radius is half the diameter: 26dp against 52dp.
         */
        private const val RADIUS_DP = 26f
        private const val DIAMETER_DP = 52f

        // Entries of the animation2/ pieces (the lazy initialisers and the phase mapping, moved).
        @JvmStatic
        fun radiusPxOf(context: Context): Float = DisplayUtils.dpToPx(context, RADIUS_DP).toFloat()

        /**
         * Converts with the given context rather than the view's own instance. This and radiusPxOf
         * are static, so they can be called without a view.
         */
        @JvmStatic
        fun diameterPxOf(context: Context): Float = DisplayUtils.dpToPx(context, DIAMETER_DP).toFloat()

        /**
         * The left, middle and right debug paints differ only by stroke colour; each copies the
         * view's current paint.
         */
        @JvmStatic
        fun createDebugClosePaintLeft(view: TripleSphereBezierView): Paint = debugPaint(view, Color.RED)

        @JvmStatic
        fun createDebugClosePaintMiddle(view: TripleSphereBezierView): Paint = debugPaint(view, Color.GREEN)

        @JvmStatic
        fun createDebugClosePaintRight(view: TripleSphereBezierView): Paint = debugPaint(view, Color.BLUE)

        /**
         * Copies every setting of view.paint, then switches to an outline. A copied stroke width
         * of 0 or less becomes 4px so the outline is visible.
         */
        private fun debugPaint(view: TripleSphereBezierView, paintColor: Int): Paint =
            Paint(view.paint).apply { color = paintColor; style = Paint.Style.STROKE; if (strokeWidth <= 0f) strokeWidth = 4f }

        /**
         * Converts both base states with the member extension toNSpherePhase, which is why the
         * call runs inside with(view). It returns Unit typed as Any.
         */
        @JvmStatic
        fun invokePhaseChange(listener: (NSphereBezierView.Phase, NSphereBezierView.Phase) -> Unit, view: TripleSphereBezierView,
                              old: AnimationState, new: AnimationState): Any {
            with(view) { listener(old.toNSpherePhase(), new.toNSpherePhase()) }
            return Unit
        }
    }

    /** 半径像素值，默认 52dp * 0.5 */
    val radiusPx: Float by lazy(fn0<Float>(TripleSphereContextResolver(context)))

    /** 直径像素值 */
    val diameterPx: Float by lazy(fn0<Float>(TripleSphereContextFunction(context)))

    /**
     * These overrides expose the lazily computed radius and diameter through the NSphereBezierView
     * interface.
     */
    override val bezierCircleRadiusPx: Float
        get() = radiusPx

    override val bezierDiameterPx: Float
        get() = diameterPx

    /** 中间继续向两边拆分时的额外圆（在点选位置叠加显示，不经过动画） */
    private var extraCircleToDraw: CircleDrawInfo? = null

    /**
     * 拆分完成后以三个分开的整圆显示；separatedExtraOffset 为左右圆向外的额外偏移，
     * separated*CenterX 记录最近一次绘制的三圆中心 X。
     */
    private var showSeparatedCircles = false
    /**
     * Pushes the outer circles further out in drawSeparatedCirclesPath. The three center fields
     * are rewritten on every such draw, and reset clears them.
     */
    private var separatedExtraOffset = 0f
    private var separatedLeftCenterX: Float? = null
    private var separatedMiddleCenterX: Float? = null
    private var separatedRightCenterX: Float? = null

    private var debugCloseStretchColorize = false
    /**
     * Each debug paint is created on first read from an object cast by fn0. None of them is read
     * in onDraw.
     */
    val debugClosePaintLeft: Paint by lazy(fn0<Paint>(TripleSphereFirstStateFunction(this)))
    val debugClosePaintMiddle: Paint by lazy(fn0<Paint>(TripleSphereSecondStateFunction(this)))
    val debugClosePaintRight: Paint by lazy(fn0<Paint>(TripleSphereThirdStateFunction(this)))

    /**
     * The shared paint fills with anti-aliasing. Every shape, including the separately drawn
     * circle, uses this one paint.
     */
    init {
        paint.apply {
            isAntiAlias = true
            color = 0x0DFFFFFF
            style = Paint.Style.FILL
        }
    }

    /**
     * 添加一个整圆，半径不大于 0 时忽略。
     */
    fun addCircleByArcs(cx: Float, cy: Float, r: Float) {
        // A radius of 0 or less adds nothing. Clamped radii in drawCloseStretchPath can reach 0
        // when the view height is 0.
        if (r <= 0f) return
        path.addCircle(cx, cy, r, Path.Direction.CW)
    }

    /**
     * 用三次贝塞尔近似两端半圆，构建胶囊路径。
     */
    fun addPillWithCubics(pillRect: RectF) {
        // The pill's end radius is half the rect height. Each end is two cubic quarter arcs, and
        // the ends are joined by the straight top and bottom edges.
        if (pillRect.isEmpty) return
        val left = pillRect.left
        val top = pillRect.top
        val right = pillRect.right
        val bottom = pillRect.bottom
        val height = bottom - top
        if (height <= 0f) return
        val rMain = height / 2f
        val midLeft = left + rMain
        val midRight = right - rMain
        val midY = top + rMain
        // 0.5522848 is the usual cubic control-length factor for a quarter circle. For a
        // 0,0,100,40 rect, rMain is 20, midLeft is 20, midRight is 80 and k is about 11.05.
        val k = rMain * 0.5522848f
        // The contour starts at the top of the left end, goes down the left arc, along the bottom,
        // up the right arc, then back along the top and closes.
        path.moveTo(midLeft, top)
        path.cubicTo(midLeft - k, top, left, midY - k, left, midY)
        path.cubicTo(left, midY + k, midLeft - k, bottom, midLeft, bottom)
        path.lineTo(midRight, bottom)
        path.cubicTo(midRight + k, bottom, right, midY + k, right, midY)
        path.cubicTo(right, midY - k, midRight + k, top, midRight, top)
        path.lineTo(midLeft, top)
        path.close()
    }

    /** 像素值对齐到整数 */
    fun snapPx(v: Float): Float = v.roundToInt().toFloat()

    /** 按屏幕宽度计算初始中间宽度：去掉左右内边距与半径，不小于 0 */
    fun calculateInitialMiddleWidth(screenWidth: Int): Float {
        // The result is screenWidth minus (padding + radius) on each side, floored at 0. With
        // radius 78 and padding 39, a width of 1080 gives 846, and a width of 200 gives 0.
        val radius = radiusPx
        val padding = mergeLeftPadding
        // The 0 floor keeps drawMergePath from receiving a negative middle width on narrow
        // screens.
        return (screenWidth - padding - radius - (padding + radius)).coerceAtLeast(0f)
    }

    /** 清除所有动画监听 */
    fun clearListeners() {
        // Only references are dropped here; no pending callback is run.
        mergeAnimationListener = null
        splitAnimationListener = null
        clearOnStateChangeListener()
    }

    /** 闭合拉伸前重置，并写入基础拆分形状宽度 */
    fun prepareForCloseStretch(baseSplitShapeWidth: Float) {
        // reset runs first because it zeroes splitShapeWidth. The base width is written afterwards
        // so drawCloseStretchPath can place its starting circles from it.
        reset()
        splitShapeWidth = baseSplitShapeWidth
    }

    /**
     * 绘制闭合拉伸 Path：从初始圆过渡到胶囊 + 左右小圆。
     * 复用 this.path / tempRect，走 pathDirty/requestRedraw 时在 onDraw 里统一重建并 canvas.drawPath(path)。
     */
    fun drawCloseStretchPath(canvas: Canvas) {
        // Nothing is drawn without a pill. The canvas parameter is not used, because shapes go
        // into path and onDraw fills it.
        val pill = closeStretchPillRect ?: return
        // At p = 0 the shapes sit at their starting positions inside the compact split shape. At p
        // = 1 they match the target pill and circles exactly.
        val p = closeStretchProgress.coerceIn(0f, 1f)
        val diameter = diameterPx
        val r = diameter / 2f
        val top = 0f
        val cy = r + top
        // When mergeCenterX is unset, the horizontal middle of the view is used as the shape
        // centre.
        val cx = mergeCenterX ?: (width / 2f)
        val halfShape = splitShapeWidth / 2f
        // Worked example with cx 200, splitShapeWidth 156 and diameter 52 (r 26): halfShape is 78,
        // compactLeft is 122, initialRight is 174 and compactRightCx is 252.
        val compactLeft = cx - halfShape
        // This is the centre of the right end circle of the compact split shape. The right small
        // circle grows out of it.
        val compactRightCx = halfShape + cx - r

        val c1Cx = closeStretchCircle1Cx
        val c1Cy = closeStretchCircle1Cy
        val c1R = closeStretchCircle1R
        val c2Cx = closeStretchCircle2Cx
        val c2Cy = closeStretchCircle2Cy
        val c2R = closeStretchCircle2R
        // The pill starts as a single circle at the left end of the compact shape. With pill.left
        // 100 and p 0.5, pillLeft is snapPx(122 - 11), which is 111.
        val initialRight = compactLeft + diameter

        // 胶囊：从初始圆位置插值到目标胶囊
        val pillLeft = snapPx(compactLeft + (pill.left - compactLeft) * p)
        val pillTop = snapPx((pill.top - top) * p + top)
        val pillRight = snapPx(initialRight + (pill.right - initialRight) * p)
        val pillBottom = snapPx(diameter + (pill.bottom - diameter) * p)
        tempRect.set(pillLeft, pillTop, pillRight, pillBottom)
        addPillWithCubics(tempRect)

        // 左小圆：从中心圆插值，半径与圆心 Y 限制在视图高度内
        if (c1Cx != null && c1Cy != null && c1R != null) {
            // The left small circle starts at the middle centre cx with radius r and moves to its
            // target. Every coordinate is rounded to whole pixels.
            val leftCx = snapPx(cx + (c1Cx - cx) * p)
            val leftCy = snapPx((c1Cy - cy) * p + cy)
            val leftR = snapPx((c1R - r) * p + r)
            val h = height.toFloat()
            // The radius may not exceed half the view height. The centre Y is kept in [R, h - R],
            // and the upper bound is raised to R when h < 2R so that coerceIn never gets a minimum
            // above its maximum.
            val clampedR = leftR.coerceAtMost((h / 2f).coerceAtLeast(0f))
            addCircleByArcs(leftCx, leftCy.coerceIn(clampedR, (h - clampedR).coerceAtLeast(clampedR)), clampedR)
        }

        // 右小圆：从拆分形状右侧圆插值
        if (c2Cx != null && c2Cy != null && c2R != null) {
            // The right small circle starts at the compact shape's right end circle, not at cx, so
            // the two small circles separate from different points.
            val rightCx = snapPx(compactRightCx + (c2Cx - compactRightCx) * p)
            val rightCy = snapPx(cy + (c2Cy - cy) * p)
            val rightR = snapPx(r + (c2R - r) * p)
            val h = height.toFloat()
            val clampedR = rightR.coerceAtMost((h / 2f).coerceAtLeast(0f))
            addCircleByArcs(rightCx, rightCy.coerceIn(clampedR, (h - clampedR).coerceAtLeast(clampedR)), clampedR)
        }
    }

    /** 重置动画状态 */
    override fun reset() {
        // The running animator is cancelled before any field changes. updateState(IDLE) runs
        // first, so a state listener sees the change before the shape data is cleared.
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
        // mergeCenterX, the merge left, right and circle1 X values and mergeDepressionPositionX
        // are not cleared here, so they carry over into the next merge.
        updateState(AnimationState.IDLE)

        // 清除合并准备态
        prepareShapesEnabled = false

        // 清除合并动画状态
        mergeDepression = 0f
        mergeMiddleWidth = 0f

        // 清除拆动画状态
        splitShapeWidth = 0f
        splitDepressionLeft = 0f
        splitDepressionRight = 0f
        splitBreakProgress = 0f
        splitSharpToRoundProgress = 0f
        splitAnchorRightX = null
        translateSplitMaxGapPx = 0f
        extraCircleToDraw = null
        showSeparatedCircles = false
        separatedExtraOffset = 0f
        separatedLeftCenterX = null
        separatedMiddleCenterX = null
        separatedRightCenterX = null

        // After reset the state is IDLE and the pill is null. onDraw then returns early, and the
        // view shows nothing until a setter changes the state.
        clearCloseStretch()

        // 清空 Path 并刷新显示
        path.reset()
        pathDirty = true
        invalidate()
    }

    /**
     * 构建胶囊 + 左右小圆的 Path（合并准备态常驻）
     */
    fun drawMergePrepareShapesPath() {
        // This shape is drawn only while prepareShapesEnabled is true and the state is one of the
        // MERGING values; onDraw checks both.
        if (!preparePillRect.isEmpty) {
            addPillWithCubics(preparePillRect)
        }
        // Each circle's centre Y is kept within the view height using that circle's own radius as
        // the margin.
        val h = height.toFloat()
        if (prepareCircle1R > 0f) {
            val minCy = prepareCircle1R
            val maxCy = h - prepareCircle1R
            addCircleByArcs(prepareCircle1Cx, prepareCircle1Cy.coerceIn(minCy, maxCy), prepareCircle1R)
        }
        if (prepareCircle2R > 0f) {
            val minCy = prepareCircle2R
            val maxCy = h - prepareCircle2R
            addCircleByArcs(prepareCircle2Cx, prepareCircle2Cy.coerceIn(minCy, maxCy), prepareCircle2R)
        }
    }

    /**
     * 基于左/中/右中心 X 构建三个整圆，圆心 Y = topY + 半径。
     */
    fun drawSeparatedThreePaths(
        leftCenterX: Float,
        middleCenterX: Float,
        rightCenterX: Float,
        shapeRadius: Float,
        topY: Float,
        bottomY: Float
    ) {
        // All three circles share one centre Y, set one radius below topY. The split builder calls
        // this with topY 0.
        val centerCy = topY + shapeRadius
        addCircleByArcs(leftCenterX, centerCy, shapeRadius)
        addCircleByArcs(middleCenterX, centerCy, shapeRadius)
        addCircleByArcs(rightCenterX, centerCy, shapeRadius)
    }

    /**
     * Returns null until drawSeparatedCirclesPath has run since the last reset, because reset
     * nulls all three centres.
     */
    override fun getSeparatedCentersX(): Triple<Float, Float, Float>? {
        val left = separatedLeftCenterX
        val middle = separatedMiddleCenterX
        val right = separatedRightCenterX
        return if (left != null && middle != null && right != null) Triple(left, middle, right) else null
    }

    /**
     * 三圆分开显示：左/中/右三个整圆，左右圆心再按 separatedExtraOffset 向外偏移，并记录三圆中心 X。
     */
    fun drawSeparatedCirclesPath() {
        // The outer centres sit one radius inside the split-shape edges, then move out by the
        // extra offset.
        val r = diameterPx / 2f
        val cx = mergeCenterX ?: (width / 2f)
        val halfShape = splitShapeWidth / 2f
        // Example with cx 200, width 156, r 26 and offset 10: the left centre is 138, the middle
        // is 200 and the right is 262.
        val leftCx = cx - halfShape + r - separatedExtraOffset
        val rightCx = halfShape + cx - r + separatedExtraOffset
        separatedLeftCenterX = leftCx
        separatedMiddleCenterX = cx
        separatedRightCenterX = rightCx
        val cy = 0f + r
        addCircleByArcs(leftCx, cy, r)
        addCircleByArcs(cx, cy, r)
        addCircleByArcs(rightCx, cy, r)
    }

    /** 基于左右中心与形状总宽，构建拆分 Path（断裂/标准样式共用此方法） */
    fun drawSplitPath() {
        // The width is picked first. If it fits in one diameter, one circle is drawn. Otherwise
        // the edges and end centres are found, and the depressions choose a broken
        // bar-plus-circle, a joined curved shape, or three circles.
        val diameter = diameterPx
        val r = diameter / 2f
        var cx = mergeCenterX ?: (width / 2f)
        // With anchorRight set, the shape hangs leftward from that X instead of centring on cx.
        val anchorRight = splitAnchorRightX

        // 仅左右贴边拆分且形状未超过直径时：形状宽度按直径 + 0.3*半径 处理
        var totalWidth = if (translateSplitMaxGapPx > 0f && splitDepressionRight > 0f && splitShapeWidth <= diameter) {
            // In edge-translate mode a shape no wider than a circle is still drawn as a joined
            // shape. With r 26 the width becomes 59.8.
            0.3f * r + diameter
        } else {
            splitShapeWidth
        }

        // 宽度不超过直径时只画一个整圆
        if (totalWidth <= diameter) {
            // With an anchor, the single circle's right edge touches the anchor X.
            addCircleByArcs(if (anchorRight != null) anchorRight - r else cx, 0f + r, r)
            return
        }
        // Past the single-circle check this changes nothing. It keeps the widened value only when
        // the override above was applied; otherwise totalWidth already equals splitShapeWidth.
        if (!(totalWidth > diameter && splitShapeWidth <= diameter)) {
            totalWidth = splitShapeWidth
        }

        val leftEdge: Float
        val rightEdge: Float
        // Example with anchorRight 300 and width 156: leftEdge is 144, leftCx is 170, rightCx is
        // 274, and cx is re-centred to 222.
        if (anchorRight != null) {
            leftEdge = anchorRight - totalWidth
            rightEdge = anchorRight
        } else {
            val halfWidth = totalWidth / 2f
            leftEdge = cx - halfWidth
            rightEdge = halfWidth + cx
        }
        val leftCx = leftEdge + r
        val rightCx = rightEdge - r
        if (anchorRight != null) {
            cx = (leftEdge + rightEdge) / 2f
        }

        // Depressions are capped at the radius, so the neck never gets thinner than the full
        // height allows.
        val depLeft = splitDepressionLeft.coerceAtMost(r)
        val depRight = splitDepressionRight.coerceAtMost(r)
        val maxGap = translateSplitMaxGapPx
        // Gap mode is the edge-translate split: a gap limit is set and there is no left
        // depression.
        val gapMode = maxGap > 0f && splitDepressionLeft <= 0f

        // 仅左右贴边且右侧内凹足够深：断裂后画左侧圆角矩形 + 右侧按间距分离的整圆
        if (gapMode && depRight >= r * 0.55f) {
            val breakProgress = splitBreakProgress
            // A break progress at or below 0.001 falls through to the joined shape, so the bar
            // appears only once breaking has started.
            if (breakProgress > 0.001f) {
                // The gap grows linearly up to maxGap. With progress 0.5 and maxGap 40, the gap is
                // 20.
                val gap = (breakProgress * maxGap).coerceIn(0f, maxGap)
                // With width 156 the bar spans 84 from leftEdge. The bar never gets shorter than
                // one diameter.
                val roundRectRight = (totalWidth - gap - diameter).coerceAtLeast(diameter) + leftEdge
                tempRect.set(leftEdge, 0f, roundRectRight, diameter)
                path.addRoundRect(tempRect, r, r, Path.Direction.CW)
                // bar + gap + diameter adds up to the full width (84 + 20 + 52 = 156), so the
                // circle's right edge stays on rightEdge while the bar shrinks.
                addCircleByArcs(roundRectRight + gap + r, 0f + r, r)
                return
            }
        }

        // 两侧内凹未满额（或贴边模式）时画带内凹的连体形状
        if (gapMode || depLeft < r || depRight < r) {
            // Outside gap mode both necks move outward by breakProgress * r from the midpoints
            // between the middle and the end centres.
            val breakOffset = splitBreakProgress * r
            val leftNeckX = (leftCx + cx) / 2f - breakOffset
            // In gap mode the right neck is the left edge of the right end circle.
            val rightNeckX = if (gapMode) rightCx - r else (cx + rightCx) / 2f + breakOffset
            // In gap mode, topJoinX is rightCx mirrored about the right neck. The left dip curves
            // end there before the right dip begins.
            val topJoinX = if (gapMode) rightNeckX * 2f - rightCx else cx
            val centerCy = r + 0f

            // 左端半圆
            tempRect.set(leftEdge, 0f, leftEdge + diameter, diameter)
            // Android angles run clockwise from +X, so 90 to 270 traces the left half from bottom
            // to top. addArc starts a new contour, and the cubics continue from its end at
            // (leftCx, 0).
            path.addArc(tempRect, 90f, 180f)

            // 上沿左侧内凹
            val leftDepY = depLeft + 0f
            val leftDepRatio = depLeft / r
            // leftT scales the dip's control points. With r 26 and depLeft 13: T is 0.5, ctrl1X is
            // leftCx + 15.86, ctrl2X is neck - 9.36 and ctrl2Y is 10.725.
            val leftT = leftDepRatio.coerceIn(0f, 1f)
            val leftCtrl2X = leftNeckX - (leftT * 0.28f + 0.22f) * r
            val leftCtrl1X = leftCx + (leftT * 0.12f + 0.55f) * r
            val leftCtrl2Y = leftDepY - (1f - leftT) * 0.35f * depLeft
            path.cubicTo(leftCtrl1X, 0f, leftCtrl2X, leftCtrl2Y, leftNeckX, leftDepY)
            val leftMirror = leftNeckX * 2f
            // The second half of the left dip mirrors the first about leftNeckX, so the dip is
            // symmetric.
            path.cubicTo(leftMirror - leftCtrl2X, leftCtrl2Y, leftMirror - leftCtrl1X, 0f, topJoinX, 0f)

            // 上沿右侧内凹
            val rightBottomDepY = diameter - depRight
            val rightT = (depRight / r).coerceIn(0f, 1f)
            // kappa again gives quarter-circle-like shoulders. The inner control points slide
            // toward the neck by kappa times the dip ratio.
            val kappa = 0.5522848f * r
            val rightCtrlOuterX = rightCx - kappa
            val rightCtrlInnerX = rightNeckX + kappa * rightT
            val doubleCy = centerCy * 2f
            // With a top at 0, doubleCy equals diameter, so rightTopCtrlY is just depRight and
            // topEdgeY is 0.
            val rightTopCtrlY = doubleCy - rightBottomDepY
            val topEdgeY = doubleCy - diameter
            val rightMirror = rightNeckX * 2f
            val mirroredInnerX = rightMirror - rightCtrlInnerX
            val mirroredOuterX = rightMirror - rightCtrlOuterX
            path.cubicTo(mirroredOuterX, topEdgeY, mirroredInnerX, rightTopCtrlY, rightNeckX, depRight + 0f)
            path.cubicTo(rightCtrlInnerX, rightTopCtrlY, rightCtrlOuterX, topEdgeY, rightCx, 0f)

            // 右端半圆
            tempRect.set(rightEdge - diameter, 0f, rightEdge, diameter)
            // From 270 to 450 degrees this traces the right half from top to bottom, as a second
            // contour.
            path.addArc(tempRect, 270f, 180f)

            // 下沿右侧内凹
            path.cubicTo(rightCtrlOuterX, diameter, rightCtrlInnerX, rightBottomDepY, rightNeckX, rightBottomDepY)
            // The bottom right dip reuses the top control X values, mirrored vertically around
            // diameter - depRight.
            path.cubicTo(mirroredInnerX, rightBottomDepY, mirroredOuterX, diameter, rightMirror - rightCx, diameter)

            // 下沿左侧内凹
            val leftBottomDepY = diameter - depLeft
            val leftT2 = leftDepRatio.coerceIn(0f, 1f)
            // The first control point of the bottom left dip is measured from cx, not mirrored
            // from the top curve. Its Y is pushed slightly below diameter by 0.15 * depLeft * T.
            path.cubicTo(
                cx - (0.12f * leftT2 + 0.55f) * r,
                0.15f * depLeft * leftT2 + diameter,
                leftNeckX + r * (0.28f * leftT2 + 0.22f),
                leftBottomDepY + depLeft * ((1f - leftT2) * 0.35f),
                leftNeckX,
                leftBottomDepY
            )
            // Mirroring the top control Y through doubleCy brings the curve back to the bottom of
            // the left end circle.
            path.cubicTo(leftCtrl2X, doubleCy - leftCtrl2Y, leftCtrl1X, doubleCy - 0f, leftCx, diameter)
            return
        }

        // 两侧内凹都满额：画三个分开的整圆
        drawSeparatedThreePaths(leftCx, cx, rightCx, r, 0f, diameter)
    }

    /** 构建合并动画的 Path */
    fun drawMergePath() {
        // The merge shape is two end semicircles joined along the top and bottom by curves that
        // pass circle1X and dip down to the depression point.
        val diameter = diameterPx
        val r = diameter / 2f
        val cx = mergeCenterX ?: (width / 2f)
        val middleWidth = mergeMiddleWidth
        // A middle width of 0 or less draws a single circle at cx.
        if (middleWidth <= 0f) {
            addCircleByArcs(cx, r, r)
            return
        }
        // 左右独立中心：左右都已设置时用 setMergeLeftRightCenterX 的值，否则用 mergeCenterX ± middleWidth/2
        val leftCenterX = if (mergeLeftCenterX != null && mergeRightCenterX != null) mergeLeftCenterX!! else cx - middleWidth / 2f
        val rightCenterX = if (mergeLeftCenterX != null && mergeRightCenterX != null) mergeRightCenterX!! else mergeMiddleWidth / 2f + cx
        // When no depression X is set, the dip is placed at the shape centre.
        val depCx = mergeDepressionPositionX ?: cx

        // 左端半圆
        val leftEdge = leftCenterX - r
        tempRect.set(leftEdge, 0f, leftCenterX + r, diameter)
        path.addArc(tempRect, 90f, 180f)

        // When unset, circle1X is the left edge, so the first top curve runs back to the left
        // extreme.
        val circle1X = mergeCircle1CenterX ?: leftEdge
        // The lowest point of the dip sits 0.2r left of the depression X. With cx 200 and r 26 it
        // is at 194.8.
        val depX = depCx - 0.2f * r
        // The depression is clamped to [0, r], so the top dip never passes the centre line.
        val topDepY = mergeDepression.coerceIn(0f, r) + 0f

        // 上沿：左圆 → 圆1 → 内凹点 → 右圆
        val toCircle1 = circle1X - leftCenterX
        val circle1Ctrl = 0.5f * toCircle1 + leftCenterX
        path.cubicTo(circle1Ctrl, 0f, circle1Ctrl, 0f, circle1X, 0f)
        val halfToDep = (depX - circle1X) / 2f
        val leftCtrlX = circle1X + halfToDep
        val rightCtrlX = depX - halfToDep
        path.cubicTo(leftCtrlX, 0f, rightCtrlX, topDepY, depX, topDepY)
        val toRight = rightCenterX - depX
        // The weights 0.65 and 0.35 add to 1, so both control X values meet at the same point.
        // With the numbers above, both are 230.68.
        val depRightCtrlX = depX + 0.65f * toRight
        val rightInnerCtrlX = rightCenterX - toRight * 0.35f
        path.cubicTo(depRightCtrlX, topDepY, rightInnerCtrlX, 0f, rightCenterX, 0f)

        // 右端半圆
        tempRect.set(rightCenterX - r, 0f, rightCenterX + r, diameter)
        path.addArc(tempRect, 270f, 180f)

        // 下沿：右圆 → 内凹点 → 圆1 → 左圆
        val bottomDepY = diameter - mergeDepression.coerceIn(0f, r)
        // The bottom edge retraces the top edge's control X values in reverse, with the dip at
        // diameter minus the clamped depression.
        path.cubicTo(rightInnerCtrlX, diameter, depRightCtrlX, bottomDepY, depX, bottomDepY)
        path.cubicTo(rightCtrlX, bottomDepY, leftCtrlX, diameter, circle1X, diameter)
        val halfToCircle1 = toCircle1 / 2f
        path.cubicTo(circle1X - halfToCircle1, diameter, leftCenterX + halfToCircle1, diameter, leftCenterX, diameter)
    }

    /** 合并动画完成回调（内部使用） */
    fun setOnMergeAnimationCompleteListener(listener: () -> Unit) {
        // Stored only; no shown code invokes it.
        this.mergeAnimationListener = listener
    }

    /** 外部按进度写入合并参数 */
    override fun setMergeParams(params: NSphereBezierView.NSphereBezierMergeParams) {
        // The shape setter runs first so the state is updated. Each following setter may
        // invalidate on its own unless the caller wraps the call in a batch update.
        setMergeAnimParams(params.depression, params.middleWidth)
        // Passing both centres as null leaves the earlier left and right centres in place. They
        // can be cleared only by calling setMergeLeftRightCenterX(null, null) directly.
        if (params.leftCenterX != null || params.rightCenterX != null) {
            setMergeLeftRightCenterX(params.leftCenterX, params.rightCenterX)
        }
        // Null centre values are ignored here rather than clearing the stored ones.
        params.centerX?.let { setMergeCenterX(it.toFloat()) }
        params.circle1CenterX?.let { setMergeCircle1CenterX(it.toFloat()) }
    }

    // ==================== 用于动画管理的 Setter ====================
    /** 用于动画管理：启用合并准备态胶囊+双圆 */
    fun setMergePrepareShapes(
        pillRect: RectF,
        circle1Cx: Float,
        circle1Cy: Float,
        circle1R: Float,
        circle2Cx: Float,
        circle2Cy: Float,
        circle2R: Float
    ) {
        // This changes no state. The shapes appear only while the state is a MERGING value,
        // because reset sets IDLE.
        prepareShapesEnabled = true
        // preparePillRadius is written here but is not read when drawing.
        preparePillRect.set(pillRect)
        preparePillRadius = pillRect.height() / 2f
        prepareCircle1Cx = circle1Cx
        prepareCircle1Cy = circle1Cy
        prepareCircle1R = circle1R
        prepareCircle2Cx = circle2Cx
        prepareCircle2Cy = circle2Cy
        prepareCircle2R = circle2R
        requestRedraw()
    }

    /** 用于动画管理：禁用合并准备态胶囊+双圆 */
    fun clearMergePrepareShapes() {
        // Returns without redrawing when the shapes are already off.
        if (!prepareShapesEnabled) return
        prepareShapesEnabled = false
        requestRedraw()
    }

    /** 用于动画管理：设置合并动画参数 */
    fun setMergeAnimParams(
        depression: Float,
        middleWidth: Float
    ) {
        // Identical values return early, so the state is not re-evaluated and no redraw happens.
        if (mergeDepression == depression && mergeMiddleWidth == middleWidth) return
        mergeDepression = depression
        mergeMiddleWidth = middleWidth

        // 更新图形类型
        if (depression > 0f && middleWidth > 0f) {
            // 花生形：depression > 0 且 middleWidth > 0
            updateState(AnimationState.MERGING_PEANUT)
        } else if (depression == 0f && middleWidth > 0f) {
            // 矩形：depression = 0 且 middleWidth > 0
            updateState(AnimationState.MERGING_RECT)
        } else if (depression == 0f && middleWidth == 0f) {
            // 圆形：depression = 0 且 middleWidth = 0
            updateState(AnimationState.MERGING_CIRCLE)
        }

        // Other combinations, such as a negative value or a depression with zero width, leave the
        // state as it is but still redraw.
        requestRedraw()
    }

    /**
     * The phase listener is wrapped in an object and handed to the base class as a state listener.
     */
    override fun setOnPhaseChangeListener(listener: (NSphereBezierView.Phase, NSphereBezierView.Phase) -> Unit) {
        // The cast is unchecked beyond the Function2 type at runtime.
        @Suppress("UNCHECKED_CAST")
        setOnStateChangeListener(TripleSphereTransformFunction(listener, this) as (AnimationState, AnimationState) -> Unit)
    }

    /** 动画状态映射为对外阶段 */
    fun AnimationState.toNSpherePhase(): NSphereBezierView.Phase = when (this) {
        // The mapping is one-to-one by name. The when is exhaustive, so a new AnimationState value
        // will not compile until a branch is added here.
        AnimationState.MERGING_PEANUT -> NSphereBezierView.Phase.MERGING_PEANUT
        AnimationState.MERGING_RECT -> NSphereBezierView.Phase.MERGING_RECT
        AnimationState.MERGING_CIRCLE -> NSphereBezierView.Phase.MERGING_CIRCLE
        AnimationState.SPLITTING_PEANUT -> NSphereBezierView.Phase.SPLITTING_PEANUT
        AnimationState.SPLITTING_BREAKING -> NSphereBezierView.Phase.SPLITTING_BREAKING
        AnimationState.SPLITTING_ROUNDED -> NSphereBezierView.Phase.SPLITTING_ROUNDED
        AnimationState.SPLITTING_CIRCLES -> NSphereBezierView.Phase.SPLITTING_CIRCLES
        AnimationState.IDLE -> NSphereBezierView.Phase.IDLE
    }

    /**
     * The JvmName stops this getter from clashing on the JVM with the explicit
     * getMergeDepressionPosition() below.
     */
    val mergeDepressionPosition: Float? @JvmName("mergeDepressionPosition") get() = getMergeDepressionPosition()
    /** 用于合并动画：对外读取当前内凹点X */
    fun getMergeDepressionPosition(): Float? = mergeDepressionPositionX

    /** 用于动画管理：设置内凹位置 X */
    fun setMergeDepressionPosition(positionX: Float?) {
        // These merge-X setters redraw only when the value really changes. Passing null switches
        // to the fallback position.
        if (mergeDepressionPositionX == positionX) return
        mergeDepressionPositionX = positionX
        requestRedraw()
    }

    /** 合并动画：左右圆心 X */
    fun setMergeLeftRightCenterX(leftX: Float?, rightX: Float?) {
        // drawMergePath uses these only when both are non-null; setting one alone leaves the
        // fallback in use.
        if (mergeLeftCenterX == leftX && mergeRightCenterX == rightX) return
        mergeLeftCenterX = leftX
        mergeRightCenterX = rightX
        requestRedraw()
    }

    /** 合并动画：圆1 的 centerX */
    fun setMergeCircle1CenterX(centerX: Float?) {
        // A null value makes drawMergePath fall back to the left edge of the left circle.
        if (mergeCircle1CenterX == centerX) return
        mergeCircle1CenterX = centerX
        requestRedraw()
    }

    /** 用于动画管理：设置中心点（用于宽度变化时保持中心不变） */
    fun setMergeCenterX(centerX: Float?) {
        // Every builder falls back to width / 2 while this is null.
        if (mergeCenterX == centerX) return
        mergeCenterX = centerX
        requestRedraw()
    }

    /** 拆分动画完成回调（内部使用） */
    fun setOnSplitAnimationCompleteListener(listener: () -> Unit) {
        // Stored only; no shown code invokes it.
        this.splitAnimationListener = listener
    }

    /** 外部按进度写入拆分参数 */
    override fun setSplitParams(params: NSphereBezierView.NSphereBezierSplitParams) {
        // All five split values go through one setter so the state is chosen from a consistent set
        // of values.
        setSplitAnimParams(
            params.shapeWidth,
            params.depressionLeft,
            params.depressionRight,
            params.breakProgress,
            params.sharpToRoundProgress
        )
    }

    /**
     * The value is always stored, but a redraw is requested only while the separated circles are
     * shown.
     */
    override fun setSeparatedExtraOffset(offsetPx: Float) {
        separatedExtraOffset = offsetPx
        if (showSeparatedCircles) requestRedraw()
    }

    /** 设置拆分形状右边缘 X，仅在变化时刷新 */
    fun setSplitAnchorRightX(x: Float?) {
        // With a non-null value, drawSplitPath anchors the shape's right edge to this X.
        if (splitAnchorRightX == x) return
        splitAnchorRightX = x
        requestRedraw()
    }

    /** 用于动画管理：设置拆分动画参数 */
    fun setSplitAnimParams(
        shapeWidth: Float,
        depressionLeft: Float,
        depressionRight: Float,
        breakProgress: Float = 0f,
        sharpToRoundProgress: Float = 0f,
    ) {
        // An unchanged call returns before the state logic runs.
        if (splitShapeWidth == shapeWidth && splitDepressionLeft == depressionLeft && splitDepressionRight == depressionRight && splitBreakProgress == breakProgress && splitSharpToRoundProgress == sharpToRoundProgress) return

        splitShapeWidth = shapeWidth
        splitDepressionLeft = depressionLeft
        splitDepressionRight = depressionRight
        splitBreakProgress = breakProgress
        splitSharpToRoundProgress = sharpToRoundProgress

        // The gap limit is read as it stands now, so setTranslateSplitMaxGapPx must be called
        // before this for gap mode to apply.
        val diameter = diameterPx
        val maxGap = translateSplitMaxGapPx
        //本次是仅左右贴边
        val useGapPosForSplit = maxGap > 0f && depressionLeft <= 0f

        // Branches are checked in order. For example, break 1 with sharp 0.5 gives ROUNDED, and
        // break 0 with depressionRight 3 gives PEANUT.
        if (breakProgress >= 1f && sharpToRoundProgress >= 1f) {
            // 断裂与边缘过渡都完成
            if (useGapPosForSplit) {
                // 仅左右贴边：圆角矩形 + 外露整圆
                updateState(AnimationState.SPLITTING_ROUNDED)
                // In gap mode the bar and circle from drawSplitPath stay on screen instead of
                // three circles.
                showSeparatedCircles = false
            } else {
                // Once set, showSeparatedCircles stays true on later calls until this branch takes
                // the gap path or reset runs.
                updateState(AnimationState.SPLITTING_CIRCLES)
                showSeparatedCircles = true
            }
        } else if (breakProgress >= 1f) {
            // 断裂完成后，切换到圆角矩形绘制
            updateState(AnimationState.SPLITTING_ROUNDED)
        } else if (depressionLeft > 0f || depressionRight > 0f) {
            // 内凹进行中，使用花生形绘制
            updateState(AnimationState.SPLITTING_PEANUT)
        } else if (shapeWidth > diameter) {
            // With no depression, a shape wider than one diameter is still drawn as a peanut.
            updateState(AnimationState.SPLITTING_PEANUT)
        } else if (maxGap > 0f && shapeWidth >= diameter) {
            // This branch is reached only when shapeWidth equals diameter, because larger widths
            // are caught above. Smaller widths leave the state unchanged.
            updateState(AnimationState.SPLITTING_PEANUT)
        }

        // The redraw happens even when no branch changed the state.
        requestRedraw()
    }

    /** 拆分动画：仅左右贴边时断裂后的总间距上限（px），拆分形状向 1+1 完整小圆右移用；0 表示不用 */
    fun setTranslateSplitMaxGapPx(maxGapPx: Float) {
        // Negative values become 0, which turns gap mode off. No redraw is requested.
        translateSplitMaxGapPx = maxGapPx.coerceAtLeast(0f)
    }

    /** 闭合拉伸：写入参数对象 */
    override fun setCloseStretchParams(params: NSphereBezierView.CloseStretchParams) {
        // Unpacks the parameter object into the setter below, keeping the same order.
        setCloseStretchParams(
            params.progress,
            params.pillRect,
            params.circle1Cx,
            params.circle1Cy,
            params.circle1R,
            params.circle2Cx,
            params.circle2Cy,
            params.circle2R
        )
    }

    /** 闭合拉伸：pillRect 为 null 时进度记为 -1，否则限制在 [0,1]；参数无变化时不刷新 */
    fun setCloseStretchParams(
        progress: Float,
        pillRect: RectF?,
        circle1Cx: Float? = null,
        circle1Cy: Float? = null,
        circle1R: Float? = null,
        circle2Cx: Float? = null,
        circle2Cy: Float? = null,
        circle2R: Float? = null
    ) {
        // A null pill forces progress to -1, whatever progress was passed.
        val coercedProgress = if (pillRect == null) -1f else progress.coerceIn(0f, 1f)
        // The pill is compared by RectF equality. The caller's RectF reference is stored without a
        // copy, so later changes to it are drawn only on the next rebuild.
        if (closeStretchPillRect == pillRect && closeStretchProgress == coercedProgress &&
            closeStretchCircle1Cx == circle1Cx && closeStretchCircle1Cy == circle1Cy && closeStretchCircle1R == circle1R &&
            closeStretchCircle2Cx == circle2Cx && closeStretchCircle2Cy == circle2Cy && closeStretchCircle2R == circle2R
        ) return
        closeStretchProgress = coercedProgress
        closeStretchPillRect = pillRect
        closeStretchCircle1Cx = circle1Cx
        closeStretchCircle1Cy = circle1Cy
        closeStretchCircle1R = circle1R
        closeStretchCircle2Cx = circle2Cx
        closeStretchCircle2Cy = circle2Cy
        closeStretchCircle2R = circle2R
        requestRedraw()
    }

    /** 闭合拉伸：禁用闭合拉伸 */
    override fun clearCloseStretch() {
        // Already-cleared state returns early, without a redraw.
        if (closeStretchPillRect == null && closeStretchProgress < 0f) return
        closeStretchProgress = -1f
        closeStretchPillRect = null
        closeStretchCircle1Cx = null
        closeStretchCircle1Cy = null
        closeStretchCircle1R = null
        closeStretchCircle2Cx = null
        closeStretchCircle2Cy = null
        closeStretchCircle2R = null
        requestRedraw()
    }

    /** 在指定位置叠加一个圆（中间继续向两边拆分时调用，不经过动画）。
     * 只把圆描述写入 extraCircleToDraw，由 onDraw 在重建 path 时加入。
     */
    fun setExtraCircle(cx: Float, cy: Float, r: Float) {
        // A radius of 0 or less clears the extra circle and redraws, instead of adding a
        // degenerate circle.
        if (r <= 0f) {
            extraCircleToDraw = null
            requestRedraw()
            return
        }
        // The circle is added to the path only when onDraw rebuilds it, so it is drawn after the
        // main shape.
        extraCircleToDraw = CircleDrawInfo(cx, cy, r)
        requestRedraw()
    }

    /** 清除叠加的圆 */
    fun clearExtraCircle() {
        // Returns early when there is nothing to remove.
        if (extraCircleToDraw == null) return
        extraCircleToDraw = null
        requestRedraw()
    }

    /** 标记路径过期，需要重建（pathDirty 最终在 onDraw 里用于重建 this.path 并 canvas.drawPath(path)） */
    fun requestRedraw() {
        // The dirty flag is set even during a batch, so endBatchUpdate can tell whether an
        // invalidate is owed.
        pathDirty = true
        // There is no nesting count: the first endBatchUpdate resumes invalidation even if
        // beginBatchUpdate was called several times.
        if (!isBatchUpdating) {
            invalidate()
        }
    }

    /**
     * Only beginBatchUpdate and endBatchUpdate change this flag.
     */
    private var isBatchUpdating: Boolean = false

    /** 开始批量更新，暂停 invalidate */
    fun beginBatchUpdate() {
        // Calls made until endBatchUpdate mark the path dirty without invalidating.
        isBatchUpdating = true
    }

    /** 结束批量更新，执行一次 invalidate */
    fun endBatchUpdate() {
        // Clearing the flag before the check means any later setter invalidates on its own again.
        isBatchUpdating = false
        // Invalidates once only if some setter marked the path dirty during the batch.
        if (pathDirty) invalidate()
    }

    /**
     * Rebuilds path only when it is dirty. Otherwise the last built path is drawn again, for
     * example on a system-requested redraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In IDLE without close-stretch nothing is drawn, not even the extra circle.
        if (currentState == AnimationState.IDLE && closeStretchPillRect == null) return

        // The flag is cleared before building, so a redraw requested while the path is being built
        // triggers a new rebuild.
        if (pathDirty) {
            pathDirty = false
            // Every builder appends to path, so it must be emptied first or the old shapes would
            // stay.
            path.reset()

            // 闭合拉伸：绘制胶囊 + 左右小圆，从初始圆平滑过渡
            if (closeStretchPillRect != null && closeStretchProgress >= 0f) {
                // Close-stretch takes priority over every state. It returns before the extra
                // circle and the separate circle are drawn.
                drawCloseStretchPath(canvas)
                canvas.drawPath(path, paint)
                return
            }
            // IDLE falls into the else branch and builds nothing, leaving only the extra circle if
            // one is set.
            when (currentState) {
                AnimationState.MERGING_PEANUT,
                AnimationState.MERGING_RECT,
                AnimationState.MERGING_CIRCLE -> {
                    // The prepare shapes replace the merge shape while they are enabled, whatever
                    // the merge parameters are.
                    if (prepareShapesEnabled) {
                        drawMergePrepareShapesPath()
                    } else {
                        drawMergePath()
                    }
                }
                AnimationState.SPLITTING_PEANUT,
                AnimationState.SPLITTING_BREAKING,
                AnimationState.SPLITTING_ROUNDED,
                AnimationState.SPLITTING_CIRCLES -> {
                    // 三圆分开显示时直接画三个整圆，否则画拆分形状
                    if (showSeparatedCircles) {
                        // This draws from splitShapeWidth and the extra offset, and also records
                        // the centres that getSeparatedCentersX returns.
                        drawSeparatedCirclesPath()
                    } else {
                        drawSplitPath()
                    }
                }
                else -> {}
            }

            // 叠加圆（拆分中间继续向两边时） — 写入的是 Path 圆，和主路径一起绘制
            extraCircleToDraw?.let { circle ->
                path.addCircle(circle.cx, circle.cy, circle.r, Path.Direction.CW)
            }
        }
        // 上面重建的 this.path 通过 canvas.drawPath(this.path, this.paint) 一笔画出。
        canvas.drawPath(path, paint)
        // This circle is not part of path; it is drawn on its own after the path, with the same
        // paint.
        translateSplitCircleToDraw?.let { c ->
            canvas.drawCircle(c.cx, c.cy, c.r, paint)
        }
    }
}
