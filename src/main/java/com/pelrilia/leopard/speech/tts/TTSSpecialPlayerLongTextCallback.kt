/*
 * Implements the XUI callback with empty bodies, so any audio status event handed to it is
 * dropped.
 */
package com.pelrilia.leopard.speech.tts

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

/**
 * Callback that ignores all audio status events.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class TTSSpecialPlayerLongTextCallback: TTSXUIManager.XUICallback {
    /**
     * Neither handler reads its arguments, and nothing is logged, stored or forwarded, whatever
     * the session, segment or value.
     */
    override fun onAudioStatusChange(
        sessionId: String?,
        chatId: String?,
        itemId: String?,
        value: Int,
        statueInfo: JSONObject?
    ) {

    }

    override fun onChatAudioStatusChangedWithAudioContext(
        segmentId: String?,
        sentenceId: String?,
        value: Int,
        statueInfo: JSONObject?
    ) {

    }
}
