/*
 * Component service contract that lets code outside a title bar component set the bar's title
 * text.
 */
package com.pelrilia.leopard.appwall.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
interface TitleBarController:ComponentService {
    fun setTitle(title: String)
}
