/*
 * Holds the outcome of a business permission request: the business context, the permission type
 * and the check result. It converts that outcome between object, JSON string and plain map forms.
 * toJsonString and transformToSelf each build a Json instance that ignores unknown keys.
 * createFromMap rebuilds the nested values through their own createFromMap or cast2Enum helpers.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class PermissionFortressBizPermissionRequestResult : TeclaAPIEntity(){

    /**
     * 业务入参
     *
     */
    var bizContext: PermissionFortressBizContext? = null

    /**
     * 权限类型定义
     *
     */
    var permissionType: PermissionFortressPermissionType? = null

    /**
     * 权限校验结果
     *
     */
    var bizPermissionCheckResult: PermissionFortressBizPermissionCheckResult? = null

    /**
     * TeclaEntity to json string
     * @return JSON string of this object
     */
    override fun toJsonString(): String {
        // ignoreUnknownKeys only matters when decoding, and encodeDefaults is left off, so
        // properties still at their null default are left out of the output.
        val json = Json(builderAction = {

            ignoreUnknownKeys = true

        })
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The values are the nested objects themselves, not converted maps, and null fields stay
        // in the map as null entries.
        return mapOf(
                "bizContext" to bizContext,
                "permissionType" to permissionType,
                "bizPermissionCheckResult" to bizPermissionCheckResult
        )
    }

    companion object {

        fun createFromMap(data: Map<String, Any>?) = PermissionFortressBizPermissionRequestResult().apply {

                // The nested object is built only when the key exists, so a missing key or null
                // data leaves this field null.
                bizContext = if (data?.containsKey("bizContext") == true) PermissionFortressBizContext.createFromMap(TeclaUtils.getMapValueOrDefault(data, "bizContext", null)) else null
                // Unlike its neighbours, this field has no containsKey check: the raw string value
                // goes straight to cast2Enum.
                permissionType = PermissionFortressPermissionType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "permissionType", null))
                bizPermissionCheckResult = if (data?.containsKey("bizPermissionCheckResult") == true) PermissionFortressBizPermissionCheckResult.createFromMap(TeclaUtils.getMapValueOrDefault(data, "bizPermissionCheckResult", null)) else null

        }

        /**
         * Parses a JSON string into this entity; returns null when parsing fails.
         */
        fun transformToSelf(jsonString: String): PermissionFortressBizPermissionRequestResult? {
            val json = Json(builderAction = {

                ignoreUnknownKeys = true

            })
            return try {
                // The nullable serializer lets a JSON literal null decode to null instead of
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON and type mismatches also end here, so callers cannot tell bad
                // input apart from a JSON null.
                null
            }
        }
    }
}
