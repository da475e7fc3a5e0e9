/*
 * Holds the two required inputs of a save-social-settings call, a setting key and a boolean value,
 * and converts them between JSON, a map and the object. createFromMap builds and validates in one
 * step, while objects from transformToSelf still need checkParam before use.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
@Serializable
class SocialPageSettingSaveSocialSettingsParams : TeclaAPIEntity() {
    /** key */
    var key: SocialPageSettingKeyType? = null
    /** value */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var value: Boolean? = null
    /**
     * The Elvis operator throws a params-invalid error on a null key or value; key is checked
     * first, so when both are missing only the key error is reported.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        key ?: throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        value ?: throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
    }

    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)

    override fun toMapData(): Map<String, Any?> = mapOf("key" to key, "value" to value)

    companion object {
        fun createFromMap(data: Map<String, Any?>?): SocialPageSettingSaveSocialSettingsParams {
            val params = SocialPageSettingSaveSocialSettingsParams()
            // The key is read as a string and converted to the enum; if the result is null, this
            // fails before value is read.
            params.key = SocialPageSettingKeyType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "key", null))
            if (params.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            params.value = TeclaUtils.getBooleanValueOrDefault(data, "value", null)
            if (params.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return params
        }

        /** Parses the JSON string; returns null when it cannot be decoded. */
        fun transformToSelf(jsonString: String): SocialPageSettingSaveSocialSettingsParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer lets a JSON null literal decode to null, and any
                // decoding exception also returns null, so callers cannot tell the two apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
