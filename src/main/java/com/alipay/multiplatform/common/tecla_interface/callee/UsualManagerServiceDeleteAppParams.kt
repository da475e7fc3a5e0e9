/*
 * Holds the appId for a request that deletes an app, and converts it to and from JSON and a map.
 * createFromMap and checkParam both reject a null appId, while transformToSelf only decodes and
 * returns null on any failure, without checking the field.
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
 * 常用管理删除应用参数实体
 */
@Serializable
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp" , ExportJarName = "api" , Level = "product",Product = "宫格&更多")
class UsualManagerServiceDeleteAppParams : TeclaAPIEntity() {
    /**
     * 应用ID
     */
    var appId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty appId passes.
        if (null == appId){
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults left false, a null appId matches its default and is omitted from the
        // output.
        val json = Json { ignoreUnknownKeys = true }

        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key is always present, even when its value is null.
        return mapOf(
            "appId" to appId
        )
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>?): UsualManagerServiceDeleteAppParams {
            val instance = UsualManagerServiceDeleteAppParams()

            instance.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            if (null == instance.appId){
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }

            return instance
        }

        fun transformToSelf(jsonString: String): UsualManagerServiceDeleteAppParams? {
            val json = Json { ignoreUnknownKeys = true }
            try {
                // The nullable serializer turns the JSON literal null into a null result instead
                // of an exception.
                return json.decodeFromString(
                    serializer().nullable,
                    jsonString
                )
            } catch (e: Exception) {
                // Malformed JSON or wrongly typed fields yield null rather than a thrown error.
                return null
            }

        }

    }
}
