/*
 * Maps an LpAnimEasing to an Android TimeInterpolator. The fixed easings get shared instances,
 * while CubicBezier builds a new PathInterpolator on each call.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LpAnimInterpolatorFactory {
    /**
     * Created once and shared by every factory instance, so repeated calls with the same fixed
     * easing return the same object.
     */
    private companion object {
        private val linearInterpolator = LinearInterpolator()
        private val accelerateInterpolator = AccelerateInterpolator()
        private val decelerateInterpolator = DecelerateInterpolator()
        private val accelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
    }

    fun toInterpolator(easing: LpAnimEasing): TimeInterpolator {
        // The when is exhaustive over the sealed class, so a new easing subtype needs its own
        // branch here.
        return when (easing) {
            LpAnimEasing.Linear -> linearInterpolator
            LpAnimEasing.EaseIn -> accelerateInterpolator
            LpAnimEasing.EaseOut -> decelerateInterpolator
            LpAnimEasing.EaseInOut -> accelerateDecelerateInterpolator
            is LpAnimEasing.CubicBezier -> {
                // Control point x values are clamped to [0, 1]; any failure falls back to linear.
                runCatching {
                    // For CubicBezier(1.5, 0, -0.2, 1), the curve is built from (1, 0) and (0, 1),
                    // and the y values pass through unchanged.
                    PathInterpolator(
                        easing.x1.coerceIn(0f, 1f),
                        easing.y1,
                        easing.x2.coerceIn(0f, 1f),
                        easing.y2,
                    )
                }.getOrDefault(linearInterpolator)
            }
        }
    }
}
