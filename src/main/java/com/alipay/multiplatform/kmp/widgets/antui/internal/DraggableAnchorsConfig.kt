/*
 * Collects anchors through the T.at extension, mapping each key to a position, keeping insertion
 * order; a repeated key overwrites its earlier position.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    Level = "product",
    ExportJarName = "unknown",
    Product = ":multiplatform-common-kmp_framework_ui"
)
class DraggableAnchorsConfig<T> {
    private val anchorMap = LinkedHashMap<T, Float>()

    fun T.at(position: Float) {
        anchorMap[this] = position
    }

    /**
     * Returns the live map, not a copy.
     */
    internal val anchors: Map<T, Float>
        get() {
            return anchorMap
        }
}
