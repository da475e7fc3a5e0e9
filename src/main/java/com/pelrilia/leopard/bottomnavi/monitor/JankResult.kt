/*
 * Summary of one sampled tab switch: the target tab, the animation type, the number of frame
 * intervals counted and how many of them were janky.
 */
package com.pelrilia.leopard.bottomnavi.monitor

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class JankResult(
    val toTabId: String, val animType: String,
    val totalFrames: Int, val jankFrames: Int
)
