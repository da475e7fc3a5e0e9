/*
 * Declares a component service with two hooks: onDrawStart returns a Boolean when drawing begins,
 * and updateUndoRedoState asks for the undo/redo state to be refreshed.
 */
package com.pelrilia.leopard.chat.ui.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface GraffitiControlService: ComponentService {
    fun onDrawStart():Boolean
    fun updateUndoRedoState()
}
