/*
 * Supplies the default sizes, paddings, colors, borders and elevation for buttons, taking colors
 * from the design tokens through AUColor(ColorToken). Each disabled color is the matching enabled
 * token color with its alpha replaced by the disable opacity token, read from
 * AUExecutorManager.tokenService every time a default is evaluated during composition. Every color
 * factory packs four colors into a DefaultButtonColors. The border helpers share
 * OutlinedBorderSize and choose their color from an enabled flag. Elevation is wrapped in
 * remember, so the same object is kept across recompositions until one of its inputs changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import kotlin.DeprecationLevel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.BorderStroke as k
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValues as o0
import androidx.compose.ui.unit.Dp as h
import androidx.compose.ui.graphics.Color as j0

/**
 * Because this is an object, the plain vals are built once, on first access, in the order they are
 * declared. The composable getters and functions resolve token colors again on each call, so they
 * follow the token values in effect at that moment.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":multiplatform-common-kmp_framework_ui", BundleName="multiplatform-common-kmp_framework_ui")
public object ButtonDefaults {

    /**
     * The values are left, top, right and bottom: 16, 8, 16 and 8 dp. TextButtonContentPadding
     * reads this value while the object initializes, and that runs in declaration order, so this
     * val must stay declared above it.
     */
    public val ContentPadding: o0 = PaddingValues(h(16f), h(8f), h(16f), h(8f))

    public val MinWidth: h = h(64f)

    public val MinHeight: h = h(36f)

    public val IconSize: h = h(18f)

    public val IconSpacing: h = h(8f)

    public const val OutlinedBorderOpacity: Float /* = 0.12 */ = 0.12f

    /**
     * This 1 dp stroke width is shared by the outlinedBorder property and by every border function
     * below. Changing it thickens every outlined, warn, assist and reverse-white border together.
     */
    public val OutlinedBorderSize: h = h(1f)

    // Narrower horizontal padding; the vertical padding is taken over from ContentPadding
    public val TextButtonContentPadding: o0 = PaddingValues(h(8f), ContentPadding.calculateTopPadding(), h(8f), ContentPadding.calculateBottomPadding())

    /**
     * A caller-supplied containerColor or contentColor does not feed the disabled defaults. These
     * still derive from COLOR_WATHET and COLOR_BRAND1, so a custom enabled color needs its own
     * disabled color passed in as well.
     */
    @Composable
    public fun assistButtonColors(containerColor: j0 = AUColor(ColorToken.COLOR_WATHET),
                                  contentColor: j0 = AUColor(ColorToken.COLOR_BRAND1),
                                  disabledContainerColor: j0 = AUColor(ColorToken.COLOR_WATHET).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE)),
                                  disabledContentColor: j0 = AUColor(ColorToken.COLOR_BRAND1).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))): ButtonColors {

        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * The primary filled style has a COLOR_BRAND1 container and COLOR_WHITE content. When
     * disabled, both keep their hue and take the alpha from the OPACITY_DISABLE token.
     */
    @Composable
    public fun buttonColors(
        containerColor: j0 = AUColor(ColorToken.COLOR_BRAND1),
        contentColor: j0 = AUColor(ColorToken.COLOR_WHITE),
        disabledContainerColor: j0 = AUColor(ColorToken.COLOR_BRAND1).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE)),
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    ): ButtonColors {
        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * This is the same pattern as buttonColors, with COLOR_RED in place of COLOR_BRAND1 for the
     * container.
     */
    @Composable
    public fun buttonWarnColors(
        containerColor: j0 = AUColor(ColorToken.COLOR_RED),
        contentColor: j0 = AUColor(ColorToken.COLOR_WHITE),
        disabledContainerColor: j0 = AUColor(ColorToken.COLOR_RED).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE)),
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))): ButtonColors {
        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * remember is keyed on all five Dp values, so passing the same values on recomposition reuses
     * one DefaultButtonElevation. Changing any one of them, for example pressedElevation from 8 to
     * 6 dp, builds a new one.
     */
    @Composable
    public fun elevation(defaultElevation:h = h(2f),
                         pressedElevation:h = h(8f),
                         disabledElevation:h = h(0f),
                         focusedElevation:h = h(4f),
                         hoveredElevation:h = h(4f)): ButtonElevation {
        return remember(defaultElevation, pressedElevation, disabledElevation, focusedElevation, hoveredElevation) {
            DefaultButtonElevation(defaultElevation, pressedElevation, disabledElevation, focusedElevation, hoveredElevation)
        }
    }

    /**
     * HIDDEN removes this overload from source resolution but keeps it in the binary, so already
     * compiled callers still link. It forwards focused and hovered values of 4 dp, which match the
     * new overload's defaults.
     */
    @Deprecated("Use another overload of elevation", level = DeprecationLevel.HIDDEN)
    @Composable
    fun elevation(defaultElevation: h = h(2f),
                  pressedElevation: h = h(8f),
                  disabledElevation: h = h(0f)
    ): ButtonElevation {
        return elevation(defaultElevation, pressedElevation, disabledElevation, h(4f), h(4f))
    }

    /**
     * This property always uses the enabled brand color, the same result as outlinedBorder(true).
     * It shares its name with the function below, which Kotlin allows between a property and a
     * function.
     */
    @get:Composable
    public val outlinedBorder: k
        get() = BorderStroke(ButtonDefaults.OutlinedBorderSize, AUColor(ColorToken.COLOR_BRAND1))

    @get:Composable
    public val outlinedWarnBorder: k
        get() = BorderStroke(ButtonDefaults.OutlinedBorderSize, AUColor(ColorToken.COLOR_RED))

    /**
     * The assist border uses the neutral COLOR_BORDER token. When disabled, it takes the same
     * faded alpha as the other borders.
     */
    @Composable
    public fun outlinedAssBorder(enabled: Boolean = true): k {
        var color2: j0
        if (enabled) {
            color2 = AUColor(ColorToken.COLOR_BORDER)
        } else {
            color2 = AUColor(ColorToken.COLOR_BORDER).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
        }
        return BorderStroke(ButtonDefaults.OutlinedBorderSize, color2)
    }

    @Composable
    public fun outlinedBorder(enabled: Boolean = true): k {
        val color2: j0
        if (enabled) {
            color2 = AUColor(ColorToken.COLOR_BRAND1)
        } else {
            color2 = AUColor(ColorToken.COLOR_BRAND1).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
        }
        return BorderStroke(ButtonDefaults.OutlinedBorderSize, color2)
    }

    @Composable
    public fun outlinedButtonColors(
        containerColor: j0 = AUColor(ColorToken.COLOR_WHITE),
        contentColor: j0 = AUColor(ColorToken.COLOR_BRAND1),
        disabledContainerColor: j0 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE)),
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_BRAND1).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    ): ButtonColors {
        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    @Composable
    public fun outlinedButtonWarnColors(
        containerColor: j0 = AUColor(ColorToken.COLOR_WHITE),
        contentColor: j0 = AUColor(ColorToken.COLOR_RED),
        disabledContainerColor: j0 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE)),
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_RED).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    ): ButtonColors {
        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * When enabled, the result equals the outlinedWarnBorder property. When disabled, the red is
     * faded with the OPACITY_DISABLE alpha.
     */
    @Composable
    public fun outlinedWarnBorder(enabled: Boolean = true): k {
        var color2: j0
        if (enabled) {
            color2 = AUColor(ColorToken.COLOR_RED)
        } else {
            color2 = AUColor(ColorToken.COLOR_RED).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
        }
        return BorderStroke(ButtonDefaults.OutlinedBorderSize, color2)
    }

    /**
     * The white stroke pairs with reverseWhiteButtonColors.
     */
    @Composable
    public fun reverseWhiteBorder(enabled: Boolean = true): k {
        var color2: j0
        if (enabled) {
            color2 = AUColor(ColorToken.COLOR_WHITE)
        } else {
            color2 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
        }
        return BorderStroke(ButtonDefaults.OutlinedBorderSize, color2)
    }

    /**
     * These defaults give a transparent container and COLOR_WHITE content, matching
     * reverseWhiteBorder.
     */
    @Composable
    public fun reverseWhiteButtonColors(
        containerColor: j0 = j0.Transparent,
        contentColor: j0 = AUColor(ColorToken.COLOR_WHITE),
        disabledContainerColor: j0 = j0.Transparent,
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_WHITE).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    ): ButtonColors {
        // Only the content fades when disabled. Both the enabled and disabled container defaults
        // are Transparent, so the button background never changes with state.
        return DefaultButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    }

    /**
     * There is no disabledContainerColor parameter. containerColor is passed as both the enabled
     * and the disabled container, so a container color the caller sets, for example a grey, stays
     * fully opaque when the button is disabled.
     */
    @Composable
    public fun textButtonColors(
        containerColor: j0 = j0.Transparent,
        contentColor: j0 = AUColor(ColorToken.COLOR_BLACK),
        disabledContentColor: j0 = AUColor(ColorToken.COLOR_BLACK).copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    ): ButtonColors {
        return DefaultButtonColors(containerColor, contentColor, containerColor, disabledContentColor)
    }

}
