/*
 * Carries one back-gesture sample: touch position, progress, swipe edge and width, read through
 * five getters. The constructor stores the arguments in private backing fields unless the shared
 * changeQuickRedirect is set and PatchProxy returns a handler; in that case the handler's
 * afterSuper runs on the new instance instead. Each getter likewise offers the call to PatchProxy
 * first and falls back to its backing field. No member writes the fields after construction, so an
 * instance does not change once built.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.compose

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BackEventCompat constructor(
  touchX: Float,
  touchY: Float,
  progress: Float,
  swipeEdge: Int,
  width: Float
) {
    /**
     * Backing fields start at zero so they hold a defined value when the patched constructor path
     * skips the assignments below; e.g. a patched BackEventCompat(5f, 7f, 0.5f, 1, 100f) leaves
     * touchXValue at 0f for the getter fallback.
     */
    private var touchXValue: Float = 0f
    private var touchYValue: Float = 0f
    private var progressValue: Float = 0f
    private var swipeEdgeValue: Int = 0
    private var widthValue: Float = 0f

    init {
        val redirect = changeQuickRedirect
        // A patched constructor leaves the fields unset
        var patched = false
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0",
                arrayOf<Any?>(touchX, touchY, progress, swipeEdge, width))
            if (code != null) {
                code.afterSuper(this)
                patched = true
            }
        }
        // Plain construction copies every argument as given with no range check, so a progress or
        // coordinate outside any expected bounds passes through unchanged.
        if (!patched) {
            touchXValue = touchX
            touchYValue = touchY
            progressValue = progress
            swipeEdgeValue = swipeEdge
            widthValue = width
        }
    }

    /**
     * Each getter passes its own key to PatchProxy and casts the proxied result to the property
     * type; an unsupported result falls through to the stored value.
     */
    val progress: Float
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "1", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Float
                }
            }
            return progressValue
        }

    val swipeEdge: Int
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "2", Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Int
                }
            }
            return swipeEdgeValue
        }

    val touchX: Float
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "3", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Float
                }
            }
            return touchXValue
        }

    val touchY: Float
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "4", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Float
                }
            }
            return touchYValue
        }

    val width: Float
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "5", Float::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Float
                }
            }
            return widthValue
        }

    companion object {
        // Patch redirect; when set, members defer to PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
