/*
 * Carries the parameters for launching a mini program: a required target app ID, an optional
 * animation flag and two optional string-to-string maps for start and scene data. An instance is
 * built either from an untyped map through createFromMap, which converts and checks each field as
 * it reads it, or from JSON through transformToSelf, which returns null when decoding fails.
 * checkParam re-validates an instance that already exists. Both map fields pass through
 * TeclaUtils.convertInnerType, and any exception that is not a TeclaErrorResult is turned into a
 * paramsInvalid error naming that field. toJsonString and toMapData go the other way, from the
 * object back to JSON or a map.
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
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * @description 启动小程序类型
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class NavigateStartAppParams : TeclaAPIEntity() {
    /**
     * 要跳转的小程序 ID
     */
    var targetAppId: String? = null
    /**
     * 小程序跳转是否需要动画
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var animated: Boolean? = null
    /**
     * 额外的启动参数信息
     */
    @q(with = TeclaMapSerializer::class)
    var startParams: Map<String, String>? = null
    /**
     * 指定打开场景
     */
    @q(with = TeclaMapSerializer::class)
    var sceneParams: Map<String, String>? = null

    /**
     * Stops at a missing targetAppId first, so the two map checks run only once it is set; each
     * map is passed through convertInnerType at depth 1 with an identity transform.
     */
    override fun checkParam() {
        if (targetAppId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("targetAppId 参数必传！")
        }
        try {
            TeclaUtils.convertInnerType(startParams, 1) { it }
        } catch (err: Exception) {
            // A TeclaErrorResult raised during conversion is rethrown unchanged so its own message
            // is kept; any other exception is replaced by a paramsInvalid error for startParams.
            throw if (err !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("startParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                err
            }
        }
        try {
            TeclaUtils.convertInnerType(sceneParams, 1) { it }
        } catch (err: Exception) {
            throw if (err !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("sceneParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                err
            }
        }
    }

    /**
     * Builds a new Json instance with ignoreUnknownKeys on each call; the field-level serializers
     * decide how animated and the maps are encoded.
     */
    override fun toJsonString(): String =
            Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)

    /**
     * 将自身转换为Map
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
            "targetAppId" to targetAppId,
            "animated" to animated,
            "startParams" to startParams,
            "sceneParams" to sceneParams
    )

    companion object {
        /**
         * 将字典对象转换为类型化对象方法
         */
        fun createFromMap(data: Map<String, Any?>) = NavigateStartAppParams().apply {
            // A targetAppId that is null or not found aborts creation with paramsInvalid before
            // animated or the maps are read.
            targetAppId = TeclaUtils.getStringValueOrDefault(data, "targetAppId", null)
                    ?: throw TeclaErrorResult.StandardError.paramsInvalid("targetAppId 参数必传！")
            animated = TeclaUtils.getBooleanValueOrDefault(data, "animated", null)
            try {
                // Each map value is converted by convertPrimaryType to "String" and then cast; if
                // either step throws, the catch below reports it as a startParams type error.
                startParams = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "startParams", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("startParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    err
                }
            }
            try {
                sceneParams = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "sceneParams", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (err: Exception) {
                throw if (err !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("sceneParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    err
                }
            }
        }

        /**
         * 将JSON字符串转换为类型化对象方法
         */
        fun transformToSelf(jsonString: String): NavigateStartAppParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: NavigateStartAppParams? = null
            try {
                // With the nullable serializer, a JSON null decodes to null. Any exception, such
                // as malformed JSON, is swallowed, and result stays null, so a caller cannot tell
                // that case from a JSON null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (_: Exception) {
            }
            return result
        }
    }
}
