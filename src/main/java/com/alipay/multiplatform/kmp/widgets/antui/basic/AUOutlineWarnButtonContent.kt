/*
 * Renders the label of an outline warn button in a RowScope: construction keeps text, colors,
 * style, weight and enabled, and each invoke derives a color from colors plus enabled and a size
 * from style before calling AUText with the text and weight. A class-wide changeQuickRedirect is
 * checked first in both places and may replace either step.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.RowScope as x0
import androidx.compose.ui.unit.Dp as h

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui", Level = "product")
class AUOutlineWarnButtonContent (
    weight: FontWeight,
    colors: ButtonColors,
    style: Style,
    text: String,
    enabled: Boolean
) : Function3<x0, Composer, Int, Unit> {
    lateinit var text: String
    lateinit var colors: ButtonColors
    /**
     * enabled is a plain field with default false because Kotlin forbids lateinit on Boolean;
     * text, colors, style and weight throw on access until assigned.
     */
    @JvmField
    var enabled: Boolean = false
    lateinit var style: Style
    lateinit var weight: FontWeight

    init {
        val redirect = changeQuickRedirect
        // The redirect gets id "0" plus the constructor arguments in order; a null ConstructorCode
        // means the fields are assigned here.
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(weight, colors, style, text, enabled)) else null
        // A patch may take over construction; the fields are then left unset.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.text = text
            this.colors = colors
            this.enabled = enabled
            this.style = style
            this.weight = weight
        }
    }

    override fun invoke(it: x0, composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(it, composer, changed, x0::class.java, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // Example: changed = 16 masks to 16 and reaches composer.a(), whereas 17 masks to 17 and
        // goes straight on to drawing.
        if ((changed and 0x11) == 16 && composer.a()) {
            composer.e()
            return
        }
        // traceEventStart runs only while tracing, and traceEventEnd below uses the same guard to
        // pair with it.
        if (isTraceInProgress()) {
            traceEventStart(-635137513, changed, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.basic.AUOutlineWarnButton.<anonymous> (AUButton.kt:471)")
        }
        val color = colors.contentColor(enabled, composer, 0).value.A()
        val fontSize = h.d(getTextSize(style, composer, 0))
        AUTextViewKt.AUText_2yCfXXI(text, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 0, 0, 131026)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
