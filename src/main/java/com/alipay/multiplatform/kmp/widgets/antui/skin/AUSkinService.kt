package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.StatusBarMode
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

import kotlin.math.max

import x.v1.d
import x.v1.j
import x.v1.u
import x.v1.w
import x.v1.x

fun getStatusBarStyleByColorInternal(dynamicColor: DynamicColor): StatusBarMode {
    val colorInt = dynamicColor.normal.d()
    val colorIntDark = dynamicColor.dark.d()
    val colorY = colorInt.j()
    val colorYDark = colorIntDark.j()
    // The normal and dark values are compared against the same 0.49 threshold.
    val isDarkMode = colorY > 0.49
    val isDarkModeDark = colorYDark > 0.49
    return when {
        // A normal value above the threshold gives Default, whatever the dark value is.
        isDarkMode -> {
            StatusBarMode.Default
        }
        !isDarkMode && !isDarkModeDark -> {
            StatusBarMode.DarkContent
        }
        !isDarkMode && isDarkModeDark -> {
            StatusBarMode.Default
        }
        else -> StatusBarMode.LightContent
    }
}
fun getStatusBarStyleByColorInternalForAH(dynamicColor: DynamicColor): StatusBarMode {
    // Only one of the two colors is checked, chosen by the current dark mode setting.
    val color = if (AUTokenService.isDarkMode()) dynamicColor.dark else dynamicColor.normal
    val int = color.d()
    val colorInt = int.x().toDouble()
    // 取三个分量中的最大值
    val max = max(max(colorInt, int.w().toDouble()), int.u().toDouble())
    val f = 100.0
    return when {
        // This is the same as max > 0.48. For example, a max of 0.5 gives 50 > 48, so the result
        // is LightContent.
        f * max > 48.0 -> {
            StatusBarMode.LightContent
        }
        else -> StatusBarMode.DarkContent
    }
}
