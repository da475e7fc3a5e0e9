package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.unit.Dp as h
import x.u0.i
import x.v1.l0

/**
 * Colour, size and shape tokens used by the switch widget.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object SwitchTokens {
    /**
     * These opacities are const, so the compiler copies their values into every caller; changing
     * one takes effect only once callers are rebuilt. The selected handle keeps opacity 1.0 even
     * when disabled.
     */
    public const val DisabledSelectedHandleOpacity: Float = 1.0f
    public const val DisabledSelectedIconOpacity: Float = 0.38f
    public const val DisabledTrackOpacity: Float = 0.12f
    public const val DisabledUnselectedHandleOpacity: Float = 0.38f
    public const val DisabledUnselectedIconOpacity: Float = 0.38f

    /**
     * Track, handle and state-layer shapes each come from their own i.i() call, so changing one of
     * them leaves the other two as they are.
     */
    public val handleShape: x.u0.h = i.i()

    public val disabledSelectedHandleColor: Long = l0.f(255, 251, 254, 0, 8, null)

    public val disabledSelectedIconColor: Long = l0.f(28, 27, 31, 0, 8, null)

    public val disabledSelectedTrackColor: Long = l0.f(28, 27, 31, 0, 8, null)

    public val disabledUnselectedHandleColor: Long = l0.f(28, 27, 31, 0, 8, null)

    public val disabledUnselectedIconColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val disabledUnselectedTrackColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val disabledUnselectedTrackOutlineColor: Long = l0.f(28, 27, 31, 0, 8, null)

    public val iconHandleHeight: Float = h(24.0f)

    public val iconHandleWidth: Float = h(24.0f)

    public val pressedHandleHeight: Float = h(28.0f)

    public val pressedHandleWidth: Float = h(28.0f)

    public val selectedFocusHandleColor: Long = l0.f(234, 221, 255, 0, 8, null)

    public val selectedFocusIconColor: Long = l0.f(33, 0, 93, 0, 8, null)

    /**
     * The selected focus, hover and pressed tokens pass identical arguments for handle, icon and
     * track, so editing one state alone makes it diverge from the other two.
     */
    public val selectedFocusTrackColor: Long = l0.f(103, 80, 164, 0, 8, null)

    public val selectedHandleColor: Long = l0.f(255, 255, 255, 0, 8, null)

    /**
     * Selected and unselected handles are both 27 wide and differ only in height, 24 against 16.
     * The pressed handle is 28 by 28 and the track 52 by 32.
     */
    public val selectedHandleHeight: Float = h(24.0f)

    public val selectedHandleWidth: Float = h(27.0f)

    public val selectedHoverHandleColor: Long = l0.f(234, 221, 255, 0, 8, null)

    public val selectedHoverIconColor: Long = l0.f(33, 0, 93, 0, 8, null)

    public val selectedHoverTrackColor: Long = l0.f(103, 80, 164, 0, 8, null)

    /**
     * Selected icon and selected track pass the same arguments, so changing only one separates
     * them.
     */
    public val selectedIconColor: Long = l0.f(22, 119, 225, 0, 8, null)

    public val selectedIconSize: Float = h(16.0f)

    public val selectedPressedHandleColor: Long = l0.f(234, 221, 255, 0, 8, null)

    public val selectedPressedIconColor: Long = l0.f(33, 0, 93, 0, 8, null)

    public val selectedPressedTrackColor: Long = l0.f(103, 80, 164, 0, 8, null)

    public val selectedTrackColor: Long = l0.f(22, 119, 225, 0, 8, null)

    public val stateLayerShape: x.u0.h = i.i()

    public val stateLayerSize: Float = h(40.0f)

    public val trackHeight: Float = h(32.0f)

    public val trackOutlineWidth: Float = h(2.0f)

    public val trackShape: x.u0.h = i.i()

    public val trackWidth: Float = h(52.0f)

    public val unselectedFocusHandleColor: Long = l0.f(73, 69, 79, 0, 8, null)

    public val unselectedFocusIconColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedFocusTrackColor: Long = l0.f(231, 224, 236, 0, 8, null)

    /**
     * The focused outline passes different arguments from the hover, pressed and resting outlines,
     * which all share (121, 116, 126).
     */
    public val unselectedFocusTrackOutlineColor: Long = l0.f(229, 229, 229, 0, 8, null)

    public val unselectedHandleColor: Long = l0.f(255, 255, 255, 0, 8, null)

    public val unselectedHandleHeight: Float = h(16.0f)

    public val unselectedHandleWidth: Float = h(27.0f)

    public val unselectedHoverHandleColor: Long = l0.f(73, 69, 79, 0, 8, null)

    public val unselectedHoverIconColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedHoverTrackColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedHoverTrackOutlineColor: Long = l0.f(121, 116, 126, 0, 8, null)

    public val unselectedIconColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedIconSize: Float = h(16.0f)

    public val unselectedPressedHandleColor: Long = l0.f(73, 69, 79, 0, 8, null)

    public val unselectedPressedIconColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedPressedTrackColor: Long = l0.f(231, 224, 236, 0, 8, null)

    public val unselectedPressedTrackOutlineColor: Long = l0.f(121, 116, 126, 0, 8, null)

    public val unselectedTrackColor: Long = l0.f(255, 255, 255, 0, 8, null)

    public val unselectedTrackOutlineColor: Long = l0.f(121, 116, 126, 0, 8, null)
}
