/*
 * Holds a styled text run as an immutable Element value: a string, its SpanStyle, an Alignment
 * defaulting to center, and an optional url that is null by default.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle

/**
 * Equality compares all four fields, including url.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public data class TextElement(
    public val text: String,
    public val style: SpanStyle,
    public val alignment: Alignment = Alignment.Center,
    public val url: String? = null,
) : Element()
