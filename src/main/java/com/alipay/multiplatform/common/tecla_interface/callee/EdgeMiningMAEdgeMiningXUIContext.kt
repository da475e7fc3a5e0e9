package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import x.c7.f_2
import x.c7.x_2
import x.x6.q
import x.y6.a_2

@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@q
class EdgeMiningMAEdgeMiningXUIContext : TeclaAPIEntity() {
    var traceId: String? = null

    var sessionId: String? = null

    /**
     * Both fields are optional, so there is nothing to validate.
     */
    override fun checkParam() {
    }

    /**
     * @Description: 类快捷转换成jsonString 格式
     */
    override fun toJsonString(): String {
        val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
        json.a()
        return json.b(serializer(), this)
    }

    /**
     * @Description: 类快捷转换成map
     */
    override fun toMapData(): Map<String, Any?> {
        // The keys match the property names that createFromMap reads. A null field stays in the
        // map as an entry with a null value.
        return mapOf(
            "traceId" to traceId,
            "sessionId" to sessionId
        )
    }

    companion object {
        /**
         * @Description: 从map创建对象
         */
        fun createFromMap(data: Map<String, Any>?): EdgeMiningMAEdgeMiningXUIContext {
            val obj = EdgeMiningMAEdgeMiningXUIContext()
            // The default is null, so a missing key leaves the field as it is on a fresh object.
            obj.traceId = TeclaUtils.getStringValueOrDefault(data, "traceId", null)
            obj.sessionId = TeclaUtils.getStringValueOrDefault(data, "sessionId", null)
            return obj
        }

        /**
         * @Description: 传入String -》class  crash时返回null
         */
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningXUIContext? {
            val json = x_2.b(null, { builder: f_2 -> builder.h(true) }, 1, null)
            // Any Exception thrown while setting up or decoding makes this return null instead of
            // propagating to the caller. Errors are not caught.
            return try {
                json.a()
                json.f(a_2.u(serializer()), jsonString) as EdgeMiningMAEdgeMiningXUIContext?
            } catch (e: Exception) {
                null
            }
        }
    }
}
