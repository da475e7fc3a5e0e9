/*
 * Component-service contract for checking whether graffiti mode is active, entering and exiting
 * it, and being told when the preview image layout changes, which may be null.
 */
package com.pelrilia.leopard.chat.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface GraffitiModeService : ComponentService {

    fun isGraffitiMode(): Boolean

    fun enterGraffitiMode()

    fun exitGraffitiMode()

    fun onGraffitiLayoutChanged(layout: PreviewImageLayout?)
}
