package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.UserKv

/**
 * Per-user flag: whether the red dot on the flash-app search entry has been seen.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object SearchRedDotSp {
    private class Store(user: String) : UserKv(user) {
        var consumed by boolean("search_red_dot_consumed")
    }

    private fun store(): Store = UserKv.getInstance(Store::class.java) { Store("search_red_dot") }

    var isConsumed: Boolean
        get() = store().consumed
        set(value) {
            store().consumed = value
        }
}
