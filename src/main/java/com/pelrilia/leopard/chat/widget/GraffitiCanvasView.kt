/*
 * Turns touch strokes into Path objects and draws them over an image, either in view space or in
 * the image's own coordinate space. Touch input is filtered so a stroke can only start inside the
 * bounds from imageBoundsProvider. Points are mapped back through the inverse of the
 * imageTransformProvider matrix and smoothed into quadratic curves. On release, a stroke that
 * moved is copied into pathHistory; undo and redo shift paths between pathHistory and redoStack
 * and report the new state through notifyStateChanged. onDraw and drawPathsToCanvas render the
 * same paths, re-reading the provider lambdas on every call.
 */
package com.pelrilia.leopard.chat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * 涂鸦画布自定义 View
 * 支持触摸手势绘制涂鸦路径、撤销/重做、清空操作
 *
 * 使用多段二次贝塞尔曲线（Quadratic Bézier Curve）绘制平滑线条：
 * - ACTION_DOWN：记录起点，moveTo 不绘制
 * - ACTION_MOVE：quadTo 以上一点为控制点、中点为终点，绘制平滑弧线
 * - ACTION_UP：lineTo 到终点补连，确保绘制连续无断点
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class GraffitiCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("GraffitiCanvasView")

    /** 画笔 */
    private lateinit var paint: Paint

    /** 已完成的路径列表 */
    private val pathHistory = mutableListOf<Path>()

    /** 重做栈（存储被撤销的路径，支持重做） */
    private val redoStack = mutableListOf<Path>()

    /** 当前正在绘制的路径 */
    private var currentPath = Path()

    /** 正在绘制状态标志 */
    private var isTrackingTouch = false

    /** 上一个有效点的 X 坐标（用于计算贝塞尔曲线控制点和终点） */
    private var lastX = 0f

    /** 上一个有效点的 Y 坐标 */
    private var lastY = 0f

    /** 当前路径是否包含内容（ACTION_DOWN 时置为 true） */
    private var currentPathHasContent = false

    /** 当前路径是否收到过 ACTION_MOVE（用于区分点击与拖动） */
    private var hasReceivedMove = false

    /** 笔画开始回调，返回 false 时不开始绘制 */
    var onDrawStart: (() -> Boolean)? = null

    /** 路径绘制完成回调 */
    var onPathDrawn: (() -> Unit)? = null

    /** 撤销/重做状态变化回调 */
    var onUndoRedoStateChanged: ((canUndo: Boolean, canRedo: Boolean) -> Unit)? = null

    /** 图片坐标模式下使用的画笔 */
    private lateinit var imageCoordPaint: Paint

    /** 反向矩阵（用于触摸坐标转换） */
    private val invertMatrix = Matrix()

    /** 触摸坐标转换临时数组 */
    private val touchPoint = FloatArray(2)

    /** 图片边界提供者（View 坐标），用于限定触摸起始区域和裁剪绘制 */
    var imageBoundsProvider: (() -> RectF?)? = null

    /** 图片固有尺寸提供者（imageWidth, imageHeight），返回 null 表示使用 View 逻辑尺寸 */
    var imageSizeProvider: (() -> Pair<Int, Int>?)? = null

    /**
     * 图片变换矩阵提供者（从图片坐标到 View 坐标的组合变换）
     *
     * 当返回非 null 时，绘制直接在变换后的 Canvas 上进行，触摸输入经逆矩阵转换回图片坐标。
     * 当返回 null 时，直接在 View 坐标空间绘制。
     */
    var imageTransformProvider: (() -> Matrix?)? = null

    /**
     * The base paint is a 4dp white round-capped stroke with a dark shadow; imageCoordPaint starts
     * as a copy, and onDraw later overwrites its stroke width.
     */
    init {
        paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dpToPx(4f).toFloat()
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // 添加阴影以提供视觉对比（即使颜色是白色也能看清）
            setShadowLayer(DisplayUtils.dpToPx(3f).toFloat(), DisplayUtils.dpToPx(1f).toFloat(), DisplayUtils.dpToPx(1f).toFloat(), 0x60000000)
        }
        // 专用画笔（坐标已经通过矩阵变换，线宽需要根据缩放比例调整）
        imageCoordPaint = Paint(paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 获取图片边界
        val imageRect = imageBoundsProvider?.invoke()

        // ACTION_DOWN 仅在图片区域内（或未提供边界）时响应；其余事件仅在取消或正在绘制时处理
        val shouldHandle = if (event.action == MotionEvent.ACTION_DOWN) {
            // A null bounds rectangle means a stroke may start anywhere in the view.
            imageRect == null || imageRect.contains(event.x, event.y)
        } else {
            // MOVE and UP are ignored unless a stroke is being tracked, so a refused or
            // out-of-bounds DOWN leaves the rest of the gesture unhandled; CANCEL is always taken.
            event.action == MotionEvent.ACTION_CANCEL || isTrackingTouch
        }
        if (!shouldHandle) {
            return false
        }

        // 将触摸坐标转换到图片坐标空间
        val imageCoords = if (imageTransformProvider != null && imageSizeProvider != null) {
            // The providers are non-null here, but their results can still be null, a non-positive
            // size, or a singular matrix. In those cases the event, including an UP, is dropped
            // with false. The returned array is the shared touchPoint buffer, so its values are
            // copied into the Pair at once.
            val mapped = viewToImageCoords(event.x, event.y) ?: return false
            Pair(mapped[0], mapped[1])
        } else {
            // 回退：直接使用原始坐标（绘制在 View 坐标空间）
            Pair(event.x, event.y)
        }
        val imgX = imageCoords.first
        val imgY = imageCoords.second

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // No callback means drawing is allowed. A false result still consumes the DOWN,
                // but tracking stays off.
                val canStart = onDrawStart?.invoke() ?: true
                if (!canStart) return true
                isTrackingTouch = true
                // 请求父布局不拦截
                parent?.requestDisallowInterceptTouchEvent(true)
                // 重置当前路径
                currentPath = Path()
                // moveTo only sets the start point; nothing is visible until the first MOVE.
                currentPath.moveTo(imgX, imgY)
                currentPathHasContent = true
                hasReceivedMove = false
                lastX = imgX
                lastY = imgY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTrackingTouch) {
                    // Each curve ends at the midpoint between the previous and current touch. For
                    // example, last (10,10) and touch (20,30) give control (10,10) and end
                    // (15,20).
                    hasReceivedMove = true
                    // 以上一点为控制点、中点为终点，绘制二次贝塞尔曲线
                    // 相比 lineTo 直线段，曲线能平滑拟合拖动轨迹
                    currentPath.quadTo(
                        lastX, lastY,
                        (imgX + lastX) / 2f,
                        (imgY + lastY) / 2f
                    )
                    // The raw touch point, not the midpoint, is kept so it becomes the control
                    // point of the next segment.
                    lastX = imgX
                    lastY = imgY
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isTrackingTouch) {
                    isTrackingTouch = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // 终点补连：确保绘制连续到终点（收口位置）
                    // 避免最后一段贝塞尔曲线留下缺口
                    currentPath.lineTo(imgX, imgY)
                    // 只有当路径有内容且收到过 MOVE 事件时才保存（避免空点）
                    if (currentPathHasContent && hasReceivedMove) {
                        // 清空重做栈（新操作覆盖历史状态，符合栈行为预期）
                        redoStack.clear()
                        // A DOWN followed directly by UP, a tap, is discarded because
                        // hasReceivedMove is false. A copy is stored because currentPath is reset
                        // just below, and redoStack was cleared first so a new stroke invalidates
                        // redo.
                        pathHistory.add(Path(currentPath))
                        onPathDrawn?.invoke()
                    }
                    // 重置当前路径
                    currentPath.reset()
                    currentPathHasContent = false
                    // The listener is notified even when the stroke was discarded.
                    notifyStateChanged()
                    invalidate()
                    return true
                }
            }
            // History is untouched on cancel, so no state notification is sent.
            MotionEvent.ACTION_CANCEL -> {
                // 取消时丢弃当前路径，不保存
                isTrackingTouch = false
                parent?.requestDisallowInterceptTouchEvent(false)
                currentPath.reset()
                currentPathHasContent = false
                invalidate()
                return true
            }
            else -> return super.onTouchEvent(event)
        }
        return false
    }

    /**
     * 是否可以重做
     */
    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /**
     * 是否可以撤销
     */
    fun canUndo(): Boolean = pathHistory.isNotEmpty()

    /**
     * 清空画布
     */
    fun clear() {
        // Clearing redoStack as well means cleared strokes cannot be brought back with redo.
        pathHistory.clear()
        redoStack.clear()
        currentPath.reset()
        currentPathHasContent = false
        notifyStateChanged()
        invalidate()
    }

    /**
     * 将所有涂鸦路径绘制到指定 Canvas 上
     *
     * 线宽根据图片分辨率自动调整。
     *
     * @param canvas 目标画布
     */
    fun drawPathsToCanvas(canvas: Canvas) {
        // Paths are drawn with their stored coordinates and no transform, so the target canvas
        // must use the same space they were recorded in.
        val size = imageSizeProvider?.invoke()
        val exportPaint = Paint(paint).apply {
            // 根据图片较长边缩放线宽，限制在 4~60 之间
            if (size != null && size.first > 0) {
                // Width is the longer image side divided by 80, clamped to 4..60. For example,
                // 4000x3000 gives 50, while 200x150 gives 2.5, raised to 4.
                strokeWidth = (maxOf(size.first, size.second) / 80f).coerceIn(4f, 60f)
            }
        }
        for (path in pathHistory) {
            canvas.drawPath(path, exportPaint)
        }
        // An unfinished stroke is exported only while a gesture is in progress.
        if (currentPathHasContent) {
            canvas.drawPath(currentPath, exportPaint)
        }
    }

    /**
     * 是否有涂鸦内容
     *
     * @return true 表示画布上有涂鸦（含已完成路径或正在绘制的路径）
     */
    fun hasDoodles(): Boolean = pathHistory.isNotEmpty() || currentPathHasContent

    /**
     * 通知状态变化
     */
    fun notifyStateChanged() {
        // The listener receives whether undo and redo are currently possible.
        onUndoRedoStateChanged?.invoke(canUndo(), canRedo())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 获取 Canvas 变换矩阵和图片固有尺寸
        val transformMatrix = imageTransformProvider?.invoke()
        val imageSize = imageSizeProvider?.invoke()
        // Image-coordinate mode needs both a matrix and a positive width and height; otherwise
        // paths are drawn in view space with the base paint.
        val useImageCoords = transformMatrix != null && imageSize != null && imageSize.first > 0 && imageSize.second > 0

        // Saving here pairs with the restore at the end, so the clip and concat do not leak into
        // later drawing.
        canvas.save()

        // 获取图片边界，对绘制进行裁剪（防止超出图片区域）
        val imageRect = imageBoundsProvider?.invoke()
        if (imageRect != null) {
            // The clip is applied before concat, so the rectangle is taken in view coordinates.
            canvas.clipRect(imageRect)
        }

        // 确定画笔：使用图片坐标模式的画笔或原始画笔
        val drawPaint: Paint = if (useImageCoords) {
            // 应用变换矩阵，将图片坐标空间映射到 View 坐标空间
            canvas.concat(transformMatrix!!)
            // 调整线宽（图片坐标 → View 坐标的缩放因子）
            val scaleX = FloatArray(9).also { transformMatrix.getValues(it) }[Matrix.MSCALE_X]
            // Dividing by the matrix X scale keeps the on-screen width near 3dp. For example, if
            // 3dp is 9px and the scale is 0.5, the width becomes 18 image units.
            imageCoordPaint.apply {
                strokeWidth = DisplayUtils.dpToPx(3f) / scaleX
            }
        } else {
            paint
        }

        // 绘制所有历史路径
        for (path in pathHistory) {
            // Paths are drawn oldest first, so later strokes paint over earlier ones.
            canvas.drawPath(path, drawPaint)
        }

        // 绘制当前正在绘制的路径
        // 当前路径始终需要绘制（用于拖动中实时预览贝塞尔曲线），
        // 不使用 currentPathHasContent 门控，该字段仅用于 MOVE/UP 事件保存逻辑
        canvas.drawPath(currentPath, drawPaint)

        canvas.restore()
    }

    /**
     * 重做（从重做栈弹出路径重新添加到历史）
     */
    fun redo(): Boolean {
        if (redoStack.isEmpty()) return false

        // The most recently undone path is restored first, mirroring undo.
        val path = redoStack.removeAt(redoStack.lastIndex)
        pathHistory.add(path)
        notifyStateChanged()
        invalidate()
        return true
    }

    /**
     * 撤销上一步操作
     */
    fun undo(): Boolean {
        if (pathHistory.isEmpty()) return false

        // The newest stroke moves to redoStack, so redo restores strokes in reverse order of undo.
        val path = pathHistory.removeAt(pathHistory.lastIndex)
        redoStack.add(path)
        notifyStateChanged()
        invalidate()
        return true
    }

    /**
     * 将 View 坐标反向映射到图片坐标
     *
     * 使用 imageTransformProvider 返回的变换矩阵的逆矩阵，
     * 将触摸点从 View 坐标空间转换回图片坐标空间。
     *
     * @param vx View 坐标 X
     * @param vy View 坐标 Y
     * @return 图片坐标 [x, y]，或 null（当变换矩阵或图片尺寸不可用、或矩阵不可逆时）
     */
    fun viewToImageCoords(vx: Float, vy: Float): FloatArray? {
        // Both providers are queried on every call, so a change in layout or zoom takes effect
        // with the next touch.
        val transformMatrix = imageTransformProvider?.invoke() ?: return null
        val size = imageSizeProvider?.invoke() ?: return null
        if (size.first <= 0 || size.second <= 0) return null

        // 获取反向矩阵
        invertMatrix.set(transformMatrix)
        // The inverse is computed in place; invert returns false for a singular matrix, such as
        // one with zero scale.
        if (!invertMatrix.invert(invertMatrix)) return null

        // 逆向映射触摸点
        touchPoint[0] = vx
        touchPoint[1] = vy
        invertMatrix.mapPoints(touchPoint)
        // This is the shared touchPoint buffer, which the next call overwrites, so callers must
        // read the values immediately.
        return touchPoint
    }

}
