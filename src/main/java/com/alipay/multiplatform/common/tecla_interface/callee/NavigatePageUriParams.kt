/*
 * Holds the single uri parameter of a page-navigation call and converts it between JSON text, a
 * map and back. Both checkParam and createFromMap reject a null uri with a paramsInvalid error,
 * while transformToSelf returns null on any parse failure instead.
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
 * 页面跳转 uri 数据结构
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class NavigatePageUriParams : TeclaAPIEntity {
    var uri: String? = null

    constructor()

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty uri passes.
        if (this.uri == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("uri 参数必传！")
        }
    }

    override fun toJsonString(): String?{
        val json = Json {
            prettyPrint = true
        }
        // The prettyPrint setting puts line breaks and indentation in the output.
        return json.encodeToString(NavigatePageUriParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "uri" to uri
        )
    }

    companion object{
        fun createFromMap(data: Map<String, Any?>): NavigatePageUriParams {
            val params = NavigatePageUriParams()
            // The null default makes an absent key fail the check below.
            params.uri = TeclaUtils.getStringValueOrDefault(data, "uri", null)
            if (params.uri == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("uri 参数必传！")
            }
            return params
        }
        fun transformToSelf(jsonString: String): NavigatePageUriParams? {
            val json = Json {
                prettyPrint = true
            }
            // Any parse failure yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to null rather than an
                // instance.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

}
