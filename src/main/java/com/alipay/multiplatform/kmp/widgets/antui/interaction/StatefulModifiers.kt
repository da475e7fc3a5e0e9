package com.alipay.multiplatform.kmp.widgets.antui.interaction

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 修饰符集合
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public data class StatefulModifiers(
    public val normal: Modifier,
    public val pressed: Modifier,
    public val disabled: Modifier
)
