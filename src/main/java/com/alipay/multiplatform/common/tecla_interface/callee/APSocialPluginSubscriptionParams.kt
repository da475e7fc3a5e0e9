/*
 * Holds the parameters for a social plugin subscription call and converts them between a loosely
 * typed map, a JSON string and the typed object. createFromMap reads each key through TeclaUtils
 * helpers and converts the entityIds and extInfo elements to strings. It throws a params-invalid
 * error when appId or entityIds is missing or has the wrong type, and checkParam runs the same
 * checks on an object that is already filled. toMapData and toJsonString convert the other way,
 * and transformToSelf parses JSON back into the object, returning null if parsing fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api", ExportJarName="api", Product="API服务", Level="base-component")
class APSocialPluginSubscriptionParams : TeclaAPIEntity() {
    var appId: String? = null
    var entityIds: List<String>? = null
    var thirdTypeAppId: String? = null
    var sceneCode: String? = null
    var subscribeText: String? = null
    var subscribeMode: String? = null
    var relatedOwnerId: String? = null
    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * serializer, so its JSON form follows that serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var forceHiddenDoubleCheck: Boolean? = null
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null

    /**
     * Checks run in this order: appId presence, entityIds type, entityIds presence, then extInfo
     * type; a null extInfo passes.
     */
    override fun checkParam() {
        if (appId == null) {
            throw StandardError.paramsInvalid("appId 参数必传！")
        }

        try {
            TeclaUtils.convertInnerType(entityIds, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult from the conversion is rethrown unchanged, and any other
            // exception becomes a params-invalid error that names the field.
            throw if (e !is TeclaErrorResult) StandardError.paramsInvalid("entityIds 参数类型错误， 必须是 List<String>? 类型！") else e
        }

        if (entityIds == null) {
            throw StandardError.paramsInvalid("entityIds 参数必传！")
        }

        try {
            TeclaUtils.convertInnerType(extInfo, 1) { it }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    /**
     * Every property is written under its own name, null values included, so the map always has
     * nine keys.
     */
    override fun toMapData(): Map<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["appId"] = appId
        params["entityIds"] = entityIds
        params["thirdTypeAppId"] = thirdTypeAppId
        params["sceneCode"] = sceneCode
        params["subscribeText"] = subscribeText
        params["subscribeMode"] = subscribeMode
        params["relatedOwnerId"] = relatedOwnerId
        params["forceHiddenDoubleCheck"] = forceHiddenDoubleCheck
        params["extInfo"] = extInfo

        return params
    }

    companion object {
        /**
         * A null map or a missing appId stops construction here, before any other key is read.
         */
        fun createFromMap(map: Map<String, Any>?): APSocialPluginSubscriptionParams {
            val params = APSocialPluginSubscriptionParams()
            params.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)

            if (params.appId == null) {
                throw StandardError.paramsInvalid("appId 参数必传！")
            }

            try {
                // Each list element goes through convertPrimaryType and then a cast to String; a
                // failure in either surfaces as the entityIds params-invalid error unless it is
                // already a TeclaErrorResult.
                params.entityIds = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "entityIds", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as List<String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) StandardError.paramsInvalid("entityIds 参数类型错误， 必须是 List<String>? 类型！") else e
            }

            // The type check above passes a missing list through as null, so this separate check
            // makes entityIds required.
            if (params.entityIds == null) {
                throw StandardError.paramsInvalid("entityIds 参数必传！")
            }

            // Optional keys that are absent stay null.
            params.thirdTypeAppId = TeclaUtils.getStringValueOrDefault(map, "thirdTypeAppId", null)
            params.sceneCode = TeclaUtils.getStringValueOrDefault(map, "sceneCode", null)
            params.subscribeText = TeclaUtils.getStringValueOrDefault(map, "subscribeText", null)
            params.subscribeMode = TeclaUtils.getStringValueOrDefault(map, "subscribeMode", null)
            params.relatedOwnerId = TeclaUtils.getStringValueOrDefault(map, "relatedOwnerId", null)
            params.forceHiddenDoubleCheck = TeclaUtils.getBooleanValueOrDefault(map, "forceHiddenDoubleCheck", null)
            try {
                // Converts map values to String in the same way as entityIds, but an absent
                // extInfo is allowed and stays null.
                params.extInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(map, "extInfo", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }

            return params
        }

        /**
         * ignoreUnknownKeys lets the JSON carry extra keys without failing, and any decoding
         * exception, including malformed JSON, returns null instead of throwing.
         */
        fun transformToSelf(jsonString: String): APSocialPluginSubscriptionParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString(APSocialPluginSubscriptionParams.serializer(), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
