/*
 * Service contract that other components look up through the component context. They use it to
 * push the flash-app selection and text-state changes into the publish title bar, and to show or
 * hide its publish button.
 */
package com.pelrilia.leopard.publish.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.publish.EditTextResult

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
interface PublishTitleBarController : ComponentService {

    fun updateEnable(textResult: EditTextResult)

    fun changeFlash(info: FlashAppInfoVOPB)

    fun changePublishView(textResult: EditTextResult)

    fun showPublishView(show: Boolean)
}
