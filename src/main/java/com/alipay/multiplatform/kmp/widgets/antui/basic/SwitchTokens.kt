/*
 * Holds one fixed set of switch design values: alpha fractions for disabled states, RGB colours
 * per selection and interaction state, handle, icon, track and state-layer sizes, and shapes. The
 * values are read-only, set when the object first loads, and have no behaviour of their own. Names
 * follow a selected or unselected prefix, then an optional disabled, focus, hover or pressed
 * state, then the part they style.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.unit.Dp as h
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color

/**
 * Colour, size and shape tokens used by the switch widget.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object SwitchTokens {
    /**
     * Each opacity is a fraction from 0 to 1, where 1.0f is fully opaque; only the disabled
     * selected handle keeps full opacity.
     */
    public const val DisabledSelectedHandleOpacity: Float = 1.0f
    public const val DisabledSelectedIconOpacity: Float = 0.38f
    public const val DisabledTrackOpacity: Float = 0.12f
    public const val DisabledUnselectedHandleOpacity: Float = 0.38f
    public const val DisabledUnselectedIconOpacity: Float = 0.38f

    /**
     * Track, handle and state-layer shapes are each set to CircleShape on their own, so changing one
     * of them leaves the other two as they are.
     */
    public val handleShape: RoundedCornerShape = CircleShape

    /**
     * Color(r, g, b) takes 0–255 integer channels and leaves alpha fully opaque, so any
     * translucency here comes only from the opacity constants above.
     */
    public val disabledSelectedHandleColor: Color = Color(255, 251, 254)

    public val disabledSelectedIconColor: Color = Color(28, 27, 31)

    public val disabledSelectedTrackColor: Color = Color(28, 27, 31)

    public val disabledUnselectedHandleColor: Color = Color(28, 27, 31)

    public val disabledUnselectedIconColor: Color = Color(231, 224, 236)

    public val disabledUnselectedTrackColor: Color = Color(231, 224, 236)

    public val disabledUnselectedTrackOutlineColor: Color = Color(28, 27, 31)

    /**
     * Values typed h are density-independent lengths, so h(24.0f) is 24 dp.
     */
    public val iconHandleHeight: h = h(24.0f)

    public val iconHandleWidth: h = h(24.0f)

    public val pressedHandleHeight: h = h(28.0f)

    public val pressedHandleWidth: h = h(28.0f)

    public val selectedFocusHandleColor: Color = Color(234, 221, 255)

    public val selectedFocusIconColor: Color = Color(33, 0, 93)

    public val selectedFocusTrackColor: Color = Color(103, 80, 164)

    public val selectedHandleColor: Color = Color(255, 255, 255)

    public val selectedHandleHeight: h = h(24.0f)

    /**
     * CircleShape rounds corners by 50% of the shorter side, so a 27 by 24 handle gets 12 dp
     * radius ends and is slightly wider than it is tall.
     */
    public val selectedHandleWidth: h = h(27.0f)

    public val selectedHoverHandleColor: Color = Color(234, 221, 255)

    public val selectedHoverIconColor: Color = Color(33, 0, 93)

    public val selectedHoverTrackColor: Color = Color(103, 80, 164)

    /**
     * The resting selected icon and track share one colour, while the focus, hover and pressed
     * selected tracks use another.
     */
    public val selectedIconColor: Color = Color(22, 119, 225)

    public val selectedIconSize: h = h(16.0f)

    public val selectedPressedHandleColor: Color = Color(234, 221, 255)

    public val selectedPressedIconColor: Color = Color(33, 0, 93)

    public val selectedPressedTrackColor: Color = Color(103, 80, 164)

    public val selectedTrackColor: Color = Color(22, 119, 225)

    public val stateLayerShape: RoundedCornerShape = CircleShape

    /**
     * At 40 dp the state layer is 8 dp taller than the 32 dp track.
     */
    public val stateLayerSize: h = h(40.0f)

    public val trackHeight: h = h(32.0f)

    public val trackOutlineWidth: h = h(2.0f)

    public val trackShape: RoundedCornerShape = CircleShape

    public val trackWidth: h = h(52.0f)

    public val unselectedFocusHandleColor: Color = Color(73, 69, 79)

    public val unselectedFocusIconColor: Color = Color(231, 224, 236)

    public val unselectedFocusTrackColor: Color = Color(231, 224, 236)

    public val unselectedFocusTrackOutlineColor: Color = Color(229, 229, 229)

    public val unselectedHandleColor: Color = Color(255, 255, 255)

    /**
     * With a 27 dp width and 16 dp height, CircleShape gives this handle a pill outline with 8 dp
     * radius ends.
     */
    public val unselectedHandleHeight: h = h(16.0f)

    public val unselectedHandleWidth: h = h(27.0f)

    public val unselectedHoverHandleColor: Color = Color(73, 69, 79)

    public val unselectedHoverIconColor: Color = Color(231, 224, 236)

    public val unselectedHoverTrackColor: Color = Color(231, 224, 236)

    public val unselectedHoverTrackOutlineColor: Color = Color(121, 116, 126)

    public val unselectedIconColor: Color = Color(231, 224, 236)

    public val unselectedIconSize: h = h(16.0f)

    public val unselectedPressedHandleColor: Color = Color(73, 69, 79)

    public val unselectedPressedIconColor: Color = Color(231, 224, 236)

    public val unselectedPressedTrackColor: Color = Color(231, 224, 236)

    public val unselectedPressedTrackOutlineColor: Color = Color(121, 116, 126)

    /**
     * The resting unselected track is the same white as the unselected handle.
     */
    public val unselectedTrackColor: Color = Color(255, 255, 255)

    public val unselectedTrackOutlineColor: Color = Color(121, 116, 126)
}
