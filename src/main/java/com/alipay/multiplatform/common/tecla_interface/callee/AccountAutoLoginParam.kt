/*
 * Holds the parameters for an account auto-login call and moves them between a map, a JSON string
 * and a typed object. createFromMap builds an instance from a map and rejects a missing
 * h5AutoLoginUrl or source as it reads them. checkParam applies the same two checks to an instance
 * built another way. toMapData and toJsonString give the fields back out, and every field is a
 * nullable string, so useCache carries its flag as text.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class AccountAutoLoginParam : TeclaAPIEntity() {
    /**
     * h5 自动登录地址
     */
    var h5AutoLoginUrl: String? = null

    var h5AutoLoginNeedBindingPage: String? = null

    /**
     * 请求业务来源
     */
    var source: String? = null

    /**
     * 是否使用缓存
     */
    var useCache: String? = null

    /**
     * Keys match the property names, so createFromMap can read this map back in; null fields stay
     * as null entries rather than being left out.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
                "h5AutoLoginUrl" to h5AutoLoginUrl,
                "h5AutoLoginNeedBindingPage" to h5AutoLoginNeedBindingPage,
                "source" to source,
                "useCache" to useCache,
        )
    }

    override fun toJsonString(): String? {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only h5AutoLoginUrl and source are required; the other two fields may stay null.
        if (h5AutoLoginUrl == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("h5AutoLoginUrl 参数必传！")
        }
        if (source == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
        }
    }

    companion object {
        fun transformToSelf(jsonString: String): AccountAutoLoginParam? {
            return TeclaAPIEntity.transformToSelf<AccountAutoLoginParam>(jsonString)
        }

        fun createFromMap(data: Map<String, Any?>): AccountAutoLoginParam {
            return AccountAutoLoginParam().apply {
                h5AutoLoginUrl = TeclaUtils.getStringValueOrDefault(data, "h5AutoLoginUrl", null)
                // Each check runs right after its read, so when both keys are missing, only the
                // h5AutoLoginUrl error is raised and source is never read.
                if (h5AutoLoginUrl == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("h5AutoLoginUrl 参数必传！")
                }
                h5AutoLoginNeedBindingPage = TeclaUtils.getStringValueOrDefault(data, "h5AutoLoginNeedBindingPage", null)
                source = TeclaUtils.getStringValueOrDefault(data, "source", null)
                if (source == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
                }
                useCache = TeclaUtils.getStringValueOrDefault(data, "useCache", null)
            }
        }
    }
}
