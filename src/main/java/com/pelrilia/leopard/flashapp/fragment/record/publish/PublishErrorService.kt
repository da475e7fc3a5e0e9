/*
 * Contract that PublishErrorComponent exposes so other components can switch the publish page
 * between its empty-result and error views.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api"
)
interface PublishErrorService : ComponentService {

    /**
     * 显示空结果
     */
    fun showEmpty(show: Boolean)

    /**
     * 显示出错
     */
    fun showError()

}
