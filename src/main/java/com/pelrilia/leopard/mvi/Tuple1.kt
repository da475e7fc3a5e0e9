/*
 * Holds one value of any type as a read-only data class, which supplies equals, hashCode, toString
 * and copy.
 */
package com.pelrilia.leopard.mvi

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class Tuple1<A>(
    val a: A
)
