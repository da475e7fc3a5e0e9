/*
 * Declares an empty render event type, so any information it carries lies solely in which type is
 * raised.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent

/**
 *收藏状态事件
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class FavoriteStatusEvent : RenderEvent
