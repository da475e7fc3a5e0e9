/*
 * Speaks text through Android TextToSpeech. playTTS saves the text and stops any earlier engine,
 * then builds a new one. Its init listener later calls setLanguageAndSpeak with the status. Only a
 * successful init sets the language and speaks the saved text, dropping anything already queued.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.TtsInitListener
import android.content.Context
import android.speech.tts.TextToSpeech
import com.alipay.mobile.framework.MpaasClassInfo
import java.util.Locale

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
object TTSUtils {
    private lateinit var textToSpeech: TextToSpeech
    fun playTTS(
        context: Context,
        text: String? = "语音播报测试内容",
        language: Locale? = Locale.CHINA,
    ) {
        // This is set before the engine is built so the init callback can find the text.
        pendingText = text
        // Stopping the old engine keeps only one engine alive at a time.
        if (::textToSpeech.isInitialized) textToSpeech.shutdown()
        textToSpeech = TextToSpeech(context, TtsInitListener(language))
    }

    /** Text of the last playTTS, spoken once its engine is ready. */
    private var pendingText: String? = null

    /** The init listener body of playTTS (TtsInitListener). */
    @JvmStatic
    fun setLanguageAndSpeak(language: Locale?, status: Int) {
            // On failure nothing is spoken.
            if (status == TextToSpeech.SUCCESS) {
                // TTS 初始化成功，设置语言并进行播报
                textToSpeech.language = language
                textToSpeech.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, null)
            }
    }
}
