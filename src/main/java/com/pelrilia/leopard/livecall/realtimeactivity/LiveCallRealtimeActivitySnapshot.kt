package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 实时服务快照。
 *
 * @property enabled 当前是否命中实时服务
 * @property blockedReason 未命中原因
 * @property configKey 实时服务开关 key
 * @property sessionId 本次判定使用的 sessionId
 * @property evaluateTimeMs 判定时间
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-phone-product_lens")
data class LiveCallRealtimeActivitySnapshot(
    val enabled: Boolean,
    val blockedReason: LiveCallRealtimeActivityBlockedReason,
    val configKey: String,
    val sessionId: String,
    val evaluateTimeMs: Long
)
