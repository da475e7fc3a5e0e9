package com.pelrilia.leopard.creative.aigc.model

/** What the AIGC page creates; [value] is the "aigcCreativeMode" start param ("image" by default). */
enum class AigcCreativeMode(val value: String, private val target: String) {
    IMAGE("image", "图片"),
    VIDEO("video", "视频"),
    MUSIC("music", "音乐");

    /** The noun shown in the input hint ("描述你想生成的" + targetName()). */
    fun targetName(): String = target

    companion object {
        /** Unknown or empty values give IMAGE. */
        @JvmStatic
        fun fromValue(value: String): AigcCreativeMode = entries.firstOrNull { it.value.equals(value, true) } ?: IMAGE

        @JvmStatic
        fun fromName(name: String): AigcCreativeMode = fromValue(name)

        @JvmStatic
        fun fromString(value: String): AigcCreativeMode = fromValue(value)
    }
}

/** The request "mode": creation mode crossed with whether images were uploaded (config types text2image, image2audio ...). */
enum class AigcCreativeOptionMode(val value: String) {
    TEXT_TO_MULTI_IMAGE("text2image"),
    IMAGE_TO_IMAGE("image2image"),
    TEXT_TO_VIDEO("text2video"),
    IMAGE_TO_VIDEO("image2video"),
    TEXT_TO_MUSIC("text2audio"),
    IMAGE_TO_MUSIC("image2audio")
}

enum class VideoSubMode {
    VIDEO
}

/** What tapping a recommended prompt does: fill the input or send it at once ("SEND_QUERY"). */
enum class PromptActionType(val value: String) {
    FILL("FILL"),
    SEND("SEND_QUERY")
}

/** One recommended prompt: [text] goes into the input, [displayText] is shown on the chip. */
data class AigcPromptRecommendItem(
    val id: String,
    val text: String,
    val displayText: String,
    val icon: String,
    val actionType: PromptActionType,
    val templateId: String = ""
)
