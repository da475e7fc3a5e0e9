/*
 * Holds a single integer report mode in a data class; the mode is zero when none is passed.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
public data class TorchConfig(
    val reportMode: Int = 0
)
