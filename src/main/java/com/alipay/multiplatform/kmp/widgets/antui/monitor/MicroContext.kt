/*
 * Passes a MicroContext holding an app id down the Compose tree through a composition local.
 * ProvideMicroContext sets the value for its content, and getCurrentMicroContext exposes the local
 * for reading.
 */
package com.alipay.multiplatform.kmp.widgets.antui.monitor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
data class MicroContext(
    val appId: String,
)

/**
 * With no provider above it, a read returns a MicroContext whose appId is empty.
 */
private val microContextLocal = compositionLocalOf { MicroContext("") }

@Composable
fun ProvideMicroContext(
    microContext: MicroContext,
    content: @Composable () -> Unit,
){
    CompositionLocalProvider(microContextLocal provides microContext){
        content()
    }
}

/**
 * Returns the local itself, not its value. Callers read .current inside a composable.
 */
fun getCurrentMicroContext(): ProvidableCompositionLocal<MicroContext>{
    return microContextLocal
}
