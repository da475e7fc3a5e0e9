/*
 * Holds a one-way flag for the inspect video guide. isInspectVideoGuideShown stays false until
 * markInspectVideoGuideShown stores true under the same file name and key, and no method here
 * clears it.
 */
package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object InspectVideoGuideSp {
    fun isInspectVideoGuideShown(): Boolean {
        return app().getSharedPreferences("leopard_inspect_video_guide", 0)
            .getBoolean("inspect_video_guide_shown", false)
    }

    fun markInspectVideoGuideShown() {
        app().getSharedPreferences("leopard_inspect_video_guide", 0)
            .edit()
            .putBoolean("inspect_video_guide_shown", true)
            .apply()
    }
}
