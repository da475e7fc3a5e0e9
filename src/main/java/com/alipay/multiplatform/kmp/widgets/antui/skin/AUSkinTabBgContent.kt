/*
 * Wraps a set of tab-background settings into a two-argument function that Compose can call as
 * content. The constructor captures the skin type, the modifier, three sizes and an r1<Boolean>
 * holder, and each call renders AUSkinTabBgViewInternal with them. The untyped invoke casts its
 * arguments and forwards them to the typed one. The constructor and the typed invoke both ask
 * PatchProxy first. A patched construction takes the field values from the patch result by index,
 * and a handled call returns before anything is drawn.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
class AUSkinTabBgContent : Function2<Any?, Any?, Unit> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val bizType: SkinBizType
    val gradientBgMinHeight: Float
    /**
     * Passed whole to aUSkinTabBgLambda1 on each render and never read here, so this class does
     * not depend on the Boolean's current value.
     */
    val lifecycleIsResumeDelegate: r1<Boolean>
    val maxHeight: Float
    val modifier: Modifier
    val offsetYFix: Float

    @Suppress("UNCHECKED_CAST")
    constructor(
        bizType: SkinBizType,
        modifier: Modifier,
        maxHeight: Float,
        gradientBgMinHeight: Float,
        offsetYFix: Float,
        lifecycleIsResumeDelegate: r1<Boolean>,
    ) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(bizType, modifier, maxHeight, gradientBgMinHeight, offsetYFix, lifecycleIsResumeDelegate),
            )
        } else {
            null
        }
        // A hot patch supplies the field values itself
        if (code != null) {
            // Indices 0 to 5 follow the fields' alphabetical order, not the constructor's
            // parameter order. A patch result must fill them in that order, or these casts throw
            // ClassCastException.
            this.bizType = code.getFieldValue(0) as SkinBizType
            this.gradientBgMinHeight = code.getFieldValue(1) as Float
            this.lifecycleIsResumeDelegate = code.getFieldValue(2) as r1<Boolean>
            this.maxHeight = code.getFieldValue(3) as Float
            this.modifier = code.getFieldValue(4) as Modifier
            this.offsetYFix = code.getFieldValue(5) as Float
            code.afterSuper(this)
        } else {
            this.bizType = bizType
            this.modifier = modifier
            this.maxHeight = maxHeight
            this.gradientBgMinHeight = gradientBgMinHeight
            this.offsetYFix = offsetYFix
            this.lifecycleIsResumeDelegate = lifecycleIsResumeDelegate
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // p2 only has to be a Number, because its Int value becomes the changed bitmask. A p1 that
        // is not a Composer throws ClassCastException.
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    fun invoke(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, slots 2 and 3 their types, and slot 4 the Void
            // return type. A supported result means the patch ran instead and nothing is rendered.
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return
            }
        }
        // Skips only when the low two bits are exactly 10 and the composer allows skipping. For
        // example, changed = 2 gives 2 and 3 = 2, so the group is skipped. changed = 3 or 0 gives
        // 3 or 0, so the view is rendered.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace events bracket only the render call, and neither is emitted when tracing
            // is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    1273833197,
                    changed,
                    -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.skin.AUSkinTabBg.<anonymous> (AUSkinTabBgView.kt:102)",
                )
            }
            // Passes 0 for both trailing Int arguments instead of forwarding the changed value
            // received by this method.
            AUSkinTabBgViewInternal(
                bizType,
                modifier,
                maxHeight,
                gradientBgMinHeight,
                offsetYFix,
                aUSkinTabBgLambda1(lifecycleIsResumeDelegate),
                composer,
                0,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
