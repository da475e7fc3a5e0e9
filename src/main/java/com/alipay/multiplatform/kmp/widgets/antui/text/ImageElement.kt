/*
 * Holds an inline image as an immutable Element value. Unless overridden, it is centered
 * vertically on the text line, has no color set (Color.Unspecified) and is scaled with cropping.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlaceholderVerticalAlign

/**
 * As a data class, its equality and copy cover all six properties, including the defaulted ones.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public data class ImageElement(
    public val src: String,
    public val width: Int,
    public val height: Int,
    public val alignment: PlaceholderVerticalAlign = PlaceholderVerticalAlign.Center,
    public val color: Color = Color.Unspecified,
    public val contentScale: ContentScale = ContentScale.Crop,
) : Element()
