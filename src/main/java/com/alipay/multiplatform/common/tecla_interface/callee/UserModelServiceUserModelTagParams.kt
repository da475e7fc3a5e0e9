/*
 * Carries one optional tag string and converts it between a map, JSON text and this object;
 * createFromMap and transformToSelf build instances, while toMapData and toJsonString export the
 * same field under the key userModelTag.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class UserModelServiceUserModelTagParams : TeclaAPIEntity() {
    companion object {

        fun createFromMap(data: Map<String, Any?>?): UserModelServiceUserModelTagParams {
            val self = UserModelServiceUserModelTagParams()
            // Null is passed as the fallback value for the tag.
            self.userModelTag = TeclaUtils.getStringValueOrDefault(data, "userModelTag", null)
            return self
        }

        fun transformToSelf(jsonString: String): UserModelServiceUserModelTagParams? {
            // Ignoring unknown keys lets JSON with extra fields still decode into this one-field
            // object.
            var json = Json {
                ignoreUnknownKeys = true
            }
            var res: UserModelServiceUserModelTagParams? = null
            try {
                // Any decoding failure is caught and dropped, so malformed input yields null
                // instead of an exception.
                res = json.decodeFromString<UserModelServiceUserModelTagParams?>(jsonString)
            } catch (e: Exception) {
            }
            return res
        }
    }

    /**
     * 用户模型标签
     **/
    var userModelTag: String? = null

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun checkParam() {
    }

    override fun toMapData(): Map<String, Any?> {
        // The map key matches the one createFromMap reads, so a map from here can rebuild an equal
        // instance.
        return mapOf(
                "userModelTag" to userModelTag
        )
    }
}
