/*
 * Remembers whether the edit entry guide has been shown, as one boolean in its own preferences
 * file. The check reads false until the mark call writes true, and nothing here resets it.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object EditEntryGuideSp {
    fun isEntryGuideShown(): Boolean {
        return app().getSharedPreferences("leopard_flash_edit_entry_guide", 0)
            .getBoolean("flash_edit_entry_guide_shown", false)
    }

    fun markEntryGuideShown() {
        app().getSharedPreferences("leopard_flash_edit_entry_guide", 0)
            .edit()
            .putBoolean("flash_edit_entry_guide_shown", true)
            .apply()
    }

}
