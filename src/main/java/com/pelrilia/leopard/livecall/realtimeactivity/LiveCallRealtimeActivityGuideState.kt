/*
 * Immutable snapshot of the guide's stored flags and counters, built by the repository's readState
 * and returned from incrementConnectSuccess after each connection update.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallRealtimeActivityGuideState(
    val acknowledged: Boolean,
    val showCount: Int,
    val firstConnectShown: Boolean,
    val foregroundThresholdShown: Boolean,
    val connectSuccessCount: Int
)
