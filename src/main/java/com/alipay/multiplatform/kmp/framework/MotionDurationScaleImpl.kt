/*
 * Keeps the animation duration scale factor in Compose snapshot state, starting at 1. Reads made
 * during composition or animation are tracked, so assigning a new value makes those readers
 * update.
 */
package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale as n

/** Default implementation of [n]. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
internal class MotionDurationScaleImpl : n {
    private val scaleFactorState = mutableFloatStateOf(1f)

    override var scaleFactor: Float
        get() = scaleFactorState.floatValue
        set(value) {
            scaleFactorState.floatValue = value
        }
}
