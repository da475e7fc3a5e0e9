/*
 * Immutable animation description: a version string, a total duration in seconds, and one spec per
 * animated element.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class LpAnimSpec(
    val version: String,
    val durationSec: Float,
    val elements: List<LpAnimElementSpec>,
)
