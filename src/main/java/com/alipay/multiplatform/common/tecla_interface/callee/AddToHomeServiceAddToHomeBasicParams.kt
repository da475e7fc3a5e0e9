/*
 * Carries a single nullable appId between map, object and JSON forms for a Tecla API call. Map
 * input goes through createFromMap, which rejects a missing appId at once, while JSON input goes
 * through transformToSelf, which skips validation; checkParam applies the same appId rule to an
 * already built object.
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
 * tecla接口接口定义-应用添加桌面接口 addToHomeBasicParams 参数说明
 */

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
class AddToHomeServiceAddToHomeBasicParams : TeclaAPIEntity() {
    // 要添加桌面的小程序唯一 id
    var appId: String? = null

    /**
     * The appId key is present even when its value is null.
     */
    override fun toMapData() = mapOf(
        "appId" to appId
    )

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty string passes.
        if (appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, a null appId is still written, giving {"appId":null}.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): AddToHomeServiceAddToHomeBasicParams {
            val params = AddToHomeServiceAddToHomeBasicParams().apply {
                appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            }
            // Repeats the checkParam rule so a map without appId fails here with the same error.
            if (params.appId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String): AddToHomeServiceAddToHomeBasicParams? {
            val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets a bare JSON null decode to null, and
                // ignoreUnknownKeys lets extra fields through.
                json.decodeFromString(AddToHomeServiceAddToHomeBasicParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
