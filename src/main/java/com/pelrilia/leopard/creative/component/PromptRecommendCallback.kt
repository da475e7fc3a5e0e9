/*
 * Receives the prompt recommendation RPC result for a PromptEditorComponent. Both success and
 * failure set a new random dice image and rotate the prompt text if the input is empty. Only
 * success first replaces the prompt list, the template ids and flowId.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PromptRecommendCallback(private val component: PromptEditorComponent) : RpcCallback<CreativePromptRecResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)
        component.diceImage?.setImageResource(component.randomDiceResource())
        // Rotation happens only when no text has been typed.
        if (component.inputTextLength == 0) {
            component.rotatePromptText()
        }
        component.logger.info("promptRecommend error: ${error.errorCode} data:${error.data}")
    }

    override fun onSuccess(t: CreativePromptRecResultPB) {
        component.logger.info("promptRecommend success:$t")
        component.diceImage?.setImageResource(component.randomDiceResource())
        val promptList = t.promptList
        // An empty or null list keeps the previously stored prompts, ids and flowId.
        if (promptList.isNullOrEmpty().not()) {
            component.promptList = promptList?.mapNotNull { it.prompt }
            component.creativeOptionList = promptList?.mapNotNull { it.templateId }
            // A missing "flowId" key becomes the string "null", because toString is called on a
            // null value.
            component.flowId = component.toStringMap(t.extInfo)["flowId"].toString()
        }
        if (component.inputTextLength == 0) {
            component.rotatePromptText()
        }
    }

}
