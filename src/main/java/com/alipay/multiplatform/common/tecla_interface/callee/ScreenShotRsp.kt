/*
 * Models a response carrying an optional localId and converts it to and from JSON strings and
 * maps. JSON decoding ignores unknown keys and yields null when parsing throws. Map input is read
 * through a helper that receives null as the default for localId.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class ScreenShotRsp: TeclaAPIEntity() {
    var localId: String? = null

    companion object {
        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): ScreenShotRsp? {
            // With ignoreUnknownKeys set, extra fields in the incoming JSON do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<ScreenShotRsp?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Always builds a new instance, whatever map is passed in.
         */
        fun createFromMap(data: Map<String, Any?>?): ScreenShotRsp {
            val rsp = ScreenShotRsp()
            rsp.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)
            return rsp
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key is the same one createFromMap reads, so a map from here can be read back by it.
        return mapOf("localId" to localId)
    }
}
