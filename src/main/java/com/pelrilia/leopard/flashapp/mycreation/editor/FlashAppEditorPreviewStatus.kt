package com.pelrilia.leopard.flashApp.mycreation.editor

import com.alipay.mobile.framework.MpaasClassInfo

/** State of the editor's preview: nothing loaded yet, shown, or failed. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FlashAppEditorPreviewStatus {
    IDLE,
    READY,
    ERROR
}
