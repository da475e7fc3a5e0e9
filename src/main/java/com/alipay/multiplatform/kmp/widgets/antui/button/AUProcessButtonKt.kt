/*
 * Composes a button whose content is an optional text label followed by a loading animation
 * obtained from loadingColor, and hands the frame, border, colors and click handling to
 * AUButtonKt.AUButton_w41Enmo. The function first offers the call to PatchProxy through
 * changeQuickRedirect. It then folds changed and defaultMask into resultFlags, three bits per
 * parameter, and uses those flags both to decide whether the body may be skipped and to build the
 * flags forwarded to AUButton. Defaults for modifier, shape, text and onClick are substituted
 * before drawing, and the resolved values go into the AUProcessButtonLambda registered on the
 * restart scope at the end.
 */
@file:JvmName("AUProcessButtonKt")

package com.alipay.multiplatform.kmp.widgets.antui.button

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.common.kmp_framework_ui.AUProcessButtonLambda
import com.alipay.multiplatform.common.kmp_framework_ui.CallbackAction
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButtonKt
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.basic.Style
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt
import com.alipay.multiplatform.kmp.widgets.antui.lottie.utils.AULottieFileUtils
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

import app.expr.d4
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import x.g0.l
import x.j1.d_2
import x.m0.a1
import x.m0.c1
import x.m0.c_2
import x.m0.v0
import androidx.compose.foundation.layout.RowScope as x0
import x.m0.y0
import x.o1.e_2
import androidx.compose.ui.unit.Dp as h
import x.u0.i
import androidx.compose.ui.graphics.Color as j0

/**
 * When this is null, AUProcessButton_OadGlvw skips the PatchProxy lookup and composes directly.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Button with an optional text followed by a loading animation tinted with [loadingColor].
 */
fun AUProcessButton_OadGlvw(
    processStyle: ProcessStyle,
    loadingColor: Long,
    modifier: Modifier?,
    shape: Shape?,
    text: String?,
    onClick: Function0<Unit>?,
    composer: Composer?,
    changed: Int,
    defaultMask: Int
) {
    // These start as the raw arguments and are replaced only on the branch that substitutes
    // defaults. Whatever they hold at the end is what the restart lambda receives.
    var resolvedModifier = modifier
    var resolvedShape = shape
    var resolvedText = text
    var clickAction = onClick
    val redirect = changeQuickRedirect
    if (redirect != null) {
        // Slots 0-8 hold the nine arguments, slots 9-17 hold their parameter classes in the same
        // order, and slot 18 holds the void return type. A supported result returns before
        // anything is composed or any restart scope is registered.
        val args = arrayOfNulls<Any>(19)
        args[0] = processStyle
        args[9] = ProcessStyle::class.java
        args[1] = loadingColor
        args[10] = Long::class.javaPrimitiveType
        args[2] = modifier
        args[11] = Modifier::class.java
        args[3] = shape
        args[12] = Shape::class.java
        args[4] = text
        args[13] = String::class.java
        args[5] = onClick
        args[14] = Function0::class.java
        args[6] = composer
        args[15] = Composer::class.java
        args[7] = changed
        args[16] = Int::class.javaPrimitiveType
        args[8] = defaultMask
        args[17] = Int::class.javaPrimitiveType
        args[18] = Void.TYPE
        if (PatchProxy.proxy(args, null, redirect, "0").isSupported) {
            return
        }
    }
    // composer must be non-null or the !! throws. The key 6961651 is the same one reported to
    // traceEventStart below.
    val currentComposer = composer!!.H(6961651)
    var resultFlags: Int
    // Each parameter owns a 3-bit slot in resultFlags: processStyle from bit 1, loadingColor from
    // bit 4, modifier from 7, shape from 10, text from 13 and onClick from 16. A defaulted
    // parameter gets both low bits of its slot set. A slot already nonzero in changed is kept as
    // passed. Otherwise the slot becomes the lower value (2, 16, 128 and so on), or double that
    // value when the composer query returns true.
    if ((defaultMask and 1) != 0) {
        resultFlags = changed or 6
    } else if ((changed and 6) == 0) {
        resultFlags = (if (currentComposer.E(processStyle)) 4 else 2) or changed
    } else {
        resultFlags = changed
    }

    if ((defaultMask and 2) != 0) {
        resultFlags = resultFlags or 0x30
    } else if ((changed and 0x30) == 0) {
        resultFlags = resultFlags or if (currentComposer.changed(loadingColor)) 32 else 16
    }

    val modifierDefault = defaultMask and 4
    if (modifierDefault != 0) {
        resultFlags = resultFlags or 0x180
    } else if ((changed and 0x180) == 0) {
        resultFlags = resultFlags or if (currentComposer.E(modifier)) 256 else 128
    }

    if ((changed and 0xc00) == 0) {
        // Shape is handled unlike the others: a defaulted shape gets 1024 rather than 0xc00, and
        // its 0x1c00 bits are cleared later whenever defaultMask bit 8 is set.
        resultFlags = resultFlags or if ((defaultMask and 8) == 0 && currentComposer.E(shape)) 2048 else 1024
    }

    val textDefault = defaultMask and 0x10
    if (textDefault != 0) {
        resultFlags = resultFlags or 0x6000
    } else if ((changed and 0x6000) == 0) {
        resultFlags = resultFlags or if (currentComposer.E(text)) 16384 else 8192
    }

    val clickDefault = defaultMask and 0x20
    if (clickDefault == 0) {
        if ((changed and 0x30000) == 0) {
            resultFlags = resultFlags or if (currentComposer.u(onClick)) 131072 else 65536
        }
    } else {
        resultFlags = resultFlags or 196608
    }

    // 0x12493 tests bit 0 plus the lower bit of every slot, so equality with 74898 (0x12492) means
    // bit 0 is clear and each slot holds its lower value or a defaulted value. For example, slots
    // 2, 16, 128, 1024, 8192 and 65536 sum to 74898 and may skip, while text at 16384 instead of
    // 8192 forces the body to run. On the skip path no default is substituted.
    if ((resultFlags and 0x12493) == 74898 && currentComposer.a()) {
        currentComposer.e()
    } else {
        currentComposer.P()
        // When bit 0 of changed is set and f() returns false, the passed arguments are kept and no
        // default is substituted. Only the shape slot is cleared, and only if shape was defaulted.
        if ((changed and 1) != 0 && !currentComposer.f()) {
            currentComposer.e()
            if ((defaultMask and 8) != 0) resultFlags = resultFlags and 0x1c00.inv()
        } else {
            // processStyle and loadingColor have defaultMask bits that only set flags; they never
            // receive a substituted value.
            if (modifierDefault != 0) resolvedModifier = Modifier.a_5
            if ((defaultMask and 8) != 0) {
                resolvedShape = i.f(h(30f))
                resultFlags = resultFlags and 0x1c00.inv()
            }
            if (textDefault != 0) resolvedText = null
            if (clickDefault != 0) clickAction = null
        }
        currentComposer.M()
        // The trace reports the final resultFlags, after the shape bits may have been cleared.
        if (isTraceInProgress()) {
            traceEventStart(
                6961651,
                resultFlags,
                -1,
                "com.alipay.multiplatform.kmp.widgets.antui.button.AUProcessButton (AUProcessButton.kt:55)"
            )
        }
        // isMainStyle decides the border color and the text color token. Colors themselves depend
        // only on SUB_STYLE, so a style that is neither main nor sub keeps the filled colors but
        // gets the COLOR_BORDER border and primary text.
        val isMainStyle = processStyle == ProcessStyle.MAIN_STYLE
        var buttonColors: ButtonColors =
            ButtonDefaults.buttonColors_ro_MJ88(0L, 0L, 0L, 0L, currentComposer, 24576, 15)
        val buttonStyle = Style.STANDARD
        var buttonSize: Pair<h, h> = AUButtonKt.getButtonSize(buttonStyle, currentComposer, 6)
        // This keyed group encloses only the SUB_STYLE override, which swaps in
        // outlinedButtonColors.
        currentComposer.F(472399769)
        if (processStyle == ProcessStyle.SUB_STYLE) {
            buttonColors = ButtonDefaults.outlinedButtonColors_ro_MJ88(0L, 0L, 0L, 0L, currentComposer, 24576, 15)
            buttonSize = AUButtonKt.getButtonSize(buttonStyle, currentComposer, 6)
        }
        currentComposer.g()
        // first is read as horizontal and second as vertical, and AUButton receives them in the
        // order vertical, horizontal.
        val horizontal = buttonSize.first.l()
        val vertical = buttonSize.second.l()
        // The border is 1 dp wide in every style; only its color switches, between j0.d.i() for
        // MAIN_STYLE and the COLOR_BORDER token otherwise.
        val width = h(1f)
        currentComposer.F(472412770)
        val borderColor =
            if (isMainStyle) j0.d.i() else AUTokenWidgetKt.AUColor(ColorToken.COLOR_BORDER, currentComposer, 6)
        currentComposer.g()
        val border = l.a(width, borderColor)
        currentComposer.F(472416978)
        // The stored CallbackAction is rebuilt when the onClick slot equals 131072, or when t()
        // returns the same object as Composer.a.a(). A slot of 65536, or 196608 for a defaulted
        // onClick, reuses the stored value.
        val invalid = (resultFlags and 0x70000) == 131072
        var value = currentComposer.t()
        if (invalid || value === Composer.a.a()) {
            value = CallbackAction(clickAction, 14)
            currentComposer.L(value)
        }
        @Suppress("UNCHECKED_CAST")
        val onButtonClick = value as Function0<Unit>
        currentComposer.g()
        // AUButton's flags are remapped from resultFlags. (resultFlags shr 3) and 0x70 moves
        // modifier's bits 7-9 into the second argument's slot. (resultFlags shl 6) and 0x70000
        // moves shape's bits 10-12 into the sixth argument's slot, and 0x6000 sets bits 13-14 for
        // the fifth. For example, modifier 128 becomes 16 and shape 1024 becomes 65536, while a
        // defaulted shape forwards 0.
        AUButtonKt.AUButton_w41Enmo(
            onButtonClick,
            resolvedModifier,
            false,
            null,
            null,
            resolvedShape,
            border, buttonColors, null, vertical, horizontal,
            d_2.d(
                -1857702442,
                true,
                { _: x0, contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 0x11) == 16 && contentComposer.a()) {
                        // This path is reached only when contentChanged has bit 4 set and bit 0
                        // clear (16, not 17) and a() returns true; the row and its children are
                        // then not emitted.
                        contentComposer.e()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1857702442,
                                contentChanged,
                                -1,
                                "com.alipay.multiplatform.kmp.widgets.antui.button.AUProcessButton.<anonymous> (AUProcessButton.kt:81)"
                            )
                        }
                        // Row with the optional text and the loading animation, centred vertically
                        val alignment: e_2.c_2 = e_2.a.h()
                        // baseModifier is used for the row itself and as the base for the 12-dp
                        // element after the text and the 30-dp animation modifier.
                        val baseModifier = Modifier.a_5
                        val measurePolicy = v0.b(c_2.d.f(), alignment, contentComposer, 48)
                        val compositeKeyHash = x.b1.i.a(contentComposer, 0)
                        val compositionLocalMap = contentComposer.y()
                        val materializedModifier = x.o1.k.e(contentComposer, baseModifier)
                        val nodeCompanion = x.l2.h.g2
                        val factory = nodeCompanion.a()
                        if (contentComposer.I() == null) {
                            x.b1.i.c()
                        }
                        contentComposer.C()
                        if (contentComposer.G()) {
                            contentComposer.v(factory)
                        } else {
                            contentComposer.d()
                        }
                        val updater = d4.a(contentComposer)
                        d4.b(updater, measurePolicy, nodeCompanion.c())
                        d4.b(updater, compositionLocalMap, nodeCompanion.e())
                        val setCompositeKeyHash = nodeCompanion.b()
                        // The composite key hash is written only when updater.G() is true or the
                        // stored t() value differs from it. An unchanged hash therefore skips both
                        // L and the setter call.
                        if (updater.G() || updater.t() != compositeKeyHash) {
                            updater.L(compositeKeyHash)
                            updater.b(compositeKeyHash, setCompositeKeyHash)
                        }
                        d4.b(updater, materializedModifier, nodeCompanion.d())
                        val rowScopeInstance = y0.a
                        // This group is opened and closed even when resolvedText is null, so the
                        // animation call always comes after the same group.
                        contentComposer.F(1480876916)
                        val label = resolvedText
                        if (label != null) {
                            val token: ColorToken
                            // Each color branch opens its own keyed group, and the single g()
                            // after AUColor closes it. MAIN_STYLE text uses COLOR_WHITE and any
                            // other style uses COLOR_TEXT_PRIMARY.
                            if (isMainStyle) {
                                contentComposer.F(-1642493288)
                                token = ColorToken.COLOR_WHITE
                            } else {
                                contentComposer.F(-1642492051)
                                token = ColorToken.COLOR_TEXT_PRIMARY
                            }
                            val textColor = AUTokenWidgetKt.AUColor(token, contentComposer, 6)
                            contentComposer.g()
                            // The text size comes from getTextSize(Style.STANDARD) whatever
                            // processStyle is.
                            AUTextViewKt.AUText_2yCfXXI(
                                label,
                                null,
                                textColor,
                                h.d(AUButtonKt.getTextSize(Style.STANDARD, contentComposer, 6)),
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0, 0, null,
                                null, contentComposer, 0, 0, 131058
                            )
                            // This 12-dp element is emitted only together with the text, so
                            // without text the animation call follows directly.
                            c1.a(a1.s(baseModifier, h(12f)), contentComposer, 6)
                        }
                        contentComposer.g()
                        // The animation is obtained from loadingColor through
                        // getLoadingAnimation_ek8zF_U each time this content runs, and it is given
                        // a 30-dp modifier.
                        AULottieViewKt.AUResLottie(
                            AULottieFileUtils.INSTANCE.getLoadingAnimation_ek8zF_U(loadingColor, contentComposer, 48),
                            a1.h(baseModifier, h(30f)),
                            null,
                            false, false,
                            0f,
                            0f,
                            0,
                            null,
                            null,
                            null,
                            contentComposer, 48, 0, 2044
                        )
                        contentComposer.A()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
                currentComposer,
                54
            ),
            currentComposer,
            ((resultFlags shr 3) and 0x70) or 0x6000 or ((resultFlags shl 6) and 0x70000),
            48,
            268
        )
        // The trace ends only when one is in progress, matching the conditional start above.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // This is reached on both the skip and compose paths. The lambda gets the resolved modifier,
    // shape, text and click action, together with the original changed and defaultMask.
    val restartScope = currentComposer.o()
    if (restartScope != null) {
        restartScope.a(
            AUProcessButtonLambda(
                processStyle,
                loadingColor,
                resolvedModifier,
                resolvedShape,
                resolvedText,
                clickAction,
                changed,
                defaultMask
            )
        )
    }
}
