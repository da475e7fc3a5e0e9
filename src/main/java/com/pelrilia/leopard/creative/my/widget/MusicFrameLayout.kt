package com.pelrilia.leopard.creative.my.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Square frame of a music card (MusicCreationHolder): its side is widthRatio of the width it is offered, so
 * the cover keeps the same proportion in every column width.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var widthRatio = 1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (View.MeasureSpec.getSize(widthMeasureSpec) * widthRatio).toInt()
        val spec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }
}
