/*
 * Passes audio playback status changes from an XUI chat to a TTSXUIManager.XUICallback as plain
 * values. It works like XuiPlayChatListener but holds no manager, so it does no logging and
 * overrides only the raw status change, not the audio-context variant.
 */
package com.pelrilia.leopard.middleware.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.request.XUIStatusInfoSubCode
import com.alipay.xui.response.XUIResponseInfo
import com.alipay.xui.runtime.component.chat.XUIAudioStatusInfo
import com.alipay.xui.runtime.component.chat.XUIChatListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product",
)
class XuiPlayContentChatListener(private val callback: TTSXUIManager.XUICallback) : XUIChatListener {

    /**
     * 当音频播放状态变化时的回调函数。
     */
    override fun onAudioStatusChange(
        sessionId: String?,
        chatId: String?,
        itemId: String?,
        status: XUIStatusInfoSubCode?,
        info: XUIAudioStatusInfo?,
    ) {
        super.onAudioStatusChange(sessionId, chatId, itemId, status, info)
        callback.onAudioStatusChange(
            sessionId,
            chatId,
            itemId,
            status?.value ?: 0,
            info?.result
        )
    }

    override fun output(message: XUIResponseInfo?) {
    }
}
