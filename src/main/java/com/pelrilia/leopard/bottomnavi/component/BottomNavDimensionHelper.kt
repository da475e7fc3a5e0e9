/*
 * Derives bottom navigation pixel sizes from the screen width, using ratios against a 750-wide
 * reference. For MAIN, computeDimensions ignores the large-layout flag and returns the given flat
 * pill and icon sizes. For other targets it scales the pill and icon from the nav width.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget

/**
 * 底部导航尺寸计算：根据屏幕宽度、Tab 类型与是否大屏布局，输出导航宽度、胶囊宽度与 icon 尺寸。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
internal object BottomNavDimensionHelper {

    /** 根据屏幕宽度（px）计算大屏导航栏宽度，超过 750 的部分最多按 750 计入并按比例增长。 */
    fun computeLargeNavWidth(screenWidthPx: Int): Int {
        if (screenWidthPx <= 750) {
            return screenWidthPx * 662 / 750
        }
        // Width beyond 750 adds 298 px per 750 and is capped. 1125 px gives 662 + 375*298/750 =
        // 811, and any width from 1500 up gives 960.
        val excess = (screenWidthPx - 750).coerceAtMost(750)
        return 662 + excess * 298 / 750
    }

    /**
     * 根据目标 Tab、屏幕宽度、是否大屏布局及扁平样式尺寸参数，计算导航宽度、胶囊宽度与 icon 尺寸。
     */
    fun computeDimensions(
        target: MainHostTabTarget,
        screenWidthPx: Int,
        isLargeScreenLayout: Boolean = false,
        flatIconSizePx: Int = 20,
        flatPillWidthPx: Int = 94,
    ): BottomNavDimensions {
        if (target == MainHostTabTarget.MAIN) {
            val nav = screenWidthPx * 720 / 750
            return BottomNavDimensions(nav, flatPillWidthPx, flatIconSizePx)
        }

        val nav = if (isLargeScreenLayout) {
            computeLargeNavWidth(screenWidthPx)
        } else {
            screenWidthPx * 662 / 750
        }

        // Integer division truncates. A nav width of 662 gives a pill of 188 and an icon of 42
        // (31776/750).
        return BottomNavDimensions(nav, nav * 188 / 662, nav * 48 / 750)
    }
}
