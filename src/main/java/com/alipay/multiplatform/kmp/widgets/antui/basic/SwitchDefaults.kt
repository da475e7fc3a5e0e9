package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Contains the default values used by switches.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * Each disabled color is a token with its alpha overridden and then flattened onto
 * SwitchTokens.disabledSelectedHandleColor, the unchecked states included. With compositeOver, an
 * opaque base gives an opaque result. Each channel becomes alpha * token + (1 - alpha) * base. At
 * alpha 0.12 that is 0.12 of the token plus 0.88 of the base. At 1.0f the alpha-overridden token
 * comes out unchanged and the base does not show. A base with alpha below 1 gives a result that is
 * also partly transparent. Checked and unchecked borders differ in that the checked ones default
 * to Color.Transparent, and the disabled checked border is transparent in both sets. The 0.12 and
 * 0.38 alphas are repeated in colors(...) and defaultSwitchColors, so a change to one must be made
 * in both.
 */
object SwitchDefaults {

    /**
     * Returns the default [SwitchColors].
     */
    @Composable
    fun colors(): SwitchColors = defaultSwitchColors

    /**
     * Creates a [SwitchColors] that represents the colors used in a switch.
     *
     * @param checkedThumbColor the default color of the thumb when enabled and checked.
     * @param checkedTrackColor the default color of the track when enabled and checked.
     * @param checkedBorderColor the default color of the border when enabled and checked.
     * @param checkedIconColor the default color of the icon when enabled and checked.
     * @param uncheckedThumbColor the default color of the thumb when enabled and
     * unchecked.
     * @param uncheckedTrackColor the default color of the track when enabled and
     * unchecked.
     * @param uncheckedBorderColor the default color of the border when enabled and
     * unchecked.
     * @param uncheckedIconColor the default color of the icon when enabled and
     * unchecked.
     * @param disabledCheckedThumbColor the default color of the thumb when disabled
     * and checked.
     * @param disabledCheckedTrackColor the default color of the track when disabled
     * and checked.
     * @param disabledCheckedBorderColor the default color of the border when disabled
     * and checked.
     * @param disabledCheckedIconColor the default color of the icon when disabled
     * and checked.
     * @param disabledUncheckedThumbColor the default color of the thumb when disabled
     * and unchecked.
     * @param disabledUncheckedTrackColor the default color of the track when disabled
     * and unchecked.
     * @param disabledUncheckedBorderColor the default color of the border when disabled
     * and unchecked.
     * @param disabledUncheckedIconColor the default color of the icon when disabled
     * and unchecked.
     */
    @Composable
    fun colors(
        checkedThumbColor: Color = SwitchTokens.selectedHandleColor,
        checkedTrackColor: Color = SwitchTokens.selectedTrackColor,
        checkedBorderColor: Color = Color.Transparent,
        checkedIconColor: Color = SwitchTokens.selectedIconColor,
        uncheckedThumbColor: Color = SwitchTokens.unselectedHandleColor,
        uncheckedTrackColor: Color = SwitchTokens.unselectedTrackColor,
        uncheckedBorderColor: Color = SwitchTokens.unselectedFocusTrackOutlineColor,
        uncheckedIconColor: Color = SwitchTokens.unselectedIconColor,
        disabledCheckedThumbColor: Color = SwitchTokens.disabledSelectedHandleColor.copy(1.0f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledCheckedTrackColor: Color = SwitchTokens.disabledSelectedTrackColor.copy(0.12f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledCheckedBorderColor: Color = Color.Transparent,
        disabledCheckedIconColor: Color = SwitchTokens.disabledSelectedIconColor.copy(0.38f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledUncheckedThumbColor: Color = SwitchTokens.disabledUnselectedHandleColor.copy(0.38f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledUncheckedTrackColor: Color = SwitchTokens.disabledUnselectedTrackColor.copy(0.12f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledUncheckedBorderColor: Color = SwitchTokens.disabledUnselectedTrackOutlineColor.copy(
            0.12f
        ).compositeOver(SwitchTokens.disabledSelectedHandleColor),
        disabledUncheckedIconColor: Color = SwitchTokens.disabledUnselectedIconColor.copy(0.38f)
            .compositeOver(SwitchTokens.disabledSelectedHandleColor)
    ): SwitchColors = SwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        checkedBorderColor = checkedBorderColor,
        checkedIconColor = checkedIconColor,
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor,
        uncheckedBorderColor = uncheckedBorderColor,
        uncheckedIconColor = uncheckedIconColor,
        disabledCheckedThumbColor = disabledCheckedThumbColor,
        disabledCheckedTrackColor = disabledCheckedTrackColor,
        disabledCheckedBorderColor = disabledCheckedBorderColor,
        disabledCheckedIconColor = disabledCheckedIconColor,
        disabledUncheckedThumbColor = disabledUncheckedThumbColor,
        disabledUncheckedTrackColor = disabledUncheckedTrackColor,
        disabledUncheckedBorderColor = disabledUncheckedBorderColor,
        disabledUncheckedIconColor = disabledUncheckedIconColor
    )

    /**
     * A getter rather than a stored value, so each read builds a new SwitchColors from the current
     * SwitchTokens. It differs from the all-defaults colors(...) call only in checkedBorderColor,
     * which here is the checked track color rather than transparent. So colors() and colors(...)
     * with no arguments do not draw the same checked border.
     */
    internal val defaultSwitchColors: SwitchColors
        get() = SwitchColors(
            checkedThumbColor = SwitchTokens.selectedHandleColor,
            checkedTrackColor = SwitchTokens.selectedTrackColor,
            checkedBorderColor = SwitchTokens.selectedTrackColor,
            checkedIconColor = SwitchTokens.selectedIconColor,
            uncheckedThumbColor = SwitchTokens.unselectedHandleColor,
            uncheckedTrackColor = SwitchTokens.unselectedTrackColor,
            uncheckedBorderColor = SwitchTokens.unselectedFocusTrackOutlineColor,
            uncheckedIconColor = SwitchTokens.unselectedIconColor,
            disabledCheckedThumbColor = SwitchTokens.disabledSelectedHandleColor.copy(1.0f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledCheckedTrackColor = SwitchTokens.disabledSelectedTrackColor.copy(0.12f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledCheckedBorderColor = Color.Transparent,
            disabledCheckedIconColor = SwitchTokens.disabledSelectedIconColor.copy(0.38f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledUncheckedThumbColor = SwitchTokens.disabledUnselectedHandleColor.copy(0.38f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledUncheckedTrackColor = SwitchTokens.disabledUnselectedTrackColor.copy(0.12f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledUncheckedBorderColor = SwitchTokens.disabledUnselectedTrackOutlineColor.copy(
                0.12f
            ).compositeOver(SwitchTokens.disabledSelectedHandleColor),
            disabledUncheckedIconColor = SwitchTokens.disabledUnselectedIconColor.copy(0.38f)
                .compositeOver(SwitchTokens.disabledSelectedHandleColor)
        )

    /**
     * Size of icons embedded in switch thumbs that have checked/unchecked states
     */
    val IconSize: Dp = 16.dp
}
