/*
 * Holds the three inputs of a scene permission check: a nested business context, a permission type
 * and a scene id. Callers build it from a loosely typed map through createFromMap, which converts
 * and checks each field in order and throws on the first one missing. They can also build it from
 * JSON through transformToSelf, which returns null instead of throwing. checkParam repeats the
 * presence checks on an instance already built, and toJsonString and toMapData turn it back into
 * JSON or a flat map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class PermissionFortressScenePermissionCheckParams: TeclaAPIEntity() {
    /**
     * These fields are nullable so an instance can start empty and be filled by createFromMap or
     * the JSON decoder; checkParam and createFromMap both reject a null here.
     */
    var bizContenxt : PermissionFortressBizContext? = null
    var permissionType : PermissionFortressPermissionType? = null
    var sceneId : String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // The nested context validates itself first, so its own error is thrown before any
        // missing-field error below; when it is null the call is skipped and the next check
        // throws.
        this.bizContenxt?.checkParam()

        if (this.bizContenxt == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
        }

        if (this.permissionType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
        }

        if (this.sceneId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("sceneId 参数必传！")
        }

    }

    /**
     * A new Json instance is built on each call, and its ignoreUnknownKeys setting only matters
     * for decoding.
     */
    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(
            this@PermissionFortressScenePermissionCheckParams
    )

    /**
     * Values go in unconverted, so the context stays an object and the type stays an enum rather
     * than becoming a nested map or a string.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
            "bizContenxt" to this!!.bizContenxt,
          "permissionType" to this!!.permissionType,
          "sceneId" to this!!.sceneId
    )

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): PermissionFortressScenePermissionCheckParams {
            val obj = PermissionFortressScenePermissionCheckParams()
        // The nested factory runs only when the key exists; a null map or a missing key leaves the
        // field null, and the check below then throws.
        obj!!.bizContenxt = (if (data != null && data.containsKey("bizContenxt")) {
    PermissionFortressBizContext.createFromMap(TeclaUtils.getMapValueOrDefault(data, "bizContenxt", null))
} else {
    null
})

        if (obj!!.bizContenxt == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
        }

        // The type arrives as a string and is mapped to the enum; a missing key passes null
        // through, and a null result is rejected below.
        obj!!.permissionType = PermissionFortressPermissionType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "permissionType", null))

        if (obj!!.permissionType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
        }

        obj!!.sceneId = TeclaUtils.getStringValueOrDefault(data, "sceneId", null)

        if (obj!!.sceneId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("sceneId 参数必传！")
        }

            return obj!!
        }

        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): PermissionFortressScenePermissionCheckParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Unknown keys are skipped, and the literal JSON null also decodes to null, since
                // the target type is nullable.
                json.decodeFromString<PermissionFortressScenePermissionCheckParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }
}
