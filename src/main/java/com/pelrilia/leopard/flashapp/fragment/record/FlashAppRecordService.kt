/*
 * Declares the component service that callers use to ask the record screen to reload the list on
 * its current page when that list is empty.
 */
package com.pelrilia.leopard.flashApp.fragment.record

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
interface FlashAppRecordService: ComponentService {

    fun refreshIfListEmpty()

}
