package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
object ShareCodeSource {

    /** Returns "auto_copy" when the clipboard text carries the auto-copy marker, otherwise null. */
    fun detectAutoCopy(rawClipboard: String?): String? {
        // Null input yields null. The marker may appear anywhere in the text, and matching is
        // case-sensitive.
        return if (rawClipboard?.contains("codeSource=autoCopy") == true) "auto_copy" else null
    }
}
