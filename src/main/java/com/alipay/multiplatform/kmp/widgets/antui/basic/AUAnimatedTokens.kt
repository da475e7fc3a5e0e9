package com.alipay.multiplatform.kmp.widgets.antui.basic

/** Animation kinds of the antui enter/exit transitions. */
enum class AUAnimatedTypeToken {
    TYPE_FADE, TYPE_SCALE_CENTER, TYPE_SCALE_TOP, TYPE_SCALE_BOTTOM, TYPE_SCALE_LEFT, TYPE_SCALE_RIGHT,
    TYPE_SLIDE_TOP, TYPE_SLIDE_BOTTOM, TYPE_SLIDE_LEFT, TYPE_SLIDE_RIGHT
}

/** Duration tokens; AUAnimatedTokenService maps Time_SPEED_n to n x 100 ms. */
enum class AUAnimatedTimeToken {
    Time_SPEED_1, Time_SPEED_2, Time_SPEED_3, Time_SPEED_4, Time_SPEED_5, Time_SPEED_6, Time_SPEED_7, Time_SPEED_8, Time_SPEED_9
}

/** Easing tokens; AUAnimatedTokenService maps each to its cubic bezier. */
enum class AUAnimatedCurveToken { CURVE_IN_OUT, CURVE_IN, CURVE_OUT, CURVE_BEZIER }

/** Side of a tip's triangle. */
enum class AUTriangleLocation { Top, Bottom, Left, Right }

/** Icon shown by AUToast. */
enum class AUToastIcon { Success, Loading, LoadingLogo }
