package com.pelrilia.aijk.android.ijkbiz.api.font

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.OnFontScaleChangeListener
import java.util.WeakHashMap

/**
 * Scales the text of every TextView under a registered root view by the font scale, and again
 * whenever the font level changes. Each TextView's own size is kept so scaling never compounds.
 */
object RootTravelFontSizeManager {
    private val roots = WeakHashMap<View, Boolean>()
    private val baseSizes = WeakHashMap<TextView, Float>()
    private val listener = OnFontScaleChangeListener { scale -> roots.keys.toList().forEach { apply(it, scale) } }

    fun registerView(view: View) {
        if (roots.isEmpty()) FontScaleServiceFactory.get().registerFontScaleChange(listener)
        roots[view] = true
        apply(view, FontScaleServiceFactory.get().fontScale())
    }

    fun unregisterView(view: View) {
        roots.remove(view)
        if (roots.isEmpty()) FontScaleServiceFactory.get().unregisterFontScaleChange(listener)
    }

    private fun apply(view: View, scale: Float) {
        if (view is TextView) {
            val base = baseSizes.getOrPut(view) { view.textSize }
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, base * scale)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) apply(view.getChildAt(i), scale)
    }
}
