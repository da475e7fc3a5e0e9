/*
 * Tracks whether the inspect guide was shown, using a boolean in its own preferences file. Reads
 * default to false, and marking writes true with apply, which updates memory at once and writes to
 * disk later.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object InspectGuideSp {

    fun isInspectGuideShown(): Boolean {
        return app().getSharedPreferences("leopard_inspect_guide", 0)
            .getBoolean("inspect_guide_shown", false)
    }

    fun markInspectGuideShown() {
        app().getSharedPreferences("leopard_inspect_guide", 0)
            .edit()
            .putBoolean("inspect_guide_shown", true)
            .apply()
    }
}
