/*
 * Speaks one piece of text through Android's TextToSpeech in Simplified Chinese and reports start
 * failure or completion to a TextToSpeechListener. Each playTTS call stops and shuts down the
 * previous engine, then builds a new one. That engine's init listener is given this object, the
 * caller's listener and the text. The companion dispatch functions take the same values plus an
 * init status. They set language and rate, speak, and attach an utterance listener built from the
 * same values. The textToSpeech field is the only shared state, and dispatch reads it, so it must
 * already be assigned.
 */
package com.pelrilia.leopard.speech

import com.pelrilia.leopard.callbacks6.TtsInitListener
import com.pelrilia.leopard.callbacks6.TtsInitWithParamsListener
import com.pelrilia.leopard.callbacks6.TtsUtteranceCompleteListener
import com.pelrilia.leopard.callbacks6.TtsUtteranceListener
import android.content.Context
import android.speech.tts.TextToSpeech
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LpTTS {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LpTTS")
    /**
     * Reading this before any playTTS call throws. stopTTS checks isInitialized for that reason.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * These functions take the LpTTS instance explicitly and reach its private logger and engine,
     * which a companion object is allowed to access.
     */
    companion object {
        /**
         * 设置tts的本地回调结果.
         */
        @JvmStatic
        fun dispatchTTSInitResult(tts: LpTTS, listener: TextToSpeechListener, text: String, status: Int) {
            // Only SUCCESS and -1, the value of TextToSpeech.ERROR, are handled. For any other
            // status nothing happens and the listener gets no callback.
            when (status) {
                TextToSpeech.SUCCESS -> {
                    // setLanguage returns an availability code. The rate is set even when the
                    // language turns out to be unavailable. A rate of 2f is twice normal speed.
                    val res: Int = tts.textToSpeech.setLanguage(Locale.CHINA)
                    tts.textToSpeech.setSpeechRate(2f)
                    if (res != TextToSpeech.LANG_NOT_SUPPORTED && res != TextToSpeech.LANG_MISSING_DATA) {
                        tts.logger.info("TextToSpeech Language is available. $text")
                        // The text also serves as the utterance id. QUEUE_FLUSH drops anything
                        // still queued on this engine.
                        tts.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
                        tts.textToSpeech.setOnUtteranceCompletedListener(TtsUtteranceListener(tts, listener))
                    } else {
                        tts.logger.info("TextToSpeech Language is not available. $listener")
                        listener.onTTSStartError()
                    }
                }
                -1 -> {
                    tts.logger.info("TextToSpeech create onerror.")
                    listener.onTTSStartError()
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun notifyTTSCompleted(tts: LpTTS, listener: TextToSpeechListener, utteranceId: String) {
            tts.logger.info("TextToSpeech onTTSCompleted is completed.$listener")
            listener.onTTSCompleted()
        }

        /**
         * 设置tts的本地回调结果.
         */
        @JvmStatic
        fun dispatchTTSInitResultWithRate(tts: LpTTS, speechRate: Float, listener: TextToSpeechListener, text: String, queueMode: Int, utteranceId: String, status: Int) {
            // ERROR and every other listed error code end in onTTSStartError. Any status not
            // listed falls into the empty else, and the listener is not called.
            when (status) {
                TextToSpeech.ERROR -> {
                    tts.logger.info("TextToSpeech create onerror.")
                    listener.onTTSStartError()
                }
                TextToSpeech.SUCCESS -> {
                    val res: Int = tts.textToSpeech.setLanguage(Locale.CHINA)
                    // The rate comes from the caller, for example the default 2f of the second
                    // playTTS.
                    tts.textToSpeech.setSpeechRate(speechRate)
                    if (res != TextToSpeech.LANG_NOT_SUPPORTED && res != TextToSpeech.LANG_MISSING_DATA) {
                        tts.logger.info("TextToSpeech Language is available. $text")
                        // The queue mode and utterance id come from the caller, unlike the first
                        // dispatch, which always flushes and uses the text as the id.
                        tts.textToSpeech.speak(text, queueMode, null, utteranceId)
                        tts.textToSpeech.setOnUtteranceCompletedListener(TtsUtteranceCompleteListener(tts, listener))
                    } else {
                        tts.logger.info("TextToSpeech Language is not available. $listener")
                        listener.onTTSStartError()
                    }
                }
                TextToSpeech.ERROR_SYNTHESIS -> {
                    tts.logger.info("TextToSpeech ERROR_SYNTHESIS is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_SERVICE -> {
                    tts.logger.info("TextToSpeech ERROR_SERVICE is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_OUTPUT -> {
                    tts.logger.info("TextToSpeech ERROR_OUTPUT is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_NETWORK -> {
                    tts.logger.info("TextToSpeech ERROR_NETWORK is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_NETWORK_TIMEOUT -> {
                    tts.logger.info("TextToSpeech ERROR_NETWORK is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_INVALID_REQUEST -> {
                    tts.logger.info("TextToSpeech ERROR_INVALID_REQUEST is not error. $listener")
                    listener.onTTSStartError()
                }
                TextToSpeech.ERROR_NOT_INSTALLED_YET -> {
                    tts.logger.info("TextToSpeech ERROR_NOT_INSTALLED_YET is not error. $listener")
                    listener.onTTSStartError()
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun notifyTTSCompletedWithRate(tts: LpTTS, listener: TextToSpeechListener, utteranceId: String) {
            tts.logger.info("TextToSpeech onTTSCompleted is completed.$listener")
            listener.onTTSCompleted()
        }
    }

    /**
     * The previous engine is stopped and shut down before the field is replaced. The new engine
     * reports its init result later through the listener, not during this call.
     */
    fun playTTS(context: Context, text: String, listener: TextToSpeechListener) {
        stopTTS()
        textToSpeech = TextToSpeech(context, TtsInitListener(this, listener, text))
    }

    fun stopTTS() {
        // The first call, with no engine yet, does nothing. After shutdown the field still refers
        // to the old engine, so a second call runs stop and shutdown on it again.
        if (::textToSpeech.isInitialized) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
    }

    /**
     * speechRate has a default but is not the last parameter, so Kotlin callers who omit it must
     * name the arguments that follow.
     */
    fun playTTS(context: Context, text: String, queueMode: Int, speechRate: Float = 2f, utteranceId: String, listener: TextToSpeechListener) {
        stopTTS()
        textToSpeech = TextToSpeech(context, TtsInitWithParamsListener(this, speechRate, listener, text, queueMode, utteranceId))
    }

    @MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    interface TextToSpeechListener {
        fun onTTSStartError()
        fun onTTSCompleted()
    }
}
