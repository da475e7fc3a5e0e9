/*
 * Forwards audio playback status events from an XUI chat to a TTSXUIManager.XUICallback,
 * flattening the XUI types into plain values. The raw status change keeps the session, chat and
 * item ids. The context variant passes the segment and sentence ids taken from the XUIAudioContext
 * and logs them through the manager.
 */
package com.pelrilia.leopard.middleware.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.request.XUIStatusInfoSubCode
import com.alipay.xui.response.XUIResponseInfo
import com.alipay.xui.runtime.component.audiochat.XUIAudioContext
import com.alipay.xui.runtime.component.chat.XUIAudioStatusInfo
import com.alipay.xui.runtime.component.chat.XUIChatListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product",
)
class XuiPlayChatListener(private val callback: TTSXUIManager.XUICallback, private val manager: TTSXUIManager) : XUIChatListener {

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
        // Runs the inherited handling first, then relays to the callback.
        super.onAudioStatusChange(sessionId, chatId, itemId, status, info)
        callback.onAudioStatusChange(
            sessionId,
            chatId,
            itemId,
            status?.value ?: 0,
            info?.result
        )
    }

    /**
     * 音频播放状态结构化后的回调
     */
    override fun onChatAudioStatusChangedWithAudioContext(contexts: XUIAudioContext?, subCode: XUIStatusInfoSubCode?, statueInfo: XUIAudioStatusInfo?) {
        // A null context gives null ids, a null sub-code gives 0 and a null info gives a null
        // result; the callback fires before the log line.
        callback.onChatAudioStatusChangedWithAudioContext(contexts?.segmentId, contexts?.sentenceId, subCode?.value ?: 0, statueInfo?.result)
        manager.logger.info("onChatAudioStatusChangedWithAudioContext ${contexts?.segmentId} ${contexts?.sentenceId}")
    }

    override fun output(message: XUIResponseInfo) {
    }
}
