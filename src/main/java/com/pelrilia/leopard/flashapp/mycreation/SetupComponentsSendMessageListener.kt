package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.listener.SendMessageListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SetupComponentsSendMessageListener(
    private val activity: FlashAppMyCreationActivity
) : SendMessageListener {
    /**
     * A null content is sent as an empty instruction. finishCurrentTurn is false, so the current
     * turn stays open; params pass through as input params.
     */
    override fun sendMessage(content: String?, params: Map<String, String>?) {
        activity.sendEditInstruction(
            instruction = content.orEmpty(),
            finishCurrentTurn = false,
            options = EditInstructionSendOptions(inputParams = params)
        )
    }

    /**
     * The input panel already handled this send, so the activity is only notified.
     */
    override fun onMessageHandledByInputPanel(content: String?, params: Map<String, String>?) {
        activity.onInputPanelManagedInstructionSent(content.orEmpty(), params)
    }

    /**
     * Focusing the input expands the editor; content and params are ignored.
     */
    override fun clickEditText(content: String?, params: Map<String, String>?) {
        activity.expandEditorFromInputFocus()
    }
}
