/*
 * Declares a component service through which a selection count is passed to a title bar.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface TitleBarController : ComponentService {
    /**
     * Receives the count to display; this interface sets no allowed range.
     */
    fun setSelectCount(count: Int)
}
