/*
 * Keeps a one-way shown flag for the fullscreen edit guide in its own preferences file. The check
 * returns false until the mark call stores true, so both methods must use the same file name and
 * key.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FullscreenEditGuideSp {
    fun isFullscreenGuideShown(): Boolean {
        return app().getSharedPreferences("leopard_flash_edit_fullscreen_guide", 0)
            .getBoolean("flash_edit_fullscreen_guide_shown", false)
    }

    fun markFullscreenGuideShown() {
        app().getSharedPreferences("leopard_flash_edit_fullscreen_guide", 0)
            .edit()
            .putBoolean("flash_edit_fullscreen_guide_shown", true)
            .apply()
    }

}
