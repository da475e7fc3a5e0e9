package com.pelrilia.leopard.speech

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.SpeechState

/**
 * 语音识别状态观察者。
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Not a fun interface, so Kotlin implementations need an object expression; sessionId may be null.
 */
interface VoiceRecognitionStateObserver {
    /**
     * 语音识别状态变更
     * @param state 语音识别状态
     * @param sessionId 会话ID
     * @param scene 识别场景
     */
    fun onSpeechState(state: SpeechState, sessionId: String?, scene: String)
}
