/*
 * Component service through which other parts drive the publish view: toggling the bottom publish
 * view, reading the remix switch as text or flag, and pushing edit-text or flash updates.
 */
package com.pelrilia.leopard.publish.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.publish.EditTextResult

interface PublishController : ComponentService {

    fun showBottomPublishView(show : Boolean)

    val remixSwitch : String

    val remixSwitchBoolean : Boolean

    fun changePublishView(textResult : EditTextResult)

    fun changeFlash(info: FlashAppInfoVOPB)
}
