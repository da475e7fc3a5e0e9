/*
 * Shows a single icon-font glyph by rendering the given unicode string as centered text in the
 * icon font family from IconFontManager, in black unless a color is passed. AUIconView sizes the
 * glyph with a TextUnit, while AUIcon, the replacement its deprecation points to, takes an
 * optional Dp.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.iconfont

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

@Deprecated("please use AUIcon")
@Composable
@JvmName("AUIconView_mhOCef0")
public fun AUIconView(
    iconFontUnicode: String,
    modifier: Modifier = Modifier,
    color: Color = AUColor(ColorToken.COLOR_BLACK),
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // The font family comes from IconFontManager, which loads it on first read and reuses it after
    // that.
    AUText(text = iconFontUnicode, modifier = modifier, color = color, fontSize = fontSize, fontFamily = IconFontManager.fontFamily, textAlign = TextAlign.Center)
}

/**
 * Takes the same parameters as AUIconView except the size, which is a nullable Dp instead of a
 * TextUnit.
 */
@Composable
@JvmName("AUIcon_sVzXRVg")
public fun AUIcon(
    iconFontUnicode: String,
    modifier: Modifier = Modifier,
    color: Color = AUColor(ColorToken.COLOR_BLACK),
    size:Dp? = null
) {
    // Renders the same way as AUIconView. A null size leaves AUText's unspecified size.
    AUText(text = iconFontUnicode, modifier = modifier, color = color, fontSize = size ?: Dp.Unspecified, fontFamily = IconFontManager.fontFamily, textAlign = TextAlign.Center)
}
