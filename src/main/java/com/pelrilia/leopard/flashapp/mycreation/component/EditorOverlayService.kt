/*
 * Lets other components drive the overlay: render applies editor state, and hideEmptyState
 * suppresses the empty-state text until the overlay is next hidden.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface EditorOverlayService : ComponentService {

    fun hideEmptyState()

    fun render(data: EditorOverlayData)
}
