/*
 * Wraps another XUI init callback and passes each failure code, message and success result on to
 * it unchanged, with no logging or checks of its own.
 */
package com.pelrilia.leopard.speech.tts

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.speech.tts.TTSXUIManager

/**
 * Passes the XUI init result on to the given callback.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class TTSSpecialPlayerInitCallback(private val initCallback: TTSXUIManager.TTSXUIInitCallback): TTSXUIManager.TTSXUIInitCallback {
    override fun onFail(code: Int, msg: String?) {
        initCallback.onFail(code, msg)
    }

    override fun onSuccess(result: Void?) {
        initCallback.onSuccess(result)
    }
}
