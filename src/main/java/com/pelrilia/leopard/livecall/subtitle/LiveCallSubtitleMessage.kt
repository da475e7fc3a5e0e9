package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * LiveCallSubtitleMessage 是字幕消息的数据模型。
 *
 * @param id 唯一标识，默认取创建时的毫秒时间戳。
 * @param uniqueId 唯一标识，用于区分消息。
 * @param content 字幕内容。
 * @param type 消息类型，为 [TYPE_AI] 表示 AI 消息，为 [TYPE_USER] 表示用户消息。
 * @param timestamp 生成消息的时间戳。
 * @param hasNext 是否存在下一条分片。
 * @param roleAvatar AI头像地址。
 * @param itemId 文本标识。
 * @param replaceContent 是否需要替换内容。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallSubtitleMessage(
    val id: String = System.currentTimeMillis().toString(),
    val uniqueId: String = "",
    val content: String,
    val type: Int,
    val status: LiveCallSubtitleMessageStatus,
    val timestamp: Long = System.currentTimeMillis(),
    val hasNext: Boolean = false,
    val isStreamingFinished: Boolean = false,
    val isWelcome: Boolean = false,
    val roleAvatar: String = "",
    val itemId: String = "",
    val skipAudioSync: Boolean = false,
    val replaceContent: Boolean = false
) : Serializable {

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    companion object {
        /**
         * Allowed values for type. Serialized messages store the raw Int, so renumbering these
         * would change how stored messages are read. The constructor accepts any other Int
         * unchecked.
         */
        const val TYPE_AI = 0
        const val TYPE_USER = 1
        /**
         * A third type value, beyond the AI and user types listed in the class doc.
         */
        const val TYPE_AI_GENERATED_HEADER = 2
    }
}
