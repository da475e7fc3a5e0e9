/*
 * Carries one required path string for an image-service call and converts it to a map or JSON, or
 * builds it from either. Building from a map rejects a null path with paramsInvalid, while
 * decoding from JSON returns null when decoding fails and does not check path.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", Level = "base-component", ExportJarName = "api", Product = "MFS跨端套件")
class ImageServicePathTolocalIdParams : TeclaAPIEntity() {
    /**
     * 需要转换的路径
     */
    var path: String ?= null

    /**
     * Only null is rejected, so an empty path string passes.
     */
    override fun checkParam() {
        if (path == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("path 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "path" to path
        )
    }

    /**
     * Because encodeDefaults is set, a null path is still written out as a path key with a null
     * value instead of being left out.
     */
    override fun toJsonString(): String {
        val json = Json {
            this.encodeDefaults = true
        }
        return json.encodeToString(this)
    }

    companion object {
        fun transformToSelf(jsonString: String): ImageServicePathTolocalIdParams? {
            val json = Json {
                this.encodeDefaults = true
            }
            // Any exception during decoding yields null instead of being thrown to the caller.
            return try {
                return json.decodeFromString(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ImageServicePathTolocalIdParams {
            val p = ImageServicePathTolocalIdParams()
            // The default is null, so the check below rejects a path the lookup does not find.
            p.path = TeclaUtils.getStringValueOrDefault(data, "path", null)

            if (p.path == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("path 参数必传！")
            }

            return p
        }
    }
}
