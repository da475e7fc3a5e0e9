/*
 * Holds two nullable strings, appId and source, and converts them to and from JSON text and a map
 * keyed by the same names; checkParam accepts any values.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api",
        Level = "base-component", Product = "API\u670d\u52a1")
class HomeAppManageDeleteRecentAppParam : TeclaAPIEntity() {

    var appId: String? = null
    var source: String? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, null fields are written as explicit nulls instead of being left
        // out, so appId = null still produces "appId":null in the output.
        return Json { this.encodeDefaults = true }.encodeToString(this)
    }

    override fun checkParam() {
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the JSON property names and the keys createFromMap reads, so a map
        // produced here can be fed back into createFromMap.
        return mapOf<String, Any?>(
                "appId" to appId,
                "source" to source,
        )
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api",
            Level = "base-component", Product = "API\u670d\u52a1")
    companion object {
        /**
         * Each field is read with a null default.
         */
        fun createFromMap(map: Map<String, Any?>?) : HomeAppManageDeleteRecentAppParam {
            return HomeAppManageDeleteRecentAppParam().apply {
                appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
                source = TeclaUtils.getStringValueOrDefault(map, "source", null)
            }
        }

        // Returns null when the JSON string cannot be decoded.
        fun transformToSelf(jsonString: String) : HomeAppManageDeleteRecentAppParam? {
            // All other decoder settings are defaults, so an unknown key in the input throws, and
            // the catch below turns that into a null result.
            val json = Json { this.encodeDefaults = true }
            return try {
                json.decodeFromString<HomeAppManageDeleteRecentAppParam?>(jsonString)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
