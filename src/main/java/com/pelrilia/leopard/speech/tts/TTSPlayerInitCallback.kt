/*
 * Wraps a TTSXUIInitCallback and forwards both onFail and onSuccess to it unchanged, so the
 * wrapped callback hears the init result exactly as reported.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TTSPlayerInitCallback(private val initCallback: TTSXUIManager.TTSXUIInitCallback) : TTSXUIManager.TTSXUIInitCallback {

    override fun onFail(code: Int, msg: String?) {
        initCallback.onFail(code, msg)
    }

    override fun onSuccess(result: Void?) {
        initCallback.onSuccess(result)
    }
}
