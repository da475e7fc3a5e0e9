/*
 * Registers a resolvable RecognitionService with Robolectric's package manager, launches the
 * framework, opens app 20002117 and signs a user in by setting account info and broadcasting the
 * login-success action. It then starts ASRManager.startNoStreamRecognize with a callback that
 * records only start and result events. The test drives the latest ShadowSpeechRecognizer through
 * the ready, volume and results events. It expects exactly one successful start and one final
 * result carrying the recognized text.
 */
package com.alipay.xui.runtime.component.asr

import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import com.alipay.mobile.quinox.StartProgram
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.speech.ErrorCode
import com.pelrilia.leopard.middleware.speech.LPSpeechRecognizerXUI
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * Hold-to-talk of the main chat: once signed in, the chat's no-stream recognition runs through the xUI ASR component
 * to the device's speech recognizer, and the recognized text comes back as the final result.
 */
@RunWith(RobolectricTestRunner::class)
class NoStreamRecognitionTest {
    @Test
    fun speechComesBackAsTheFinalText() {
        val app = RuntimeEnvironment.getApplication()
        val recognizerService = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "com.example.speech"; name = "com.example.speech.Recognizer" }
        }
        // SpeechRecognizer finds recognizers through this intent action, so adding a matching
        // service makes recognition available on the Robolectric device.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), recognizerService)
        val program = StartProgram()
        program.launch()
        program.open("20002117")
        program.closeSignIn()
        AccountManagerService.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}")
        LocalBroadcastHelper.sendBroadcast(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS)
        // Idling the main looper delivers the login broadcast before recognition is started.
        shadowOf(Looper.getMainLooper()).idle()

        val events = ArrayList<String>()
        ASRManager.startNoStreamRecognize(object : LPSpeechRecognizerXUI.LPSpeechRecognizerXUICallback {
            override fun onInitResult(errorCode: ErrorCode) {}
            override fun onStartResult(errorCode: ErrorCode, speechId: String?) { events.add("start $errorCode") }
            override fun onASRResult(speechId: String?, result: String?, errorCode: ErrorCode, isFinalResult: Int) {
                events.add("result $result $errorCode $isFinalResult")
            }
            override fun onRecordingStart() {}
            override fun onRecordingStop() {}
            override fun onIntensityOfSound(db: Int) {}
            override fun onSpectrumData(data: FloatArray?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The helper fails with a plain assertion instead of a null pointer when no recognizer was
        // created.
        val recognizer = shadowOf(assertNotNullAnd(ShadowSpeechRecognizer.getLatestSpeechRecognizer()))
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnRmsChanged(4f)
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("明天天气怎么样"))
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The ready and volume triggers add no entries because their callbacks record nothing, and
        // an isFinalResult of 1 marks the final result.
        assertEquals(listOf("start NO_ERROR", "result 明天天气怎么样 NO_ERROR 1"), events)
    }

    /**
     * It is generic, so the value comes back with its non-null type for shadowOf.
     */
    private fun <T> assertNotNullAnd(value: T?): T {
        assertNotNull(value)
        return value!!
    }
}
