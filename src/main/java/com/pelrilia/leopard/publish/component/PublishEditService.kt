/*
 * Component service for the publish editor: it exposes the title, input panel text and cover size,
 * and lets callers hide the keyboard and change the artifact name, cover or flash info.
 */
package com.pelrilia.leopard.publish.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.pelrilia.leopard.component.api.ComponentService

interface PublishEditService : ComponentService {

    val titleText: String

    val inputPanelText: String

    val coverImageWidth: Int

    val coverImageHeight: Int

    fun hideKeyboard()

    fun changeArtifactName(artifactName: String)

    fun changeCover(url : String, width : Int, height : Int)

    fun changeFlash(info : FlashAppInfoVOPB)

}
