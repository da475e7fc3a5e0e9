/*
 * Keeps, in a private shared-preferences file, whether the page-mode onboarding has been shown;
 * reading defaults to false until markShown writes true.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PageModeOnboardingSp {
    fun isShown(): Boolean {
        return app().getSharedPreferences("leopard_page_mode_onboarding", Context.MODE_PRIVATE)
            .getBoolean("page_mode_onboarding_shown", false)
    }

    fun markShown(): Boolean {
        return app().getSharedPreferences("leopard_page_mode_onboarding", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("page_mode_onboarding_shown", true)
            .commit()
    }
}
