/*
 * Holds one nullable parentStageCode and converts it to and from JSON text and a string-keyed map.
 * The JSON encoder and decoder are each built with encodeDefaults on, so toJsonString writes a
 * null code as an explicit null instead of leaving the key out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class AppCenterObserverRet : TeclaAPIEntity() {
    var parentStageCode: String? = null

    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "parentStageCode" to parentStageCode
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): AppCenterObserverRet? {
            var result: AppCenterObserverRet? = null
            val json = Json {
                encodeDefaults = true
            }
            try {
                // Decoding as a nullable type lets a literal JSON null give null, and any
                // exception thrown while parsing is caught below, so that also gives null.
                result = json.decodeFromString<AppCenterObserverRet?>(jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
            }
            return result
        }

        fun createFromMap(data: Map<String, Any?>?): AppCenterObserverRet {
            return AppCenterObserverRet().also {
                // The map key is the same one toMapData writes, so converting to a map and back
                // keeps the code.
                it.parentStageCode = TeclaUtils.getStringValueOrDefault(data, "parentStageCode", null)
            }
        }
    }
}
