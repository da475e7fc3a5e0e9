package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

import app.expr.l0
import app.expr.r1
import x.o3.r

internal class AUImageDisposeHandle constructor(
    private val tag: String, private val requestSize: r,
    private val suffix: String, private val sizeState: r1<Long>
) : l0 {
    /**
     * Only logs the sizes; it cancels no load and clears no painter or cache entry.
     */
    override fun dispose() {
        val logger = AUExecutorManager.logger
        logger.d(
            tag,
            "starting image onDispose，requestImageSize：$requestSize localSize：${r.g(sizeState.value)} $suffix "
        )
    }

}
