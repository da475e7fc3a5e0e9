/*
 * Holds the optional navigation action for a navigate-to-setting call and converts it to and from
 * JSON text and a key-value map, with "action" as the only key in every form.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * navigateToSetting参数实体
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
class NavigateToSettingParams :
    TeclaAPIEntity() {
        var action:NavigateActionType? = null

        override fun checkParam(): Unit = Unit

        override fun toJsonString(): String {
            // With encodeDefaults on, an action still at its null default is written as
            // "action":null rather than left out.
            return Json { encodeDefaults = true }.encodeToString(NavigateToSettingParams.serializer(),this)
        }

        override fun toMapData(): Map<String, Any?> {
            return mapOf(
                "action" to action
                )
        }

        companion object {

            fun transformToSelf(jsonString: String): NavigateToSettingParams? {
                return try{
                    // Unknown keys are skipped, and the nullable serializer turns a JSON literal
                    // null into null; any parse failure also returns null instead of throwing.
                    Json{encodeDefaults=true; ignoreUnknownKeys=true}.decodeFromString(NavigateToSettingParams.serializer().nullable,jsonString)}
                    catch (e:Exception){
                        null
                    }
            }

            fun createFromMap(data: Map<String, Any?>): NavigateToSettingParams {
                val model = NavigateToSettingParams()
                // A missing "action" key hands null to cast2Enum.
                model.action  = NavigateActionType.cast2Enum(
                    TeclaUtils.getStringValueOrDefault(
                        data,
                        "action",
                        null
                ))
                return model
            }

        }
}
