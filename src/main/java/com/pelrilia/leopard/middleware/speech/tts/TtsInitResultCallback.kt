/*
 * Relays the outcome of TTS engine initialisation to the manager's init callback, logging each
 * outcome through the manager's logger first.
 */
package com.pelrilia.leopard.middleware.speech.tts

import com.alipay.android.stream.apmtts.utils.Callback
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Product = "默认业务",
    ExportJarName = "api",
    Level = "product",
)
class TtsInitResultCallback(private val manager: TTSXUIManager, private val initCallback: TTSXUIManager.TTSXUIInitCallback) : Callback<Void>() {

    /**
     * 初始化结果失败
     */
    override fun onFail(code: Int, msg: String?) {
        manager.logger.info("ttsInit onFail code: $code, msg: $msg")
        // The code and message pass through unchanged, so a null msg reaches the init callback as
        // null.
        initCallback.onFail(code, msg)

    }


    /**
     * 初始化结果成功
     */
    override fun onSuccess(result: Void?) {
        manager.logger.info("ttsInit onSuccess result: $result")
        initCallback.onSuccess(result)
    }

}
