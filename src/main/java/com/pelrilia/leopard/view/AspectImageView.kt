/*
 * Image view whose height is its width times a height-to-width ratio. A backup width stands in
 * when the measure spec gives width zero. Changing the ratio requests a new layout, and onMeasure
 * then fixes both sizes as EXACTLY.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.util.AttributeSet
import com.alipay.mobile.antui.basic.AUImageView

open class AspectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AUImageView(context, attrs, defStyleAttr) {

    private var mBackUpWidth = 0// 极端情况，宽度为0，取备用宽度

    // aspectRatio代表高与宽之比，高度 = 宽度 * aspectRatio
    private var aspectRatio = 1f

    fun setAspectRatio(aspectRatio: Float) {
        // Ratios that are zero, negative or unchanged are ignored, so no needless relayout
        // happens.
        if (aspectRatio <= 0f || this.aspectRatio == aspectRatio) {
            return
        }
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: mBackUpWidth
        if (aspectRatio <= 0f || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        } else {
            // Example: width 300 and ratio 0.75 measure as 300 by 225, and the fractional part of
            // the height is dropped by toInt.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec((width.toFloat() * aspectRatio).toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    // 在极端情况下图片宽度为0，取备用宽度，避免出现高度也为0的情况
    fun setBackUpWidth(backUpWidth: Int) {
        if (backUpWidth <= 0) {
            return
        }
        mBackUpWidth = backUpWidth
    }
}
