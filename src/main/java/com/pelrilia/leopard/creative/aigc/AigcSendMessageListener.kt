/*
 * Handles the send action from the chat input: it stops the chat background, dismisses the guide
 * and forwards the text to the activity, flagging whether the text is exactly the pending prompt.
 */
package com.pelrilia.leopard.creative.aigc

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.listener.SendMessageListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AigcSendMessageListener(private val activity: AigcCreativeActivity) : SendMessageListener {

    override fun clickEditText(content: String?, params: Map<String, String>?) {
        // no-op
    }

    override fun sendMessage(content: String?, params: Map<String, String>?) {
        val pendingPrompt = AigcCreativeActivity.getPendingPrompt(activity)
        val hasPendingPrompt = !pendingPrompt.isNullOrEmpty()
        // A null or empty pending prompt never matches, so an empty send isn't counted as the
        // prompt; null content is sent as an empty string.
        val isCurrentPrompt = hasPendingPrompt && content == pendingPrompt

        AigcCreativeActivity.stopChatBackgroundStatic(activity)
        AigcCreativeActivity.dismissGuideStatic(activity)
        AigcCreativeActivity.sendMessageStatic(activity, content.orEmpty(), isCurrentPrompt)
    }
}
