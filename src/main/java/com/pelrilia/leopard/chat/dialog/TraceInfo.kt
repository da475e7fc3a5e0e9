/*
 * A row of trace data, a title plus a cost string, which TraceInfoAdapter renders as one list
 * item.
 */
package com.pelrilia.leopard.chat.dialog

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class TraceInfo(
        val title: String,
        val costTime: String,
)
