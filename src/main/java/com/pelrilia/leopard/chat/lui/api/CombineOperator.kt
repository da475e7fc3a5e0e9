/*
 * Holds a command string with a nullable item and an optional older item, which defaults to null.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
data class CombineOperator (
    val item:LuiItem?,
    val cmd:String,
    val oldItem:LuiItem? = null,
)
