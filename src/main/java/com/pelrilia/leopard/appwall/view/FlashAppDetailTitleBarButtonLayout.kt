/*
 * Draws a soft shadow and a rounded background behind a FrameLayout's children, with colours and
 * radii taken from XML attributes. The init block reads those values once and sets up two paints.
 * dispatchDraw then paints the blurred rect, then the solid rect over it, and the children last,
 * so the background always sits underneath them.
 */
package com.pelrilia.leopard.appwall.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @ClassName:FlashAppDetailTitleBarButtonLayout
 * @Description:小程序详情页标题栏按钮布局，绘制模糊阴影和圆角背景
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
@SuppressLint("ViewConstructor")
class FlashAppDetailTitleBarButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailTitleBarButtonLayout")

    private val blurPaint: Paint = Paint()
    private val bgPaint: Paint = Paint()

    private var blurColor = 0
    private var blurRadius = 0f

    private var bgColor = 0
    private var bgRadius = 0f

    init {
        // 解析 XML 中的参数
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.FlashAppDetailTitleBarButtonLayout)
            blurColor = typedArray.getColor(R.styleable.FlashAppDetailTitleBarButtonLayout_blur_color, 0)
            // getDimensionPixelSize rounds to whole pixels. blurRadius also serves as the inset on
            // every side in dispatchDraw.
            blurRadius = typedArray.getDimensionPixelSize(R.styleable.FlashAppDetailTitleBarButtonLayout_blur_radius, 0).toFloat()

            bgColor = typedArray.getColor(R.styleable.FlashAppDetailTitleBarButtonLayout_bg_color, 0)
            bgRadius = typedArray.getDimensionPixelSize(R.styleable.FlashAppDetailTitleBarButtonLayout_bg_radius, 0).toFloat()
            typedArray.recycle()
        } ?: run {
            // Without attrs every value stays 0, so both paints are transparent, no blur filter is
            // set, and only the children are visible.
            logger.error("constructor, attrs is null")
        }

        logger.debug(
            "constructor, blurColor=$blurColor, blurRadius=$blurRadius, " +
                    "bgColor=$bgColor, bgRadius=$bgRadius"
        )

        // 配置模糊画笔
        blurPaint.apply {
            color = blurColor
            // With radius 0 no filter is set, so the blur layer becomes a hard-edged fill of
            // blurColor.
            if (blurRadius > 0) {
                maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
            }
        }

        // 配置背景画笔
        bgPaint.apply {
            color = bgColor
        }
    }

    /**
     * Both rects are inset by blurRadius so the blur spreading outward stays within the view. For
     * example, a 100x40 view with blurRadius 8 draws (8, 8, 92, 32) with corner radius bgRadius.
     * The blurred copy fades across the 8 px margin, and the bgPaint copy covers its centre with
     * solid colour.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 保存绘制状态
        canvas.save()
        // 绘制模糊层（带阴影）
        canvas.drawRoundRect(
            /* left = */ blurRadius,
            /* top = */ blurRadius,
            /* right = */ width - blurRadius,
            /* bottom = */ height - blurRadius,
            /* rx = */ bgRadius,
            /* ry = */ bgRadius,
            /* paint = */ blurPaint
        )

        // 绘制背景色块（无阴影）
        canvas.drawRoundRect(
            /* left = */ blurRadius,
            /* top = */ blurRadius,
            /* right = */ width - blurRadius,
            /* bottom = */ height - blurRadius,
            /* rx = */ bgRadius,
            /* ry = */ bgRadius,
            /* paint = */ bgPaint
        )

        // 恢复绘制状态并调用父类绘制子视图
        canvas.restore()
        // Children are drawn after both layers, so they appear on top of the background.
        super.dispatchDraw(canvas)
    }
}
