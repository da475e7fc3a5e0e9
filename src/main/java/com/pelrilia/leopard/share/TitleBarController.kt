/*
 * Component service that receives the selected-section count, which ShareListComponent sends after
 * every selection change.
 */
package com.pelrilia.leopard.share

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
interface TitleBarController : ComponentService {
    fun setSelectCount(count: Int)
}
