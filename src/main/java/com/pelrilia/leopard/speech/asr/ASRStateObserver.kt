package com.pelrilia.leopard.speech.asr

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.SpeechState

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
)
/**
 * Called on every SpeechState change; sessionId and asrId identify the recognition it belongs to.
 */
interface ASRStateObserver {

    /**
     * asr 状态改变回调
     * @param state 状态
     * @param sessionId asr的会话id
     * @param asrId asr的id
     */
    fun onSpeechState(state: SpeechState, sessionId: String, asrId: String)
}
