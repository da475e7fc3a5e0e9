/*
 * Outcome of starting a switch: a nullable evicted token plus a flag saying whether to report that
 * eviction as failed.
 */
package com.pelrilia.leopard.bottomnavi.monitor

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class StartAction(val evictedToken: Long?, val shouldReportEvictedAsFail: Boolean)
