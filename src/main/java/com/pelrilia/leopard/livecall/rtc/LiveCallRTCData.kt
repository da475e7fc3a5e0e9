/*
 * Carries one LiveCallItemData as payload; as a data class, equality compares that payload.
 */
package com.pelrilia.leopard.livecall.rtc

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallRTCData(val payload: LiveCallItemData)
