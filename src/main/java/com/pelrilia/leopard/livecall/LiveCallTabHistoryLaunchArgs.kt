/*
 * Holds the history-entry launch arguments as an immutable value. Only sessionId is required;
 * queryId and roleOptions may be null, and roleOptions defaults to null.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo

/** 实时通话 Tab 历史入口的启动参数。 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
data class LiveCallTabHistoryLaunchArgs(
    val sessionId: String,
    val queryId: String?,
    val roleOptions: String? = null,
)
