/*
 * Holds a content string and a pubKey string as call parameters, and converts them between map,
 * JSON and object forms. createFromMap builds an instance from a map and fails at once on a
 * missing value. checkParam repeats the same null checks on an existing instance. toJsonString and
 * transformToSelf round-trip the object through lenient kotlinx JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class SecurityEncryptStringRSAParams: TeclaAPIEntity() {

    // 原始字符串
    var content: String? = null

    // 公钥
    var pubKey: String? = null

    /**
     * Content is checked before pubKey, so when both are null the error names content.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.content == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
        }
        if (this.pubKey == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("pubKey 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val j = Json {
            isLenient = true
        }
        return j.encodeToString(serializer(), this)
    }

    /**
     * The keys match those read by createFromMap, so this map can be fed back into it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            Pair("content", this.content),
            Pair("pubKey", this.pubKey)
        )
    }

    companion object {
        /**
         * Any instance this returns has both fields non-null. pubKey is not read at all when
         * content is missing.
         */
        fun createFromMap(data: Map<String, Any?>): SecurityEncryptStringRSAParams {
            val okParam = SecurityEncryptStringRSAParams()
            okParam.content = TeclaUtils.getStringValueOrDefault(data, "content", null)
            if (okParam.content == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
            }
            okParam.pubKey = TeclaUtils.getStringValueOrDefault(data, "pubKey", null)
            if (okParam.pubKey == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("pubKey 参数必传！")
            }
            return okParam
        }

        /**
         * Malformed input returns null instead of throwing. Because the serializer is nullable, a
         * JSON literal null also decodes to null.
         */
        fun transformToSelf(jsonString: String): SecurityEncryptStringRSAParams? {
            val j = Json {
                isLenient = true
            }
            return try {
                j.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
