/*
 * Carries the appId and type parameters of one API call and converts them between a loose map,
 * JSON text and back. createFromMap rejects a missing appId at once, while transformToSelf decodes
 * without that check, so a decoded or setter-built instance needs checkParam before use.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Level = "base-component", ExportJarName = "api", Product = "API服务")
@Serializable
class OpenPlatformHomeServiceParams : TeclaAPIEntity() {

    companion object {

        fun createFromMap(data: Map<String, Any?>?): OpenPlatformHomeServiceParams {
            val apiParams = OpenPlatformHomeServiceParams()
            // With null as the default, the check below fires whenever the lookup yields no value.
            apiParams.setAppId(TeclaUtils.getStringValueOrDefault(data, "appId", null))
            if (apiParams.getAppId() == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }
            // type is optional and may stay null.
            apiParams.setType(TeclaUtils.getStringValueOrDefault(data, "type", null))

            return apiParams
        }

        /**
         * JSON反序列化方法，解析失败时返回null
         */
        fun transformToSelf(jsonString: String): OpenPlatformHomeServiceParams? {
            // ignoreUnknownKeys lets extra JSON fields pass instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<OpenPlatformHomeServiceParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    private var appId: String? = null

    private var type: String? = null

    /**
     * 参数校验方法
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Applies the same rule as createFromMap to instances built from JSON or setters.
        if (appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
    }

    fun getAppId(): String? {
        return appId
    }

    fun getType(): String? {
        return type
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    fun setType(type: String?) {
        this.type = type
    }

    /**
     * JSON序列化方法
     */
    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(this)

    /**
     * 转换成Map数据
     */
    override fun toMapData(): Map<String, Any?> {
        // Null fields stay as entries, so the map always holds both keys.
        return mapOf(
            "appId" to appId,
            "type" to type
        )
    }
}
