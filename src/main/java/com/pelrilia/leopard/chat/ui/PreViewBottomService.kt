/*
 * Declares a component service that receives alpha changes, reset requests and changes to the
 * multi-selected preview image, and reports an integer resource through getFailRes. All behaviour
 * comes from implementations.
 */
package com.pelrilia.leopard.chat.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface PreViewBottomService: ComponentService {
    fun onAlphaChange(alpha: Float)
    fun onReset()
    fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout)
    fun getFailRes(): Int
}
