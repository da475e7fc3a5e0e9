/*
 * Component service through which the lens editor input panel is told that the keyboard was shown
 * or hidden.
 */
package com.pelrilia.leopard.chat.element.lens

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface LensEditorInputPanelService: ComponentService {
    fun onSwitchKeyboard(show: Boolean)
}
