/*
 * Holds the three pixel sizes that BottomNavDimensionHelper computes. As a data class, it compares
 * and copies by these values.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 底部导航栏尺寸：整体宽度、胶囊宽度、icon 尺寸（均为 px）。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
internal data class BottomNavDimensions(
    val navWidthPx: Int,
    val pillWidthPx: Int,
    val iconSizePx: Int,
)
