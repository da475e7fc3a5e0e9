/*
 * Builds the parameters for a business permission request from a loosely typed map or a JSON
 * string, checks the required fields, and turns them back into JSON or a map. createFromMap hands
 * the nested objects to their own createFromMap, turns the permissionType string into an enum, and
 * throws paramsInvalid when bizContext or permissionType is missing. transformToSelf decodes
 * leniently and runs no checks, so checkParam has to be called afterwards to enforce the same
 * rules. Every JSON conversion builds a new Json instance from configureJson.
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
import kotlinx.serialization.json.JsonBuilder

@Serializable
@MpaasClassInfo( BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class PermissionFortressBizPermissionRequestParams: TeclaAPIEntity() {

        companion object {

                /**
                 * 配置 Json 构建参数
                 */
                private fun configureJson(builder: JsonBuilder) {
                        builder.apply {
                                // Extra keys in incoming JSON are skipped instead of making
                                // decoding fail.
                                ignoreUnknownKeys = true
                        }
                }

                /**
                 * 类型转换
                 */
                @Throws(TeclaErrorResult::class)
                fun createFromMap(map: Map<String, Any>?): PermissionFortressBizPermissionRequestParams {
                        val params = PermissionFortressBizPermissionRequestParams()
                        // If the key is absent, bizContext stays null and the check below throws.
                        if (map?.containsKey("bizContext") == true) {
                                params.bizContext = PermissionFortressBizContext.createFromMap(TeclaUtils.getMapValueOrDefault(map, "bizContext", null))
                        }
                        // The check comes after the optional parse, so a missing key and a null
                        // nested result both end in paramsInvalid.
                        if (params.bizContext == null) {
                                throw TeclaErrorResult.StandardError.paramsInvalid("bizContext 参数必传！")
                        }
                        // The map is known to be non-null here, because a null map leaves
                        // bizContext null and throws above. If cast2Enum yields null, the next
                        // check rejects it.
                        params.permissionType = PermissionFortressPermissionType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "permissionType", null))
                        if (params.permissionType == null) {
                                throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
                        }
                        // The dialog info is optional, and leaving it out raises no error.
                        if (map?.containsKey("permissionDialogInfo") == true) {
                                params.permissionDialogInfo = PermissionFortressPermissionDialogInfo.createFromMap(TeclaUtils.getMapValueOrDefault(map, "permissionDialogInfo", null))
                        }
                        return params
                }

                /**
                 * 将 json 转为实体类对象
                 */
                fun transformToSelf(jsonString: String): PermissionFortressBizPermissionRequestParams? {
                        var context: PermissionFortressBizPermissionRequestParams? = null
                        try {
                                // Every field has a default, so JSON without bizContext or
                                // permissionType still decodes, with those fields null. Any
                                // exception, such as malformed JSON, is swallowed and null is
                                // returned.
                                context = Json { configureJson(this) }.decodeFromString(jsonString)
                        } catch (_: Exception) {
                        }

                        return context
                }
        }

        var bizContext: PermissionFortressBizContext? = null

        var permissionType: PermissionFortressPermissionType? = null

        var permissionDialogInfo: PermissionFortressPermissionDialogInfo? = null

        /**
         * 校验参数合法性
         */
        @Throws(TeclaErrorResult::class)
        override fun checkParam() {
                // The nested check runs first when bizContext is present. When it is null, the
                // safe call skips it and the null check throws.
                bizContext?.checkParam()
                if (bizContext == null) {
                        throw TeclaErrorResult.StandardError.paramsInvalid("bizContext 参数必传！")
                }
                if (permissionType == null) {
                        throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
                }
                permissionDialogInfo?.checkParam()
        }

        /**
         * 对象转 json 字符串
         */
        override fun toJsonString(): String {
                // Encodes with the same lenient settings used for decoding.
                return Json { configureJson(this) }.encodeToString(this)
        }

        /**
         * 对象转 Map
         */
        override fun toMapData(): Map<String, Any?> {
                // Values are the nested objects and the enum themselves, not converted to maps or
                // strings, and absent fields appear as null.
                return mapOf(
                        "bizContext" to bizContext,
                        "permissionType" to permissionType,
                        "permissionDialogInfo" to permissionDialogInfo
                )
        }
}
