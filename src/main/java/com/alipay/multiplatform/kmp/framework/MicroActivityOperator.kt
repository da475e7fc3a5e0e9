/*
 * Lets callers close the page; MicroActivity finishes without regard to useAnimation, which
 * defaults to true.
 */
package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
interface MicroActivityOperator {

    fun finishActivity(useAnimation: Boolean = true)
}
