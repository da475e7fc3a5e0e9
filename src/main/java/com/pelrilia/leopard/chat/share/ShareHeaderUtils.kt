/*
 * Inflates a layout detached from any parent and gives it a fixed width and its natural height, so
 * it can be drawn straight onto a canvas.
 */
package com.pelrilia.leopard.chat.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object ShareHeaderUtils {

    fun inflateShareHeaderDecoration(
        context: Context,
        layoutId: Int, expectWidth: Int
    ): View {
        // With no parent, the view gets no size from a container; the measure and layout below are
        // what set it.
        val headerDecoration = LayoutInflater.from(context).inflate(layoutId, null)
        val childWidthSpac = View.MeasureSpec.makeMeasureSpec(expectWidth, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the view be as tall as its content needs.
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        headerDecoration.measure(childWidthSpac, childHeightSpec)
        // Laid out at the origin so that draw() puts it at the canvas top-left and height reports
        // the measured value.
        headerDecoration.layout(0, 0, headerDecoration.measuredWidth, headerDecoration.measuredHeight)
        return headerDecoration
    }
}
