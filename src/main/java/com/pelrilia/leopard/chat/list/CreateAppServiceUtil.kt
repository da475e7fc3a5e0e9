package com.pelrilia.leopard.chat.list

/** Whether the app was opened from a shared create-app link (the list then keeps chat running in the background). */
object CreateAppServiceUtil {
    @JvmStatic
    @get:JvmName("readOpenFromShare")
    var openFromShare: Boolean = false

    @JvmStatic
    fun getOpenFromShare(): Boolean = openFromShare
}
