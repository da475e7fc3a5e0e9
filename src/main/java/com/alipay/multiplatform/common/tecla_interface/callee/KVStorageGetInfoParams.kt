/*
 * Holds the single bizID parameter for a request about KV storage info, and converts it to and
 * from JSON and map form. Objects built by createFromMap are checked as they are created, but
 * objects decoded by transformToSelf are not, so callers should run checkParam before use.
 * toJsonString and transformToSelf both use a pretty-printing Json configuration.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 *  description: 获取KV存储信息接口的参数类
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class KVStorageGetInfoParams: TeclaAPIEntity() {

    /**
     * 业务方ID
     */
    var bizID: String? = null

    /**
     * 参数校验，bizID 为空时抛出参数错误
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected; an empty string passes this check.
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
    }

    /**
     * 转换为jsonString
     *
     * @return 参数对应的jsonString
     */
    override fun toJsonString(): String {
        val json = Json {
            prettyPrint = true
        }
        // Under the default Json settings, a property still equal to its default is left out, so a
        // null bizID encodes as an empty object.
        return json.encodeToString(serializer(), this)
    }

    /**
     * 转换为Map数据
     *
     * @return 参数对应的Map数据
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID
        )
    }

    companion object {

        /**
         * 通过数据创建KVStorageGetInfoParams类，缺少bizID时抛出参数错误
         *
         * @param data Map格式的数据
         * @return KVStorageGetInfoParams类型的参数对象
         */
        fun createFromMap(data: Map<String, Any?>?): KVStorageGetInfoParams {
            return KVStorageGetInfoParams().apply {
                // When the lookup yields no string, the default of null triggers the throw below
                // before the object is returned.
                bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
                if (bizID == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
                }
            }
        }

        /**
         * 通过jsonString创建KVStorageGetInfoParams类，解析失败时返回null
         *
         * @param jsonString 一个String类型的数据
         * @return KVStorageGetInfoParams类型的参数对象
         */
        fun transformToSelf(jsonString: String): KVStorageGetInfoParams? {
            val json = Json {
                prettyPrint = true
            }
            return try {
                // The nullable serializer makes the JSON literal null decode to null. Any parse
                // error, including unknown keys under the default strict settings, is caught and
                // also yields null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
