/*
 * Marker render event for user interaction; it carries no fields, so subscribers can only react to
 * its type.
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
class UserInteractionEvent : RenderEvent
