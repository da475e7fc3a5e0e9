/*
 * Gives a plugin the activity it runs against and a timestamp; the dispatcher builds a new
 * DefaultBridgeContext for every call.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface BridgeContext {
    fun timestamp(): Long
    val activity: Activity
}
