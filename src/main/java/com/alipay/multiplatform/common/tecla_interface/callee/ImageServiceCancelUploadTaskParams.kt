/*
 * Carries the one taskID needed to cancel an image upload task and converts it between map, JSON
 * and object forms. createFromMap builds an instance from a map and throws when taskID is absent.
 * transformToSelf decodes JSON and yields null on any failure. toJsonString and toMapData turn the
 * object back into JSON or a map, while checkParam applies the same taskID rule to instances built
 * any other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
class ImageServiceCancelUploadTaskParams : TeclaAPIEntity() {

    // 任务id
    var taskID : String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected here, so an empty string still passes.
        if (taskID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("taskID 参数必传！")
        }
    }

    companion object {
        fun createFromMap(data: Map<String, Any>?): ImageServiceCancelUploadTaskParams {
            val apiEntity = ImageServiceCancelUploadTaskParams()
            apiEntity.taskID = TeclaUtils.getStringValueOrDefault(data, "taskID", null)
            // Checking at build time means a map-built instance never holds a null taskID.
            if (apiEntity.taskID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("taskID 参数必传！")
            }
            return apiEntity
        }

        fun transformToSelf(jsonString: String): ImageServiceCancelUploadTaskParams? {
            var result: ImageServiceCancelUploadTaskParams?
            val json = Json { encodeDefaults = true }

            try {
                // The nullable serializer lets the JSON literal null decode to null instead of
                // throwing.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Every decode error becomes null, so callers cannot tell malformed input from a
                // JSON null.
                result = null
            }
            return result
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults keeps taskID in the output even when it still equals its null default.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key is always present, with a null value when taskID is unset.
        return mapOf(
            "taskID" to taskID
        )
    }
}
