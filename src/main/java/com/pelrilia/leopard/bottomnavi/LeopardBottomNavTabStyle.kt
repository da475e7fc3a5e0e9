/*
 * Visual settings for a bottom navigation tab, with separate normal and selected values for text
 * color, icon tint and background.
 */
package com.pelrilia.leopard.bottomnavi

import android.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Every field has a default, so a no-argument instance gives token colors, transparent backgrounds
 * and dp/sp sizes, and copy() can override single values.
 */
data class LeopardBottomNavTabStyle(
    val normalTextColor: Int = ColorToken.COLOR_BOTTOM_NAV_TAB_TEXT_NORMAL.color,
    val selectedTextColor: Int = ColorToken.COLOR_BOTTOM_NAV_TAB_TEXT_SELECTED.color,
    val normalIconTint: Int = ColorToken.COLOR_BOTTOM_NAV_TAB_ICON_NORMAL.color,
    val selectedIconTint: Int = ColorToken.COLOR_BOTTOM_NAV_TAB_ICON_SELECTED.color,
    val normalBackgroundColor: Int = Color.TRANSPARENT,
    val selectedBackgroundColor: Int = Color.TRANSPARENT,
    val iconSizeDp: Int = 20,
    val textSizeSp: Float = 10f,
    val iconBottomMarginDp: Int = 4,
    val tabHorizontalPaddingDp: Int = 4,
    val tabVerticalPaddingDp: Int = 1
)
