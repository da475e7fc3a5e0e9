package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import app.expr.l0
import app.expr.m0
import app.expr.r1
import x.o3.r

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ImageDisposeHandle(
    private val tag: String,
    private val requestSize: r,
    private val key: String,
    private val target: m0,
    private val lifecycleOwner: x.q4.r,
    private val observer: x.q4.o,
    private val sizeState: r1
) : l0 {
    /**
     * Logs the key and sizes, then only detaches the observer. The painter and cache entries are
     * left untouched.
     */
    override fun dispose() {
        AUExecutorManager.logger.d(
            tag,
            "starting image onDispose，requestImageSize：$requestSize localSize：${r.g(sizeOf(sizeState))} $key ${target.hashCode()}"
        )
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
