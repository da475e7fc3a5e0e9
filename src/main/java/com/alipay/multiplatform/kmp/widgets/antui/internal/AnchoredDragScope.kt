/*
 * Receiver for drag updates: each dragTo call reports a new offset, and the velocity is 0 when
 * omitted.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    Level = "product",
    ExportJarName = "unknown",
    Product = ":multiplatform-common-kmp_framework_ui"
)
internal interface AnchoredDragScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
