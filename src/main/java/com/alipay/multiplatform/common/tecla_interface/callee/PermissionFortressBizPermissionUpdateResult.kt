/*
 * Holds the outcome of a permission update, meaning an overall success flag plus the per-request
 * change details, and converts it to and from JSON text and plain maps. Encoding and decoding use
 * kotlinx Json with unknown keys ignored. Building from a map turns each nested list entry into a
 * PermissionFortressBizPermissionChangeRequestInfo via its own createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "基础框架开放API服务"
)
@Serializable
class PermissionFortressBizPermissionUpdateResult : TeclaAPIEntity {

    constructor()

    /** 权限更新是否完全成功
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var allSuccess: Boolean? = null

    /** 权限更新列表
    */
    var bizPermissionRequestInfoList: List<PermissionFortressBizPermissionChangeRequestInfo>? = null

    override fun toJsonString(): String {
        // A fresh Json instance is built on every call; ignoreUnknownKeys only matters when
        // decoding, so it does not change this output.
        val json = Json {
                    ignoreUnknownKeys = true
                }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Values go in unchanged, so the list holds typed objects rather than nested maps, unlike
        // the map shape createFromMap reads.
        return mapOf<String, Any?>(
            "allSuccess" to allSuccess
            ,"bizPermissionRequestInfoList" to bizPermissionRequestInfoList
        )
    }

    companion object {


        fun transformToSelf(jsonString: String): PermissionFortressBizPermissionUpdateResult? {
            val json: Json = Json {
                ignoreUnknownKeys = true
            }
            try {
                return json.decodeFromString<PermissionFortressBizPermissionUpdateResult?>(jsonString)
            } catch (ex: Exception) {
            }
            // Malformed or mismatched JSON is swallowed by the empty catch, so callers get null
            // instead of an exception.
            return null
        }

        fun createFromMap(data: Map<String, Any?>?): PermissionFortressBizPermissionUpdateResult {
            val result = PermissionFortressBizPermissionUpdateResult()
            val labelVal0 = "allSuccess"
            // A missing key yields null rather than false.
            result.allSuccess = TeclaUtils.getBooleanValueOrDefault(data, labelVal0,null)
            val labelVal1 = "bizPermissionRequestInfoList"
            try {
                // Each map element is built through createFromMap and null elements stay null.
                result.bizPermissionRequestInfoList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, labelVal1,null), 1) { if (it == null) null else PermissionFortressBizPermissionChangeRequestInfo.createFromMap(it as Map<String, Any?>) } as List<PermissionFortressBizPermissionChangeRequestInfo>?
            } catch (ex: Exception) {
                // A TeclaErrorResult is rethrown as is; any other failure, such as a non-map
                // element failing the cast, becomes a paramsInvalid error naming the key.
                throw if (ex is TeclaErrorResult) ex else TeclaErrorResult.StandardError.paramsInvalid("${labelVal1} 参数类型错误， 必须是 List<PermissionFortressBizPermissionChangeRequestInfo>? 类型！")
            }
            return result
        }

    }
}
