/*
 * Carries the map key that LocalBroadcastHelper.unsubscribe(handle) removes; only this module can
 * construct one or read the key.
 */
package com.pelrilia.leopard.middleware.api.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Level = "product",
    Product = "默认业务"
)
class BroadcastSubscriptionHandle internal constructor(internal val subscriptionKey: String)
