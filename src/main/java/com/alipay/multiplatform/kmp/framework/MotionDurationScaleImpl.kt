package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo
import app.expr.c2
import x.o1.n

/** Default implementation of [n]. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
internal class MotionDurationScaleImpl : n {
    /**
     * scaleFactor starts at 1f and is read and written only through scaleFactorState.
     */
    private val scaleFactorState = c2.a(1f)

    override var scaleFactor: Float
        get() = scaleFactorState.floatValue
        set(value) {
            scaleFactorState.g(value)
        }
}
