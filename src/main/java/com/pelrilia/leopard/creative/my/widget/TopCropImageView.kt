/*
 * Scales the drawable uniformly so it covers the padded content area, anchored at the top-left,
 * but only when the scale type is MATRIX. The matrix is rebuilt both when the frame is set and
 * after layout.
 */
package com.pelrilia.leopard.creative.my.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.view.AspectImageView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AspectImageView(context, attrs, defStyleAttr) {

    private fun updateCropMatrix() {
        val drawable = drawable ?: return

        val m = imageMatrix
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        val vRect = Rect(0, 0, width, height)

        val dResource: Int = drawable.intrinsicWidth
        val dHeight: Int = drawable.intrinsicHeight
        var scale: Float

        // scale为宽或高拉伸的倍数
        // 以高为基准
        if (dResource * vRect.height() > vRect.width() * dHeight) {
            scale = vRect.height() / dHeight.toFloat()
        } else {
            // 以宽为基准
            scale = vRect.width() / dResource.toFloat()
        }
        // setScale discards any earlier translation, so the image stays pinned to the top-left
        // corner.
        m.setScale(scale, scale)
        imageMatrix = m

    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (scaleType == ImageView.ScaleType.MATRIX) {
            updateCropMatrix()
        }
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            updateCropMatrix()
        }
        return super.setFrame(l, t, r, b)
    }
}
