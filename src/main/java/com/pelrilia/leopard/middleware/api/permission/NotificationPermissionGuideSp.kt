/*
 * Holds the notification-guide state in the GlobalKv store "lp_notification_permission_guide":
 * hasRequested under "has_requested" and lastRequestTime, in System.currentTimeMillis
 * milliseconds, under "last_request_time". Each var reads and writes through its own delegate
 * property object.
 */
package com.pelrilia.leopard.middleware.api.permission

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.BooleanProperty
import com.pelrilia.leopard.middleware.api.sp.GlobalKv
import com.pelrilia.leopard.middleware.api.sp.LongProperty

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object NotificationPermissionGuideSp : GlobalKv("lp_notification_permission_guide") {
    private val hasRequestedDelegate: BooleanProperty = this.boolean("has_requested")
    var hasRequested by hasRequestedDelegate
    private val lastRequestTimeDelegate: LongProperty = this.long("last_request_time")

    var lastRequestTime by lastRequestTimeDelegate
}
