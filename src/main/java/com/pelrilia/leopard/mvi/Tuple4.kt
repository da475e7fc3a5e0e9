package com.pelrilia.leopard.mvi

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Equal only when a, b, c and d all match; destructures in that order.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class Tuple4<A, B, C, D>(
    val a: A,
    val b: B,
    val c: C,
    val d: D
)
