/*
 * Clips a LinearLayout and its children to a rounded rectangle whose four corners can differ, with
 * the radii read once from the RoundImageView attribute set. The radii array feeds two paths: the
 * outline provider builds a fresh path from it each time the outline is queried, and clipPath is
 * rebuilt from it when the size changes or setCornerRadius runs. dispatchDraw then clips child
 * drawing to clipPath, so the radii must be set and the path rebuilt before the next draw.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.titlebar2.OutlineUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pairs of x and y radii in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left; all zero gives square corners.
     */
    private var radii = FloatArray(8) { 0f }
    private var clipPath = Path()
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).apply {
                // A specific corner attribute wins; when it is absent the corner falls back to
                // cornerRadius, and to 0 when both are missing.
                val commonRadius = getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
                radii[0] = getDimension(R.styleable.RoundImageView_topLeftRadius, commonRadius)
                radii[1] = radii[0] // Y方向也使用X方向的半径
                radii[2] = getDimension(R.styleable.RoundImageView_topRightRadius, commonRadius)
                radii[3] = radii[2] // Y方向也使用X方向的半径
                radii[4] = getDimension(R.styleable.RoundImageView_bottomRightRadius, commonRadius)
                radii[5] = radii[4] // Y方向也使用X方向的半径
                radii[6] = getDimension(R.styleable.RoundImageView_bottomLeftRadius, commonRadius)
                radii[7] = radii[6] // Y方向也使用X方向的半径
                recycle()
            }
        }
        outlineProvider = object : ViewOutlineProvider(){
            override fun getOutline(view: View, outline: Outline) {
                val path = Path()
                path.addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                    radii, Path.Direction.CW)
                // From API 30 the outline takes the full per-corner path; older levels get one
                // radius, so corners of 8, 16, 0, 0 all become 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OutlineUtils.setOutlinePath(outline,path)
                } else {
                    // 旧版本只支持统一圆角，取最大半径
                    outline.setRoundRect(0, 0, view.width, view.height, radii.maxOrNull() ?: 0f)
                }
            }
        }
        // 关键：启用硬件裁剪和绘制
        clipToOutline = true
        setWillNotDraw(false) // 允许ViewGroup执行onDraw
    }
    override fun dispatchDraw(canvas: Canvas) {
        // At zero size clipPath is empty, so clipping to it would hide every child; drawing
        // unclipped avoids that.
        if (width == 0 || height == 0) {
            super.dispatchDraw(canvas)
        } else {
            // The save and restore pair keeps this clip from applying to anything drawn after the
            // children.
            canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas) // 按照裁剪区域绘制子View
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildPath()
    }

    /**
     * The path stays empty when either side is zero, which the dispatchDraw size check relies on.
     */
    fun rebuildPath() {
        clipPath.reset()
        if (width > 0 && height > 0) {
            clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        }
    }

    // 可留给外部调用的动态设置圆角方法
    fun setCornerRadius(radius: Float) {
        // Sets every x and y slot, replacing per-corner values from XML; the clip, then the
        // outline, then the pixels are refreshed.
        radii.fill(radius)
        rebuildPath()
        invalidateOutline()
        invalidate()
    }
}
