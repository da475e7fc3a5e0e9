/*
 * Shows the page-mode onboarding only in page mode, not twice within one visible entry, and only
 * once persistently unless the developer flag forces it.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PageModeOnboardingPolicy {
    fun shouldShow(
        isPageMode: Boolean,
        shownInCurrentVisibleEntry: Boolean,
        hasShownPersistently: Boolean,
        developerAlwaysShow: Boolean,
    ): Boolean {
        return isPageMode && !shownInCurrentVisibleEntry && (developerAlwaysShow || !hasShownPersistently)
    }
}
