/*
 * FrameLayout that, when aspectRatio is above zero, forces an exact measured size whose width
 * divided by height equals the ratio. It derives the free side from whichever side the parent
 * fixed, checking width first. At the default of zero it measures like a plain FrameLayout.
 */
package com.pelrilia.leopard.chat.input.mars

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AspectFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var aspectRatio: Float = 0f
        set(value) {
            // Negative values are ignored and an equal value skips relayout; setting 0 restores
            // normal measuring.
            if (value >= 0 && field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)

            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                // 宽度固定，调整高度
                val adjustedHeight = (width / aspectRatio).toInt()
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY))
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // 高度固定，调整宽度
                val adjustedWidth = (height * aspectRatio).toInt()
                super.onMeasure(MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            } else {
                // 宽高都不固定，使用最大允许的宽度，并调整高度
                val adjustedHeight = (width / aspectRatio).toInt()
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY))
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
