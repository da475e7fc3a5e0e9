package com.pelrilia.leopard.api.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * State of recording and recognition in a voice input.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class SpeechState {
    IDLE,
    RECORDING_START,
    RECORDING_STOP,
    RECORDING_ERROR,
    RECOGNIZE_INIT_ERROR,
    RECOGNIZE_START,
    RECOGNIZE_START_ERROR,
    RECOGNIZE_START_NET_DISCONECT,
    RECOGNIZE_SILENT,
    RECOGNIZE_STOP,
    RECOGNIZE_CANCEL,
    RECOGNIZE_ERROR,
    // The lens live page also reacts to these (beep before listening, end of recognition, mic start failures).
    BEEP,
    RECOGNIZE_END,
    RECOGNIZE_END_ERROR,
    MIC_RECORD_START_ERROR,
    MIC_RECORD_START_ERROR_NOAUDIOFOCUS
}
