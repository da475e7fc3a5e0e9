/*
 * Render event raised when authorization is missing, carrying an instance id that may be null, the
 * authorize info, and whether the request was manual, which defaults to false.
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
class OnNoAuthorize(val instanceId: String?, val flashAuthorizeInfo: FlashAuthorize, val manual: Boolean = false) : RenderEvent {
    /**
     * Aliases that return the constructor values unchanged.
     */
    val authorizeInfo: FlashAuthorize get() = flashAuthorizeInfo
    val isManual: Boolean get() = manual
}
