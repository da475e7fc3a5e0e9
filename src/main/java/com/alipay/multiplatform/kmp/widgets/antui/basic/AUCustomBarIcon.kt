/*
 * Holds one custom bar icon's optional icon, title and badge strings, an optional click callback
 * and a Modifier. As a data class, equals and copy compare and carry all five fields, including
 * the lambda.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
data class AUCustomBarIcon(
    /**
     * icon信息
     */
    val iconStr: String? = null,
    /**
     * 标题
     */
    val titleStr: String? = null,
    /**
     * 角标信息
     */
    val badge: String? = null,
    /**
     * icon点击事件
     */
    val action: (() -> Unit)? = null,
    /**
     * 外部修饰符
     */
    val modifier: Modifier = Modifier,
) {
    /**
     * Four-argument form for callers that pass no Modifier. It forwards the plain Modifier
     * companion, which is the same default the primary constructor uses.
     */
    constructor(
        iconStr: String? = null,
        titleStr: String? = null,
        badge: String? = null,
        action: (() -> Unit)? = null,
    ) : this(iconStr, titleStr, badge, action, Modifier)
}
