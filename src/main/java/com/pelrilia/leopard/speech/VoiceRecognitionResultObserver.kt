package com.pelrilia.leopard.speech

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 语音识别结果观察者。
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Declared as a fun interface so Kotlin callers can pass a lambda; handlers must accept a null
 * result.
 */
fun interface VoiceRecognitionResultObserver {

    /**
     * 当语音识别结果更新时回调该方法
     * @param result 语音识别结果
     * @param isFinalResult 是否为最终结果
     * @param scene 识别场景
     */
    fun onResultUpdated(result: String?, isFinalResult: Boolean, scene: String)
}
