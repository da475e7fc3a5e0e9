/*
 * Applies a target width and requests layout, skipping both when optimization is enabled and the
 * width is unchanged.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 菜单间距布局参数更新工具，支持“只在尺寸变化时刷新”。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object MenuSpacingLayoutUpdater {

    fun applyWidthIfChanged(
        optimizationEnabled: Boolean,
        currentWidth: Int,
        targetWidth: Int,
        applyWidth: (Int) -> Unit,
        requestLayout: () -> Unit
    ): Boolean {
        // E.g. enabled, 48 to 48 returns false with no calls; 40 to 48 applies 48, then requests
        // layout, then returns true.
        if (optimizationEnabled && currentWidth == targetWidth) {
            return false
        }

        applyWidth(targetWidth)
        requestLayout()
        return true
    }
}
