/*
 * Pairs a suspending block with an optional captured stack trace, which is null unless one is
 * passed in.
 */
package com.pelrilia.leopard.mvi.repo

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
internal class ConcurrentEvent(
    val block: suspend () -> Unit,
    val stackTrace: Array<StackTraceElement>? = null,
)
