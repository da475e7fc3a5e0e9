/*
 * Lets a caller pass only an index and get function(index, items[index]); the list read comes
 * first, so a bad index fails before function runs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentOverloadIndexedMapper(
    private val function: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    public override operator fun invoke(index: Int): Any? {
        return this.function(index, this.items[index])
    }
}
