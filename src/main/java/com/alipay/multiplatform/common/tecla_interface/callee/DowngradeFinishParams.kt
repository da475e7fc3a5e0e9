/*
 * Holds one optional uniqueId for a downgrade-finish call and converts it between JSON text, a
 * plain map and the object itself. Both JSON directions use kotlinx.serialization with
 * encodeDefaults turned on, so a uniqueId left at null is still written out as a key rather than
 * dropped.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class DowngradeFinishParams: TeclaAPIEntity() {
    /**
     * 业务的 唯一ID
     */
    var uniqueId: String? = null

    /**
     * Nothing is validated here, so any uniqueId, including null, passes.
     */
    override fun checkParam() {
    }

    /**
     * 对应toJsonString，可以使用override实现，或者直接通过annotation的方式实现。
     */
    override fun toJsonString(): String {
        // Json会去掉默认值，所以这里需要主动指定设置为 true，此属性将始终使用默认值进行序列化。默认值为 false
        return Json { this.encodeDefaults = true }.encodeToString(this)
    }

    /**
     * 如果没有使用@Serializable注解，参考如下方式定义实体的数据转换到map
     */
    override fun toMapData(): Map<String, Any?> {
        // The key matches the property name, so this map has the same key as the serialized JSON.
        return mapOf(
            "uniqueId" to this.uniqueId
        )
    }

    companion object {
        /**
         * 解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): DowngradeFinishParams? {
            // Any exception while decoding, such as malformed JSON, is caught and turned into a
            // null result.
            return try {
                Json { this.encodeDefaults = true }.decodeFromString<DowngradeFinishParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 如果没有使用@Serializable注解，参考如下方式定义实体的初始化方法
         */
        fun createFromMap(map: Map<String, Any?>?) : DowngradeFinishParams {
            // A fresh instance starts with uniqueId null, and only the map lookup below sets it.
            val params = DowngradeFinishParams()
            params.uniqueId = TeclaUtils.getStringValueOrDefault(map,"uniqueId", null)
            return params
        }
    }

}
