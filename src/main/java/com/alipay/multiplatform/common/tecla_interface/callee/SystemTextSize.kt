package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import x.c7.x_2
import x.x6.q
import x.y6.a_2

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
@q
class SystemTextSize : TeclaAPIEntity() {

    /**
     * 系统字体档位
     */
    var sizeGear: SystemTextSizeGear? = null
        get() = field
        set(value) { field = value }

    /**
     * 字体档位对应缩放比例
     */
    var scaleByGear: Double? = null
        get() = field
        set(value) { field = value }

    override
    /**
     * Unlike transformToSelf, this has no try/catch, so serialization failures reach the caller.
     */
    fun toJsonString(): String {
        val json = x_2.b(null, { it.h(true) }, 1, null).apply {
            a()
        }
        return json.b(serializer(), this)
    }

    override
    fun toMapData(): Map<String, Any?> {
        return mapOf(
            "sizeGear" to sizeGear,
            "scaleByGear" to scaleByGear
        )
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
    companion object {

        /**
         * A null or partial map still returns a new entity; each field gets the null default
         * passed here when its key is absent.
         */
        fun createFromMap(data: Map<String, Any?>?): SystemTextSize {
            val entity = SystemTextSize()
            entity.sizeGear = SystemTextSizeGear.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "sizeGear", null))
            entity.scaleByGear = TeclaUtils.getDoubleValueOrDefault(data, "scaleByGear", null)
            return entity
        }

        fun transformToSelf(jsonString: String): SystemTextSize? {
            val json = x_2.b(null, { it.h(true) }, 1, null)
            // Any exception while preparing or parsing, including malformed JSON, yields null
            // instead of throwing, so callers must handle a null result.
            return try {
                json.a()
                json.f(a_2.u(serializer()), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
