/*
 * Turns animation tokens into concrete values: time tokens become integer durations and curve
 * tokens become cubic Bézier easing functions. Both maps are filled once in the object initializer
 * and afterwards only read by the two getters, which return a default for any token without an
 * entry.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUSafeCubicBezierEasing

import java.util.HashMap

import androidx.compose.animation.core.Easing as EasingFunction

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUAnimatedTokenService {
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Nine speed tokens, each mapped to 100 times its number, e.g. Time_SPEED_3 gives 300.
     */
    private val timeSpeeds = HashMap<AUAnimatedTimeToken, Int>()
    private val curveEasings = HashMap<AUAnimatedCurveToken, EasingFunction>()

    init {
        // 1. 初始化 timeToken
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_1] = 100
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_2] = 200
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_3] = 300
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_4] = 400
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_5] = 500
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_6] = 600
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_7] = 700
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_8] = 800
        timeSpeeds[AUAnimatedTimeToken.Time_SPEED_9] = 900

        // 2. 初始化 curveToken - 使用安全的三次贝塞尔曲线实现
        curveEasings[AUAnimatedCurveToken.CURVE_IN_OUT] = AUSafeCubicBezierEasing(0.35f, 0.0f, 0.65f, 1.0f)

        // 用于进场（入屏或者出屏）
        curveEasings[AUAnimatedCurveToken.CURVE_IN] = AUSafeCubicBezierEasing(0.0f, 0.4f, 0.0f, 1.0f)

        // 用于出屏（出屏或者离屏）
        curveEasings[AUAnimatedCurveToken.CURVE_OUT] = AUSafeCubicBezierEasing(0.6f, 0.0f, 1.0f, 0.6f)

        // 贝塞尔曲线 跳动回弹用
        curveEasings[AUAnimatedCurveToken.CURVE_BEZIER] = AUSafeCubicBezierEasing(0.57f, -0.22f, .0f, 1.2f)
    }

    fun getCurveToken(token: AUAnimatedCurveToken): EasingFunction {
        // An unmapped token gets a new easing with CURVE_IN_OUT's control points, built on each
        // such call.
        return curveEasings[token] ?: AUSafeCubicBezierEasing(0.35f, 0.0f, 0.65f, 1.0f)
    }

    fun getTimeToken(token: AUAnimatedTimeToken): Int {
        // Unmapped tokens fall back to 100, the Time_SPEED_1 value.
        return timeSpeeds[token] ?: 100
    }

}
