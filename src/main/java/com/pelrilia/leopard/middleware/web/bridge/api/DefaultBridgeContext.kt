/*
 * Implements BridgeContext by holding the activity it was built with and the wall-clock
 * millisecond time of its construction, which timestamp() returns unchanged on every call.
 */
package com.pelrilia.leopard.middleware.web.bridge.api

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class DefaultBridgeContext(activity: Activity) : BridgeContext {

    private val contextActivity = activity

    private val createdAt = System.currentTimeMillis()

    override val activity: Activity
        get() = contextActivity

    override fun timestamp(): Long = createdAt
}
