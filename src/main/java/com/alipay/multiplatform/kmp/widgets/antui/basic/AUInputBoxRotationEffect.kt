/*
 * Turns an icon a further half turn when a counter is positive. Its type is a suspend function of
 * CoroutineScope, so it fits where a suspend CoroutineScope.() -> Unit block is expected.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui",
)
internal class AUInputBoxRotationEffect(
    private val countState: State<Int>,
    private val rotationState: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With count 0 nothing changes; with count 1 and rotation 180, rotation becomes 360.
        if (countState.value > 0) {
            rotationState.setAUInputBoxRotation(rotationState.getAUInputBoxRotation() + 180)
        }
    }
}
