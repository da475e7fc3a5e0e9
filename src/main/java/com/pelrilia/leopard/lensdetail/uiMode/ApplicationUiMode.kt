/*
 * Reads, sets and checks the application-wide UI mode through the compat delegate. The object's
 * initializer sets up the delegate with the application before any member is first used.
 */
package com.pelrilia.leopard.lensdetail.uiMode

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.lensdetail.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object ApplicationUiMode{
    init {
        // 使用前先用Application初始化AppCompatDelegate
        AppCompatDelegate.initialize(app())
    }
    val applicationUiMode: UiMode
        get() = AppCompatDelegate.getUiMode()

    fun setApplicationMode(uiMode: UiMode){
        AppCompatDelegate.setUiMode(uiMode)
    }

    fun uiModeIsLight():Boolean{
        val mod = AppCompatDelegate.getUiMode()
        // Only LIGHT counts as light, so every other mode returns false.
        return mod == UiMode.LIGHT
    }
}
