/*
 * Callback contract that receives a boolean whenever visibility to the user is reported as
 * changed, with true meaning visible.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface UserVisibleHintObserver {
    fun onVisibleToUserChange(isVisible: Boolean)
}
