/*
 * Carries the three required inputs for updating a chat target's not-disturb status and converts
 * them between JSON, a map and this object. createFromMap builds an instance from a map and
 * rejects it with paramsInvalid as soon as a field is missing. transformToSelf decodes JSON
 * without checking the fields, so callers on that path need checkParam afterwards. toJsonString
 * and toMapData turn the fields back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialChatUpdateNotDisturbStatusParams : TeclaAPIEntity() {
    var targetId: String? = null

    /**
     * Encoded and decoded with TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * serializer.
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var value: Boolean? = null
    var targetType: SocialChatTargetType? = null

    /**
     * Fields are checked in declaration order and the first null throws, so the message names only
     * the first missing field.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (targetId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("targetId 参数必传！")
        }
        if (value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
        if (targetType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("targetType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    /**
     * targetType goes into the map as the enum value, while createFromMap reads that key as a
     * string.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
            "targetId" to targetId, "value" to value, "targetType" to targetType
    )

    companion object {
        fun createFromMap(data: Map<String, Any?>?): SocialChatUpdateNotDisturbStatusParams {
            val self = SocialChatUpdateNotDisturbStatusParams()
            self.targetId = TeclaUtils.getStringValueOrDefault(data, "targetId", null)
            if (self.targetId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("targetId 参数必传！")
            }
            self.value = TeclaUtils.getBooleanValueOrDefault(data, "value", null)
            if (self.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            // A string that cast2Enum turns into null is rejected the same way as an absent key.
            self.targetType = SocialChatTargetType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "targetType", null))
            if (self.targetType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("targetType 参数必传！")
            }
            return self
        }

        fun transformToSelf(jsonString: String): SocialChatUpdateNotDisturbStatusParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: Any? = null
            try {
                json.serializersModule
                // With the nullable serializer, a JSON null gives null, and any parse failure is
                // caught below, so both cases return null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // input that cannot be decoded yields null
            }
            return result as SocialChatUpdateNotDisturbStatusParams?
        }
    }
}
