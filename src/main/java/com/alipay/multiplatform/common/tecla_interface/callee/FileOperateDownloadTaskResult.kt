/*
 * Holds one nullable success flag for a file download task result and converts it between JSON
 * text, a key-value map and the object. JSON encoding and decoding go through the generated
 * serializer, while the map forms read and write the "success" key directly.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")

public class FileOperateDownloadTaskResult : TeclaAPIEntity() {

    /**
     * The flag is encoded and decoded through this custom serializer rather than the default
     * Boolean one, and null means the flag was never set.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null
    
    /**
     *  返回TecalAPIEntity对应的JsonString
     */
    public override fun toJsonString(): String {
        // encodeDefaults = true keeps a null success in the output as "success": null instead of
        // dropping the key.
        val json = kotlinx.serialization.json.Json { this.encodeDefaults = true }
        return json.encodeToString(serializer(), this)
    }

    companion object {
        /**
         *  从传递过来的JsonString返回对应的实现类
         *  @param jsonString 传递过来的jsonString数据
         *  @return 入参存在且转换正常则返回对应的实现类，否则返回null
         */
        public fun transformToSelf(jsonString: String): FileOperateDownloadTaskResult? {
            var mResult: FileOperateDownloadTaskResult? = null
            val json = kotlinx.serialization.json.Json { this.encodeDefaults = true }
            try {
                // The nullable serializer turns a JSON literal null into null, and any parse
                // exception is swallowed, so malformed text also returns null.
                mResult = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return mResult
        }

        /**
         *  从传递过来的Map<String, Any>返回对应的实现类
         *  @param data 传递过来的Map<String, Any>数据
         *  @return 返回对应的实现类，如果data不存在，那么返回对应实现类的默认值
         */
        public fun createFromMap(data: Map<String, Any?>?): FileOperateDownloadTaskResult {
            val mResult = FileOperateDownloadTaskResult()
        
            // null is passed as the default, so the flag stays unset when the helper yields no
            // value.
            mResult.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
        
            return mResult
        }

    }
    /**
    * 从对应具体数据转换成Map形式的数据
    * @return 返回当前实现类对应的数据
    */
    public override fun toMapData(): Map<String, Any?> {
        // The key matches the JSON property name, so createFromMap(toMapData()) carries the same
        // flag back.
        return mapOf(
            "success" to this.success
        )
    }
}
