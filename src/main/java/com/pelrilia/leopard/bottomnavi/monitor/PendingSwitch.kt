/*
 * Records one tab switch in progress: its token, the source and target tab IDs, and the start
 * timestamp.
 */
package com.pelrilia.leopard.bottomnavi.monitor

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class PendingSwitch(
    val token: Long, val fromTabId: String, val toTabId: String, val startTs: Long
)
