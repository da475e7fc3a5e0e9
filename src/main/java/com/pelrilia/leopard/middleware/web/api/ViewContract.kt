/*
 * Declares two callbacks for a web page host: one receives a title string and the other a progress
 * integer.
 */
package com.pelrilia.leopard.middleware.web.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface ViewContract {
    fun setTitleBar(title:String)
    fun setOnProgressChangedListener(progress:Int)
}
