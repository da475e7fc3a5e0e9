/*
 * Declares a render event with no fields or methods, so subscribers can only recognise it by its
 * type.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class CustomFullScreenEvent : RenderEvent {
}
