/*
 * Holds one pending auto-start source string. The setter overwrites any earlier value, and
 * takePendingSource atomically returns and clears it, falling back to "scheme".
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.atomic.AtomicReference

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens")
object LiveCallTabAutoStartSourceCoordinator {

    private val pendingSourceRef = AtomicReference<String?>(null)

    /** 写入自动启动来源。 */
    fun setPendingSource(source: String) {
        pendingSourceRef.set(source)
    }

    /** 取出后清空，默认按 `scheme` 降级。 */
    fun takePendingSource(): String {
        // After setPendingSource("newCall"), the first take returns "newCall" and the next returns
        // "scheme".
        return pendingSourceRef.getAndSet(null) ?: SOURCE_SCHEME
    }

    const val SOURCE_SCHEME: String = "scheme"                 // 默认值；未显式写入时按 scheme
    const val SOURCE_NEW_CALL: String = "newCall"
}
