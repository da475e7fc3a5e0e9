/*
 * Declares what a speech recognizer offers to callers. It covers setup, a readable current speech
 * state, and starting, stopping and cancelling streamed recognition. It also has a non-streamed
 * start that reports through a callback. Observers for results, state and sound are added and
 * removed through overloaded register and unregister methods. The interface itself does not
 * enforce any order of calls.
 */
package com.pelrilia.leopard.speech

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.api.model.SpeechState
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface LPVoiceRecognizerProtocol {

    // 外部初始化
    fun initRecognize()

    // 外部注册语音结果回调
    fun registerObserver(observer: VoiceRecognitionResultObserver)

    // 外部注销语音结果回调
    fun unregisterObserver(observer: VoiceRecognitionResultObserver)

    // 内部初始化
    fun createRecognize(uid: String?)

    // 外部注册语音状态回调
    fun registerObserver(observer: VoiceRecognitionStateObserver)

    // 外部注销语音状态回调
    fun unregisterObserver(observer: VoiceRecognitionStateObserver)

    val speechState: SpeechState

    fun startRecognize(monitorId: String, utParams: HashMap<String, String>)

    fun userStopRecognize()

    fun stopRecognize()

    fun userCancelRecognize(speechId: String?, type: CancelType)

    fun unregisterAllObserver()

    fun startNoStreamRecognize(callback: LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback)

    /**
     * The register and unregister overloads differ only in parameter type. Kotlin therefore picks
     * one from the static type of the argument passed in.
     */
    fun registerObserver(observer: VoiceSoundObserver)

    fun unregisterObserver(observer: VoiceSoundObserver)
}
