/*
 * Contract that other components use to drive the bottom tab bar: reading the nav view and current
 * tab, selecting tabs and changing visibility through the nav view model, managing badges and the
 * flash app tab's display, and triggering pill and reveal animations. BottomNaviComponent
 * implements every method, and the default of 0 makes requestExpandReveal start without delay.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BottomNaviService : ComponentService {
    fun getBottomNavView(): LeopardBottomNavView?
    fun getCurrentTabId(): String
    fun getCurrentTarget(): MainHostTabTarget
    fun hideTabBadge(tabId: String)
    fun runAfterFlatToNormal(action: () -> Unit)
    fun selectTab(tabId: String)
    fun setBottomNavVisible(visible: Boolean)
    fun setTabBadgeMargins(tabId: String, rightMarginDp: Int, topMarginDp: Int)
    fun showFlashAppNextDisplay()
    fun showTabBadge(tabId: String, text: String)
    fun suppressNextTabAnimation()
    fun revealSelectionPillAfterCollapse(tabId: String)
    fun restoreFlashAppDefaultDisplay()
    fun requestExpandReveal(startDelayMs: Long = 0L)
}
