/*
 * Writes one animated property value onto a target's view and reports whether anything applied it.
 * applyProperty normalizes the name through LpAnimProperties and sends it one of several ways.
 * Transforms and alpha go straight to View setters. Width and height go to LayoutParams, and
 * corner radius goes to a GradientDrawable background. Any other name goes to the handler map the
 * target carries. The class holds no state.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.roundToInt

/**
 * 属性应用器，把标准化后的属性值写回目标 View。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LpAnimPropertyApplier {

    /**
     * 标准化 [property] 后写入目标 View，内置属性无法处理时交给目标的自定义属性处理器；返回是否已应用。
     */
    fun applyProperty(
        target: LpAnimTarget,
        property: String,
        value: Float,
        options: LpAnimPlayOptions
    ): Boolean {
        // The normalized name, not the raw one, is matched below and used as the custom handler
        // key.
        val normalized = LpAnimProperties.normalizeProperty(property)
        val view = target.view
        // cornerRadius falls back to a custom handler only when the background is not a
        // GradientDrawable; borderOpacity and unknown names use only custom handlers.
        return when (normalized) {
            "translateX" -> { view.translationX = value; true }
            "translateY" -> { view.translationY = value; true }
            "scaleX" -> { view.scaleX = value; true }
            "scaleY" -> { view.scaleY = value; true }
            "width" -> applyWidth(view, value)
            "height" -> applyHeight(view, value)
            "opacity" -> {
                // With clampOpacity, 1.2 becomes 1 and -0.3 becomes 0; otherwise the value passes
                // through unchanged.
                view.alpha = if (options.clampOpacity) value.coerceIn(0f, 1f) else value
                true
            }
            "cornerRadius" -> applyCornerRadius(view, value) || applyCustomProperty(target, normalized, value)
            "borderOpacity" -> applyCustomProperty(target, normalized, value)
            else -> applyCustomProperty(target, normalized, value)
        }
    }

    /**
     * 把宽度取整（不小于 0）写入 LayoutParams；没有 LayoutParams 时返回 false。
     */
    fun applyWidth(view: View, value: Float): Boolean {
        val lp = view.layoutParams ?: return false
        // Rounds half up and floors at zero: 12.5 gives 13, -4.2 gives 0; NaN makes roundToInt
        // throw.
        val width = value.roundToInt().coerceAtLeast(0)
        // An unchanged size still counts as applied but skips a relayout.
        if (lp.width == width) return true
        lp.width = width
        view.requestLayout()
        return true
    }

    /**
     * 把高度取整（不小于 0）写入 LayoutParams；没有 LayoutParams 时返回 false。
     */
    fun applyHeight(view: View, value: Float): Boolean {
        val lp = view.layoutParams ?: return false
        val height = value.roundToInt().coerceAtLeast(0)
        if (lp.height == height) return true
        lp.height = height
        view.requestLayout()
        return true
    }

    /**
     * 仅当背景为 GradientDrawable 时设置圆角。
     */
    fun applyCornerRadius(view: View, value: Float): Boolean {
        // Any other background, or none, returns false.
        val drawable = view.background as? GradientDrawable ?: return false
        drawable.cornerRadius = value
        return true
    }

    /**
     * 通过目标注册的自定义属性处理器应用属性；未注册时返回 false。
     */
    fun applyCustomProperty(target: LpAnimTarget, property: String, value: Float): Boolean {
        val applier = target.extraPropertyAppliers[property] ?: return false
        applier.invoke(target.view, value)
        return true
    }
}
