/*
 * Marker component event with no fields or methods, so receivers can react only to its type.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputFocus : ComponentEvent {
}
