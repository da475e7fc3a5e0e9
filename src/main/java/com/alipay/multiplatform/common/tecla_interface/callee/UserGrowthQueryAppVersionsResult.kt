/*
 * Holds an optional list of version strings as a serializable result entity and converts it both
 * ways: out to JSON text or a map, and back in from JSON text or a map. JSON parsing turns any
 * failure into null. Map building instead throws a params-invalid error.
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

/**
 * 查询应用版本号接口的回参结构
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-user_growth_api",
    ExportJarName = "api",
    Product = "新沉流增长",
    Level = "product"
)
@Serializable
class UserGrowthQueryAppVersionsResult : TeclaAPIEntity() {
    /**
     * 应用版本号列表
     */
    var appVersions: List<String>? = null

    // / 将参数对象转化为 json 字符串
    override fun toJsonString(): String = Json { encodeDefaults = true }.encodeToString(this)

    /**
     * The key matches the one createFromMap reads, so a map from here round-trips.
     */
    override fun toMapData(): Map<String, Any?> = mapOf("appVersions" to appVersions)


    companion object {
        // 解析失败时返回 null
        fun transformToSelf(jsonString: String): UserGrowthQueryAppVersionsResult? {
            val json = Json { encodeDefaults = true }
            return try {
                // Decoding targets a nullable type, so a JSON null literal also yields null rather
                // than throwing.
                json.decodeFromString<UserGrowthQueryAppVersionsResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(map: Map<String, Any?>?) = UserGrowthQueryAppVersionsResult().let {
            
            try {
                // Each element goes through convertPrimaryType and a String cast, so a non-string
                // element throws here and lands in the catch.
                it.appVersions = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "appVersions", null), 1) {
                TeclaUtils.convertPrimaryType(it, "String") as String
            } as List<String>?
            
            } catch (e: Exception ) {
                // A TeclaErrorResult is rethrown unchanged; any other exception becomes a
                // params-invalid error.
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("appVersions 参数类型错误， 必须是 List<String>? 类型！") else e
            }
            

            it
        }
    }
}
