/*
 * Holds the parameters for deleting all messages of one chat target: a target id and a
 * SocialChatTargetType. An instance can be built from a loosely typed map with createFromMap,
 * which fails at once if either field is missing. It can also be built from JSON with
 * transformToSelf, which does no field checks and returns null on any parse failure. toMapData and
 * toJsonString convert an instance back, and checkParam repeats the required-field checks for
 * instances not built from a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", Level = "product", Product = ":multiplatform-phone-social_msgtab_api", ExportJarName = "unknown")
@kotlinx.serialization.Serializable
class SocialChatDeleteAllChatMsgsParams: TeclaAPIEntity() {
    /**
     * 聊天目标的唯一标识符
     */
    var targetId: String? = null
    /**
     * 会话类型
     */
    var targetType: SocialChatTargetType? = null
    /**
     * Puts the enum object itself in the map, not a string, so the map's reader gets a
     * SocialChatTargetType value.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "targetId" to targetId,
            "targetType" to targetType
        )
    }

    override fun toJsonString(): String {
        return kotlinx.serialization.json.Json{
            // 忽略未知的 Key，这样添加/删除一些参数就不会导致反序列化失败
            this.ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Checks the fields in declaration order, so an object missing both fields reports only the
     * targetId error.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // targetId required check
        if (this.targetId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("targetId 参数必传！");
        }

        // targetType required check
        if (this.targetType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("targetType 参数必传！");
        }

    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): SocialChatDeleteAllChatMsgsParams {
            var result = SocialChatDeleteAllChatMsgsParams()

            result.targetId = TeclaUtils.getStringValueOrDefault(data, "targetId", null)
            if (result.targetId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("targetId 参数必传！")
            }
            // Rejects a missing targetType, and also any string for which cast2Enum returns null.
            result.targetType = SocialChatTargetType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "targetType", null))
            if (result.targetType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("targetType 参数必传！")
            }
            return result
        }

        fun transformToSelf(jsonString: String): SocialChatDeleteAllChatMsgsParams? {
            return try {
                // Extra JSON keys are ignored, and every exception, including one from malformed
                // JSON, becomes null, so callers cannot tell the causes apart.
                kotlinx.serialization.json.Json{this.ignoreUnknownKeys = true}.decodeFromString<SocialChatDeleteAllChatMsgsParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
