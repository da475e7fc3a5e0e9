package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.mobile.framework.MpaasClassInfo

/** How the my-creation editor's input is used: plain edits, or a question about a referenced artifact. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppEditorInputMode {
    NORMAL,
    REFERENCE_ASK
}
