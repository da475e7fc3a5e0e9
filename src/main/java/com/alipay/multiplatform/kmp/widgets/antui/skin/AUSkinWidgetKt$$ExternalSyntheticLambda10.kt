package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

/**
 * Captures the 22 arguments of one AUSKinTextView call. Invoking it with a Composer and an Int
 * passes all 24, in constructor order, to AUSKinTextView_w2IS2RY$lambda$14.
 */
class `AUSkinWidgetKt$$ExternalSyntheticLambda10`(
    token: AUSkinToken?,
    text: String?,
    onClick: Function0<*>?,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: Function1<*, *>?,
    style: TextStyle?,
    changed: Int,
    changed1: Int,
    defaults: Int
) : Function2<Any?, Any?, Any?> {
    @JvmField
    var `f$0`: AUSkinToken? = null

    @JvmField
    var `f$1`: String? = null

    @JvmField
    var `f$2`: Function0<*>? = null

    @JvmField
    var `f$3`: Modifier? = null

    @JvmField
    var `f$4`: Long = 0L

    @JvmField
    var `f$5`: Long = 0L

    @JvmField
    var `f$6`: FontStyle? = null

    @JvmField
    var `f$7`: FontWeight? = null

    @JvmField
    var `f$8`: FontFamily? = null

    @JvmField
    var `f$9`: Long = 0L

    @JvmField
    var `f$10`: TextDecoration? = null

    @JvmField
    var `f$11`: TextAlign? = null

    @JvmField
    var `f$12`: Long = 0L

    @JvmField
    var `f$13`: Int = 0

    @JvmField
    var `f$14`: Boolean = false

    @JvmField
    var `f$15`: Int = 0

    @JvmField
    var `f$16`: Int = 0

    @JvmField
    var `f$17`: Function1<*, *>? = null

    @JvmField
    var `f$18`: TextStyle? = null

    @JvmField
    var `f$19`: Int = 0

    @JvmField
    var `f$20`: Int = 0

    @JvmField
    var `f$21`: Int = 0

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            // Index "0" marks the constructor. The array keeps constructor parameter order, so a
            // patch sees token first and defaults last, with the Long and Int values boxed.
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    token, text, onClick, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                    onTextLayout, style, changed, changed1, defaults
                )
            )
        } else {
            null
        }
        // With patch constructor code the field block is skipped, so every reference stays null,
        // every number 0 and f$14 false unless the patch sets them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            `f$0` = token
            `f$1` = text
            `f$2` = onClick
            `f$3` = modifier
            `f$4` = color
            `f$5` = fontSize
            `f$6` = fontStyle
            `f$7` = fontWeight
            `f$8` = fontFamily
            `f$9` = letterSpacing
            `f$10` = textDecoration
            `f$11` = textAlign
            `f$12` = lineHeight
            `f$13` = overflow
            `f$14` = softWrap
            `f$15` = maxLines
            `f$16` = minLines
            `f$17` = onTextLayout
            `f$18` = style
            `f$19` = changed
            `f$20` = changed1
            `f$21` = defaults
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        // Reading the static once keeps the check and the call on the same redirect even if the
        // field is reassigned.
        if (redirect != null) {
            val os = arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            if (result.isSupported) {
                return result.result
            }
        }
        // Field order must match the target's parameter order, f$0 through f$21. A p2 that is null
        // or not an Int makes the cast throw.
        return AUSkinWidgetKt.`AUSKinTextView_w2IS2RY$lambda$14`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
