/*
 * Defines a theme source that reports its current UiMode and notifies registered listeners on a
 * change; each listener receives the theme itself and reads the new mode through getUiMode, as
 * ResourceManager does.
 */
package com.pelrilia.leopard.infra.compat.theme

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
interface AppTheme {

    fun getUiMode(): UiMode

    fun addOnThemeChangedListener(listener: OnThemeChangedListener)
    fun removeOnThemeChangedListener(listener: OnThemeChangedListener)

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
            ExportJarName = "unknown",
            Level = "product",
            Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    interface OnThemeChangedListener {
        fun onThemeChanged(theme: AppTheme)
    }

}
