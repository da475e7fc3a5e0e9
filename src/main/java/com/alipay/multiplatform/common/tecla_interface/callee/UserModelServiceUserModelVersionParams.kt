package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import x.c7.b
import x.x6.q
import x.y6.u

@q
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
        ExportJarName = "api", Product = "基础框架开放API服务",
        Level = "base-component")
class UserModelServiceUserModelVersionParams : TeclaAPIEntity() {

    var modelVersion: String? = null

    companion object {

        /**
         * Always returns a new instance, even for a null or empty map; modelVersion then falls
         * back to the null default passed below.
         */
        fun createFromMap(data: Map<String, Any?>?): UserModelServiceUserModelVersionParams {
            val result = UserModelServiceUserModelVersionParams()
            result.modelVersion = TeclaUtils.getStringValueOrDefault(data, "modelVersion", null)
            return result
        }

        fun transformToSelf(jsonString: String): UserModelServiceUserModelVersionParams? {
            val json = b { h(true) }
            // Malformed input yields null instead of an exception
            return try {
                json.a()
                json.f(u(serializer()), jsonString)
            } catch (e: Exception) {
                null
            } as UserModelServiceUserModelVersionParams?
        }
    }

    override fun toJsonString(): String {
        val json = b { h(true) }
        json.a()
        return json.b(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key must stay "modelVersion" to match createFromMap, so a map produced here rebuilds
        // an equal object.
        return mapOf("modelVersion" to modelVersion)
    }

    override fun checkParam() {
    }
}
