package com.pelrilia.leopard.chat.popwindow

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Corner a popup's zoom animation scales from.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ZoomPivot {
    TOP_LEFT,
    TOP_RIGHT
}
