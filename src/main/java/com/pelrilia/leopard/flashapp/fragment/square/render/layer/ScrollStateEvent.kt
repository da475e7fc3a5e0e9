/*
 * Render event whose scrollState starts at 0 and is set after construction, since the constructor
 * takes no arguments.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class ScrollStateEvent() : RenderEvent {
    var scrollState: Int = 0
}
