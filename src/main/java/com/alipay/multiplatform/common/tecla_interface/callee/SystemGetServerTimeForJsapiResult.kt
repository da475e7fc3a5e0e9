/*
 * Holds a server time and a success flag for a JS API result: callers build it from a map or a
 * JSON string, and it turns back into JSON text or a map with the same two keys that createFromMap
 * reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class SystemGetServerTimeForJsapiResult : TeclaAPIEntity() {
    public var time: Long? = null
    /**
     * Encoded and decoded through a custom serializer instead of the default one for Boolean.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    companion object {
        public fun transformToSelf(jsonString: String): SystemGetServerTimeForJsapiResult? = TeclaAPIEntity.transformToSelf(jsonString)
        /**
         * A missing key yields null, because null is passed as each default.
         */
        public fun createFromMap(data: Map<String, Any?>): SystemGetServerTimeForJsapiResult {
            val obj = SystemGetServerTimeForJsapiResult()
            obj.time = TeclaUtils.getLongValueOrDefault(data, "time", null)
            obj.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            return obj
        }
    }

    override fun toJsonString(): String {
        // Builds a new Json configuration on every call.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as entries, so both keys are always present.
        return mapOf("time" to time,
        "success" to success)
    }
}
