/*
 * Logs, when a Compose disposable effect is torn down, the requested image size beside the locally
 * measured size.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

import androidx.compose.runtime.DisposableEffectResult as l0
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

internal class AUImageDisposeHandle constructor(
    private val tag: String, private val requestSize: r,
    private val suffix: String, private val sizeState: r1<Long>
) : l0 {
    override fun dispose() {
        val logger = AUExecutorManager.logger
        // sizeState packs width in the upper 32 bits and height in the lower 32, so shr 32 gives
        // the width and toInt() keeps the height; 0x0000006400000032 logs 100 x 50.
        logger.d(
            tag,
            "starting image onDispose，requestImageSize：$requestSize localSize：${sizeState.value shr 32} x ${sizeState.value.toInt()} $suffix "
        )
    }

}
