/*
 * Defines a singleton Modifier.Element with no behavior of its own, so it can be placed in a
 * modifier chain as a single shared marker instance.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public object SafeAreaTag : Modifier.Element {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
