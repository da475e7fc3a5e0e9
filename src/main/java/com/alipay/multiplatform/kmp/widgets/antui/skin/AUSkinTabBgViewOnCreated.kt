package com.alipay.multiplatform.kmp.widgets.antui.skin

import app.expr.StateHolder
import app.timing.pause
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui_skin",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui_skin"
)

// Waits briefly after the Lottie view is created, then sizes it from the scale and the screen width.
public suspend fun AUSkinTabBgViewOnCreated(screenWidth: Float,scale: StateHolder<Float>, lottieHeight: StateHolder<Float>) {
    // The height is written only after this 50 ms pause returns.
    pause(50L)
    AUExecutorManager.logger.i("AUSkinTabBgView", "AUSkinLottieView success::::")
    // Height is the scale times the screen width, so a scale of 0.5 on a 400-wide screen gives a
    // height of 200.
    lottieHeight.value = scale.value * screenWidth
}
