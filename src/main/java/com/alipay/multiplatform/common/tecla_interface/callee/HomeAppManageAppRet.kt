/*
 * Models an app entry with six optional string fields and converts it between a loose map, a JSON
 * string and a map built back from its fields. createFromMap and transformToSelf build instances,
 * while toJsonString and toMapData serialize them. Both JSON paths skip keys the class does not
 * declare.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("all")
@Serializable
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api", ExportJarName="api", Level="base-component", Product="API服务")
public class HomeAppManageAppRet : TeclaAPIEntity() {
    public var iconUrl: String? = null

    public var name: String? = null

    public var appId: String? = null

    public var desc: String? = null

    public var schemaUri: String? = null

    public var version: String? = null

    public override fun toJsonString(): String {
        // A new Json configuration is built on each call; encodeDefaults stays off, so fields
        // still at their null default are left out of the output.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(HomeAppManageAppRet.serializer(), this)

    }

    public companion object {
        /**
         * Each field is read by its exact key with null passed as the default.
         */
        public fun createFromMap(map: Map<String, Any?>): HomeAppManageAppRet {
            val appRet = HomeAppManageAppRet()
            appRet.iconUrl = TeclaUtils.getStringValueOrDefault(map, "iconUrl", null)
            appRet.name = TeclaUtils.getStringValueOrDefault(map, "name", null)
            appRet.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            appRet.desc = TeclaUtils.getStringValueOrDefault(map, "desc", null)
            appRet.schemaUri = TeclaUtils.getStringValueOrDefault(map, "schemaUri", null)
            appRet.version = TeclaUtils.getStringValueOrDefault(map, "version", null)
            return appRet
        }

        public fun transformToSelf(jsonString: String): HomeAppManageAppRet? {
            var result: HomeAppManageAppRet? = null
            val json = Json {
                //忽略未知的key
                ignoreUnknownKeys = true
            }
            try {
                // The nullable serializer lets a JSON literal null decode to a null result;
                // malformed input throws and is caught below, also giving null.
                result = json.decodeFromString(HomeAppManageAppRet.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // input that cannot be decoded yields null
            }
            return result

        }
    }

    public override fun toMapData(): Map<String, Any?> {
        // Keys match those createFromMap reads; null fields still appear as entries with null
        // values.
        return mapOf(Pair("iconUrl", iconUrl), Pair("name", name), Pair("appId", appId), Pair("desc", desc), Pair("schemaUri", schemaUri), Pair("version", version))
    }

}
