/*
 * Holds a local id and a path as a serializable result entity and converts it between a JSON
 * string, a map and an instance. createFromMap and toMapData use the same two keys, so a map from
 * one can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", Product = "MFS跨端套件")
class ImageServicePathTransferRet : TeclaAPIEntity() {
    var localId: String? = null
    var path: String? = null

    companion object {
        fun transformToSelf(jsonString: String): ImageServicePathTransferRet? {
            return TeclaAPIEntity.transformToSelf<ImageServicePathTransferRet>(jsonString)
        }

        /**
         * 将一个map数据, 转成TeclaAPIEntity
         *
         * @param data 如果data为null, 返回默认值
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServicePathTransferRet {
            val entity = ImageServicePathTransferRet()
            // Null is passed as the default, so a missing value leaves the field null rather than
            // an empty string.
            entity.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)
            entity.path = TeclaUtils.getStringValueOrDefault(data, "path", null)
            return entity
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is configured on each call, and encoding goes through the serializer
        // that @Serializable generates for this class.
        return Json { ignoreUnknownKeys = true }
            .encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null values are kept as entries, so passing this map to createFromMap gives back both
        // fields unchanged.
        return mapOf("localId" to localId, "path" to path)
    }
}
