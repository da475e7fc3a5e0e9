/*
 * Holds one stage of an app-center listing, a stage code plus its display items, and converts it
 * between a loosely typed map, JSON text and back to a map. JSON goes through
 * kotlinx.serialization with unknown keys ignored. Map input is checked field by field, and a bad
 * field type becomes a parameters-invalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(ExportJarName = "api", Product = "tecla", Level = "framework", BundleName = "multiplatform-common-mpaas_teclability_interface")
class AppCenterSubStageInfo : TeclaAPIEntity() {
    var stageCode: String? = null
    var subStageAppList: List<AppCenterCurrentAppsDisplayItem>? = null

    override fun toJsonString(): String {
        val formatter = Json {
            ignoreUnknownKeys = true
        }
        formatter.serializersModule
        return formatter.encodeToString(serializer(), this)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): AppCenterSubStageInfo {
            return AppCenterSubStageInfo().apply {
                stageCode = TeclaUtils.getStringValueOrDefault(data, "stageCode", null)
                try {
                    // The lambda builds each non-null element through the item's own createFromMap
                    // and passes null elements through as null.
                    subStageAppList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "subStageAppList", null), 1) {
                        if (it == null) null else AppCenterCurrentAppsDisplayItem.createFromMap(it as Map<String, Any>)
                    } as List<AppCenterCurrentAppsDisplayItem>?
                } catch (e: Exception) {
                    // An error already raised while parsing a nested item is rethrown unchanged,
                    // keeping its message. Any other failure, such as a non-map element failing
                    // the cast, becomes a params-invalid error for this field.
                    if (e is TeclaErrorResult) throw e
                    throw TeclaErrorResult.StandardError.paramsInvalid("subStageAppList 参数类型错误， 必须是 List<AppCenterCurrentAppsDisplayItem>? 类型！")
                }
            }
        }

        fun transformToSelf(jsonString: String): AppCenterSubStageInfo? {
            var result: AppCenterSubStageInfo? = null
            val formatter = Json {
                ignoreUnknownKeys = true
            }
            try {
                formatter.serializersModule
                // The nullable serializer lets the JSON literal null decode to null instead of
                // throwing.
                result = formatter.decodeFromString(AppCenterSubStageInfo.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Unparsable input yields null
            }
            return result
        }
    }

    /**
     * The list is returned as item objects, not as nested maps.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "stageCode" to stageCode,
                "subStageAppList" to subStageAppList
        )
    }
}
