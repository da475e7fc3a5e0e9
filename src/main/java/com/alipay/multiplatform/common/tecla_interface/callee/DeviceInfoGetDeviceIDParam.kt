/*
 * Holds the single timeout setting for a device-ID request and converts it between JSON text, a
 * key-value map and the object. JSON decoding turns any failure into null instead of throwing. Map
 * input passes 3000 as the timeout default.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 获取设备唯一id 参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoGetDeviceIDParam : TeclaAPIEntity() {

    var timeout: Long? = 3000 // 超时时间

    /**
     * Empty check, so any timeout value, null included, passes.
     */
    override fun checkParam() {
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
    companion object {
        /**
         * 转化为self
         */
        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceIDParam? {
            return try {
                Json { encodeDefaults = true }.decodeFromString<DeviceInfoGetDeviceIDParam?>(jsonString)
            } catch (e: Exception) {
                // Any decode error gives null, including malformed text or keys the class lacks.
                null
            }
        }

        fun createFromMap(map: Map<String, Any?>): DeviceInfoGetDeviceIDParam {
            return DeviceInfoGetDeviceIDParam().apply {
                // Same default as the field initializer, so both paths start from the same
                // timeout.
                timeout = TeclaUtils.getLongValueOrDefault(map, "timeout", 3000)
            }
        }
    }

    /**
     * With encodeDefaults on, an untouched instance still writes its timeout, e.g. "timeout":3000.
     */
    override fun toJsonString(): String {
        // 将当前类实例转换为json字符串
        return Json { encodeDefaults = true }.encodeToString(this)
    }

    /**
     * Only the timeout key is emitted; its value may be null.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "timeout" to this.timeout
        )
    }
}
