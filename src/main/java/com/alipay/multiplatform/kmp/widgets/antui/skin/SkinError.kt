package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Skin error with a code and a message.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
data class SkinError(
    val code: Int,
    val msg: String = ""
)
