/*
 * Serves as the DisposableEffectResult for one image effect. When Compose disposes the effect,
 * dispose logs the request size, the local size from sizeState, the key and the target's hash, and
 * then removes observer from lifecycleOwner's lifecycle.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.DisposableEffectResult as l0
import androidx.compose.runtime.DisposableEffectScope as m0
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ImageDisposeHandle(
    private val tag: String,
    private val requestSize: r,
    private val key: String,
    private val target: m0,
    private val lifecycleOwner: x.q4.r,
    private val observer: x.q4.o,
    private val sizeState: r1<*>
) : l0 {
    override fun dispose() {
        AUExecutorManager.logger.d(
            tag,
            "starting image onDispose，requestImageSize：$requestSize localSize：${r.g(sizeOf(sizeState))} $key ${target.hashCode()}"
        )
        // This removal is the only state change here. The other fields feed the log message alone.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
