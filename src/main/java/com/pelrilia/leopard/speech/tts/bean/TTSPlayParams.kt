/*
 * Mutable holder for the inputs of one TTS playback request: the text pieces to synthesize, the
 * language, the speaker and ids, and two pass-through JSON objects.
 */
package com.pelrilia.leopard.speech.tts.bean

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.speech.tts.TTSManager

/**
 * Every field can be changed after construction. text, languageId, ext and extensions start as
 * null, while queryId and segmentId start as empty strings.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TTSPlayParams{
    /**
     * 透传参数
     */
    var ext: JSONObject? = null

    /**
     * 透传参数
     */
    var extensions: JSONObject? = null

    /**
     * 语音合成语言
     */
    var languageId: TTSManager.TTSLanguage? = null

    /**
     * TTSSpeaker的queryId：查询时使用的id
     */
    var queryId: String = ""

    /**
     * TTSSegment的id
     */
    var segmentId: String? = ""

    /**
     * 发声人的id
     */
    var speakerId: Int = 15014

    /**
     * tts待合成的文字数组
     */
    var text: List<String>? = null

}
