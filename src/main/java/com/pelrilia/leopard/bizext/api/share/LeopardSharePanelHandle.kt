/*
 * Declares operations on a share panel: taking a snapshot of its request, refreshing its theme
 * from an Android Configuration, and dismissing it.
 */
package com.pelrilia.leopard.bizext.api.share

import android.content.res.Configuration
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface LeopardSharePanelHandle {
    fun snapshot(): LeopardSharePanelRequest
    fun refreshTheme(newConfig: Configuration)
    fun dismiss()
}
