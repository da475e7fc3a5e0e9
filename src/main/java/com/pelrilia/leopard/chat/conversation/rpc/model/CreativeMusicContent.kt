package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A generated music answer as the stream sends it (JSON objects; audio arrives in audioData pieces).
 * seq starts at -1 so a piece without one keeps the merged value.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreativeMusicContent {
    var status: String = ""
    var fileUrl: String = ""
    var fileId: String = ""
    var thumbImageUrl: String = ""
    var title: String = ""
    var caption: String = ""
    var duration: String = ""
    var subtitles: String = ""
    var language: String = ""
    var audioData: String = ""
    var audioMetadata: String = ""
    var bitsPerSample: Int = 0
    var audioCodecFormat: String = ""
    var seq: Long = -1L
    var sampleRate: Int = 0
    var channels: Int = 0
    var playId: String = ""
    var videoId: String = ""
    var videoUrl: String = ""
    var author: String = ""
    var extInfo: Map<String, String>? = null
    var sugList: String = ""

    /** Recommendations parsed from [sugList], as the other creative contents give them. */
    fun getSugList(): List<String> = parseCreativeRecommendSugList(sugList)
}
