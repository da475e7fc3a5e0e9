/*
 * Draws an AspectImageView's content clipped to a rounded rectangle whose four corner radii can
 * differ. Radii are kept in pixels and baked into clipPath, which onSizeChanged and both setters
 * rebuild and onDraw applies before the parent draws. The setters build the path from the current
 * width and height, so if they run before layout the rectangle is empty until onSizeChanged
 * rebuilds it with the stored radii.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.AspectImageView

/**
 * 带圆角裁剪的AspectImageView，四个角的半径可以分别设置。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class AspectCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectImageView(context, attrs, defStyleAttr) {

    // 初始化logger实例
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CornerImageView")

    // 画笔实例，仅设置了填充样式
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 四个角的半径，默认12dp
    private var topLeftRadius = 12f.dp2px()
    private var topRightRadius = 12f.dp2px()
    private var bottomRightRadius = 12f.dp2px()
    private var bottomLeftRadius = 12f.dp2px()

    // 默认圆角半径，12dp转换后的像素值
    private val defaultRadius = 12f.dp2px()

    // 裁剪路径，用于创建圆角效果
    private val clipPath = Path()

    init {
        // 初始化画笔样式为填充模式
        paint.style = Paint.Style.FILL
    }

    /**
     * 设置图片四个角的半径
     * @param topLeft 左上角半径，单位: dp
     * @param topRight 右上角半径，单位: dp
     * @param bottomRight 右下角半径，单位: dp
     * @param bottomLeft 左下角半径，单位: dp
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // 将输入的半径转换为像素并设置给对应的角落
        topLeftRadius = topLeft.dp2px()
        topRightRadius = topRight.dp2px()
        bottomRightRadius = bottomRight.dp2px()
        bottomLeftRadius = bottomLeft.dp2px()

        // The old shape is cleared first, because addRoundRect would otherwise add a second shape
        // to the existing path.
        clipPath.reset()
        val width = width
        val height = height
        // The array holds x,y radius pairs clockwise from top-left, and each pair is equal, so
        // every corner is a circular arc.
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
            Path.Direction.CW
        )

        // This requests a redraw so that onDraw clips with the new path.
        invalidate()
    }

    /**
     * 当视图大小改变时调用的回调方法
     * @param w 新宽度
     * @param h 新高度
     * @param oldw 原宽度
     * @param oldh 原高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // At zero size the path is left as it was, and the stored radii are applied once a real
        // size arrives.
        if (w > 0 && h > 0) {
            clipPath.reset()
            clipPath.addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
                Path.Direction.CW
            )
        }
    }

    /**
     * 绘制方法
     * @param canvas, 绘制图片的画布
     */
    override fun onDraw(canvas: Canvas) {
        // 视图宽或高为零时不进行绘制
        val width = width
        val height = height
        if (width == 0 || height == 0) {
            return
        }

        // The canvas is saved before clipping so that restoreToCount in finally removes the clip
        // even when drawing throws.
        val saveCount = canvas.save()
        try {
            canvas.clipPath(clipPath)

            super.onDraw(canvas)
        } catch (e: Throwable) {
            // Any error from the parent draw is logged and not rethrown, so the view simply stops
            // drawing instead of crashing.
            logger.debug("CornerImageView Failed to draw bitmap: " + e.message);
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Sets the bottom-right radius from a dp value and resets the other three corners to the 12dp
     * default, which undoes earlier setCornerRadii values; for example, 0 gives a square
     * bottom-right corner with 12dp elsewhere.
     */
    fun setRightBottomCornerRadiusDp(bottomRight: Float) {
        // 右下角使用输入的半径，其余角使用默认半径
        topLeftRadius = defaultRadius
        topRightRadius = defaultRadius
        bottomRightRadius = bottomRight.dp2px()
        bottomLeftRadius = defaultRadius

        // This is the same rebuild as in setCornerRadii, so it also uses the width and height at
        // call time.
        clipPath.reset()
        val width = width
        val height = height
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
            Path.Direction.CW
        )

        invalidate()
    }
}
