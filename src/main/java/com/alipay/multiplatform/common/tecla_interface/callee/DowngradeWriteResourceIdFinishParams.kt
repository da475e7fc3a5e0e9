/*
 * Holds three optional string fields (resource id, thread name, business id) and converts them to
 * and from JSON and a map. The map path uses the same three keys both ways, while the JSON path
 * goes through kotlinx.serialization and ignores unknown keys when reading.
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
 * 降级写入资源 id 结束时的请求参数实体
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DowngradeWriteResourceIdFinishParams : TeclaAPIEntity() {
    /**
     * 资源id
     */
    var resourceId: String? = null;

    /**
     * 线程名
     */
    var threadName: String? = null;

    /**
     * 业务id
     */
    var bizId: String? = null;

    /**
     * 转化自身为json字符串
     */
    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true; /// 忽略未知字段
        }
        return json.encodeToString(this);
    }

    /**
     * 转化自身为Map
     */
    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so a map produced here rebuilds an equal
        // entity.
        return mapOf("resourceId" to resourceId, "threadName" to threadName, "bizId" to bizId)
    }

    /**
     * No validation is done, so any or all fields may stay null.
     */
    override fun checkParam() {
    }

    companion object {
        /**
         * 从map中创建参数实体
         */
        fun createFromMap(map: Map<String, Any?>?): DowngradeWriteResourceIdFinishParams {

            var createdSelf = DowngradeWriteResourceIdFinishParams();
            // Null is passed as the default for each field, used when the lookup finds no string
            // value.
            createdSelf.resourceId = TeclaUtils.getStringValueOrDefault(map, "resourceId", null)
            createdSelf.threadName = TeclaUtils.getStringValueOrDefault(map, "threadName", null)
            createdSelf.bizId = TeclaUtils.getStringValueOrDefault(map, "bizId", null)

            return createdSelf
        }

        /**
         * 将数据转化为自身，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): DowngradeWriteResourceIdFinishParams? {
            var json = Json {
                //设置为true，遇到实体类中没有的字段，不会报错
                ignoreUnknownKeys = true;
            };
            // Because the target type is nullable, a JSON null literal yields null; malformed
            // input or mistyped fields throw and are caught below, also returning null.
            return try {
                json.decodeFromString<DowngradeWriteResourceIdFinishParams?>(jsonString)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
