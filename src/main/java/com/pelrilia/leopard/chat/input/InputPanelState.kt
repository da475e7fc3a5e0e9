/*
 * Lists every state the input panel's state machine can take, from not started and disabled
 * through text, picture and voice typing, uploading, recording, sending and receiving.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * States of the input panel state machine (InputPanelStatusViewModel).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class InputPanelState {
    NOT_START,
    DISABLE,
    IDLE,
    TEXT_TYPING,
    PICTURE_TYPING,
    PICTURE_PAUSED,
    TEXT_PICTURE_TYPING,
    TEXT_PICTURE_TYPED,
    UPLOADING,
    RECORDING,
    SENDING_WAIT_RECEIVE,
    SENDING_RECEIVED,
    CHAT_PRE_LOADING,
    RECEIVE_STOPPING,
    RECEIVE_COMPLETE,
    VOICE_PREPARE,
    VOICE_TYPING,
    VOICE_TEXT_TYPING,
    VOICE_TYPED,
    VOICE_INTERRUPTED
}
