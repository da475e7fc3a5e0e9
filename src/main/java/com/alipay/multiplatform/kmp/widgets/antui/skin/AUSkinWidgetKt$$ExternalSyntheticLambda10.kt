/*
 * Captures a skin token, text, a click callback and a full set of text-layout values, then acts as
 * a two-argument function that hands all of them, plus a Composer and an Int, to
 * AUSkinWidgetKt.AUSKinTextView_w2IS2RY$lambda$14. Construction and invoke both consult the shared
 * changeQuickRedirect first. When it is null, the constructor copies every argument into its field
 * and invoke forwards the fields in declared order. Because the fields are public and mutable, the
 * target receives whatever they hold at invoke time, which need not be the constructor arguments.
 */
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
    var token: AUSkinToken? = null

    @JvmField
    var text: String? = null

    @JvmField
    var onClick: Function0<*>? = null

    @JvmField
    var modifier: Modifier? = null

    /**
     * color, fontSize, letterSpacing and lineHeight are kept as raw Long values and passed through
     * untouched, with no conversion or range check here.
     */
    @JvmField
    var color: Long = 0L

    @JvmField
    var fontSize: Long = 0L

    @JvmField
    var fontStyle: FontStyle? = null

    @JvmField
    var fontWeight: FontWeight? = null

    @JvmField
    var fontFamily: FontFamily? = null

    @JvmField
    var letterSpacing: Long = 0L

    @JvmField
    var textDecoration: TextDecoration? = null

    @JvmField
    var textAlign: TextAlign? = null

    @JvmField
    var lineHeight: Long = 0L

    /**
     * overflow, maxLines and minLines are plain Ints copied as given; a maxLines of 0 or a
     * minLines above maxLines is not rejected at this point.
     */
    @JvmField
    var overflow: Int = 0

    @JvmField
    var softWrap: Boolean = false

    @JvmField
    var maxLines: Int = 0

    @JvmField
    var minLines: Int = 0

    @JvmField
    var onTextLayout: Function1<*, *>? = null

    @JvmField
    var style: TextStyle? = null

    /**
     * changed, changed1 and defaults are only stored and passed on, and this class never reads
     * their bits.
     */
    @JvmField
    var changed: Int = 0

    @JvmField
    var changed1: Int = 0

    @JvmField
    var defaults: Int = 0

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            // The array lists all 22 constructor arguments in declaration order, so a patch
            // reading position 0 sees token and position 21 sees defaults. Primitive values such
            // as color and softWrap are boxed into the array.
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
        // every number 0 and softWrap false unless the patch sets them.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.token = token
            this.text = text
            this.onClick = onClick
            this.modifier = modifier
            this.color = color
            this.fontSize = fontSize
            this.fontStyle = fontStyle
            this.fontWeight = fontWeight
            this.fontFamily = fontFamily
            this.letterSpacing = letterSpacing
            this.textDecoration = textDecoration
            this.textAlign = textAlign
            this.lineHeight = lineHeight
            this.overflow = overflow
            this.softWrap = softWrap
            this.maxLines = maxLines
            this.minLines = minLines
            this.onTextLayout = onTextLayout
            this.style = style
            this.changed = changed
            this.changed1 = changed1
            this.defaults = defaults
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The two call arguments occupy positions 0 and 1, followed by three Any class
            // entries, and the key "1" keeps this call apart from the constructor's "0".
            val os = arrayOf<Any?>(p1, p2, Any::class.java, Any::class.java, Any::class.java)
            val result: PatchProxyResult = PatchProxy.proxy(os, this, redirect, "1")
            // For example, if a redirect is installed but its result has isSupported false,
            // execution continues to the forward exactly as if no redirect were set.
            if (result.isSupported) {
                return result.result
            }
        }
        // Field order must match the target's parameter order, token through defaults. A p2 that is null
        // or not an Int makes the cast throw.
        return AUSkinWidgetKt.`AUSKinTextView_w2IS2RY$lambda$14`(token, text, onClick, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, changed, changed1, defaults, p1 as Composer?, p2 as Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
