/*
 * A single-method callback that a web container calls when an input element gains focus, passing
 * that element's top in CSS pixels.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
/** 内嵌 Web 容器输入聚焦回调。 */
fun interface WebContainerInputFocusHost {
    /** 聚焦元素顶部位置，单位 CSS px。 */
    fun onWebContainerInputFocus(elementTopCssPx: Float)
}
