/*
 * Models a closed set of tag kinds, so a Kotlin when over TagType can cover every case without an
 * else branch.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
sealed class TagType {
    data class FirstLevel(val style: FirstLevelStyle) : TagType()
    data class SecondLevel(val style: SecondLevelStyle) : TagType()
    object Reversed : TagType()
    /**
     * Both fields default to null, so Custom() is valid.
     */
    data class Custom(
        val colors: AUTagColors? = null,
        val image: AUTagImage? = null
    ) : TagType()
}
