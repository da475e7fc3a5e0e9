/*
 * Every in-range index maps to the same null result, so this value never tells indexes apart; an
 * index outside items throws before anything is returned.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentItemKeyProvider(private val items: List<*>) : (Int) -> Any? {
    // Reads the item (bounds check) but yields no value.
    public override operator fun invoke(index: Int): Any? {
        this.items[index]
        return null
    }
}
