/*
 * Holds the two inputs of the add-me social setting save call, a key enum and a Boolean value, and
 * converts them to and from a map and JSON. createFromMap checks both fields as it fills them and
 * throws paramsInvalid at the first null. Objects made by the constructor or transformToSelf stay
 * unchecked until checkParam is called. JSON reading and writing both use a Json instance with
 * encodeDefaults set.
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

/**
 * 加好友设置 的入参（SocialPageSettingSaveSocialSettingsAddMeParams）
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
@Serializable()
@Suppress("ClassName", "EnumEntryName", "unused")
public class SocialPageSettingSaveSocialSettingsAddMeParams: TeclaAPIEntity() {
    public var key: SocialPageSettingAddMeKeyType? = null

    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    public var value: Boolean? = null

    /**
     * TECLA 标准化校验对象是否合法，如果核心字段（指示类型的字段）缺失，则扩散（throw）错误，否则不进行处理，需要调用方手动调用该函数！
     */
    @Throws(TeclaErrorResult::class)
    public override fun checkParam(): Unit {
        // Key is checked before value, so when both are missing the key error is the one thrown.
        if (this.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if (this.value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    public override fun toJsonString(): String {
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }
    public companion object {
        /**
         * 从参数字典创建对象
         * @param data 参数字典
         */
        public fun createFromMap(data: Map<String, Any?>?): SocialPageSettingSaveSocialSettingsAddMeParams {
            val teclaBase = SocialPageSettingSaveSocialSettingsAddMeParams()
            // The key arrives as a string and is turned into the enum; a null result stops
            // creation before value is read.
            teclaBase.key = SocialPageSettingAddMeKeyType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "key", null))
            if (teclaBase.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            teclaBase.value = TeclaUtils.getBooleanValueOrDefault(data, "value", null)
            if (teclaBase.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return teclaBase
        }

        public fun transformToSelf(jsonString: String): SocialPageSettingSaveSocialSettingsAddMeParams? {
            // 解析失败时返回 null
            return try {
                // The nullable serializer decodes the JSON literal null to null without throwing.
                // Malformed input also returns null, so callers cannot tell the two apart.
                Json { encodeDefaults = true }.decodeFromString(SocialPageSettingSaveSocialSettingsAddMeParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    public override fun toMapData(): Map<String, Any?> {
        // The map holds the enum object for key, not the string form that createFromMap reads.
        return mapOf("key" to this.key, "value" to this.value)
    }
}
