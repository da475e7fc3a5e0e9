/*
 * Builds solid rounded-rectangle drawables in a single color, using either four corner radii or
 * one shared radius. Both variants tint the shape with a SRC_ATOP color filter and set the
 * drawable alpha from the color's alpha channel.
 */
package com.pelrilia.leopard.utils

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object DrawableUtils {
    fun getShapeDrawable(radiusLT: Float, radiusRT: Float,
                         radiusLB: Float,radiusRB: Float, color: Int): Drawable {
        val shapeDrawable = ShapeDrawable()
        // RoundRectShape takes eight values as x/y pairs, clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left. That is why radiusRB comes before radiusLB.
        // Passing null for the inset and inner radii gives a filled shape with no hole.
        shapeDrawable.shape = RoundRectShape(
            floatArrayOf(radiusLT, radiusLT,
                radiusRT, radiusRT,radiusRB, radiusRB,
                radiusLB, radiusLB),null,null)
        shapeDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // Translucency comes from the color's alpha byte applied as drawable alpha, in addition to
        // the filter color.
        shapeDrawable.alpha  = Color.alpha(color)
        return shapeDrawable
    }

    fun getShapeDrawable(radius: Float, color: Int): Drawable {
        val shapeDrawable = ShapeDrawable()
        // All four corners receive the same x and y radius.
        shapeDrawable.shape = RoundRectShape(floatArrayOf(radius, radius, radius, radius,
            radius, radius, radius, radius),null,null)
        shapeDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        shapeDrawable.alpha  = Color.alpha(color)
        return shapeDrawable
    }
}
