/*
 * Holds two values of independent types as one read-only pair; component1 and component2 allow
 * destructuring.
 */
package com.pelrilia.leopard.mvi

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class Tuple2<A, B>(
    val a: A,
    val b: B
)
