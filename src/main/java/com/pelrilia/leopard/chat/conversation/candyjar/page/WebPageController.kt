/*
 * Contract for a web page host, which takes a page setting and must release its web content when
 * destroy is called.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product")
interface WebPageController {
    fun destroy()
    fun setWebPageSetting(webPageSetting: WebPageSetting)
}
