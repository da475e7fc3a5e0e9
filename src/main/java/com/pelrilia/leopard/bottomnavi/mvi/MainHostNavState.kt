/*
 * Holds the main host's navigation state as a VMState: the selected tab and the tab it came from,
 * the title bar's look, the left menu, the bottom bar and the left drawer. As a data class, it is
 * changed by copying it with new values.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.VMState

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
data class MainHostNavState(
    val selectedTarget: MainHostTabTarget = MainHostTabTarget.MAIN,
    /**
     * 从哪个 Tab 切换到 selectedTarget 的；无上一页时为 null。
     */
    val previousTarget: MainHostTabTarget? = null,
    /**
     * 上一个选中的 Tab；未记录时为 null。
     */
    val lastSelectedTarget: MainHostTabTarget? = null,
    val titleBarVisible: Boolean = true,
    val titleBarBackgroundColor: Int? = null,
    val titleBarImmersive: Boolean = false,
    val leftMenuVisible: Boolean = true,
    val isBottomNavVisible: Boolean = true,
    val isLeftDrawerOpen: Boolean = false,
    val leftDrawerSlideOffset: Float = 0f,
    val leftDrawerWidthPx: Int = 0
) : VMState {
    /**
     * Has no backing field, so it always matches isBottomNavVisible in every copy.
     */
    val bottomNavVisible: Boolean
        get() = isBottomNavVisible
}
