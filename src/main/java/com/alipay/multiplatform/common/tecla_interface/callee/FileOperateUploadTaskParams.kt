/*
 * Holds the two required inputs for an upload-task operation and converts them between a loose
 * map, JSON text and a map again. createFromMap throws a paramsInvalid error at the first missing
 * value, checking uploadTaskId before operationType, and checkParam repeats these checks for an
 * instance filled another way. transformToSelf and toJsonString build the same Json configuration,
 * with useArrayPolymorphism set.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * operateUpload 参数类
 * @param uploadTaskId 任务ID [必传]
 * @param operationType 操作类型 [必传]
 */

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Level = "base-component", Product = "开放文件API服务")
class FileOperateUploadTaskParams : TeclaAPIEntity {
    //任务ID [必传]
    var uploadTaskId: Int? = null
    //操作类型 [必传]
    var operationType: String? = null

    constructor() : super()

    companion object {

        fun createFromMap(data: Map<String, Any?>?): FileOperateUploadTaskParams {
            val params = FileOperateUploadTaskParams()
            // The null default means an absent key leaves the field null, which the check below
            // turns into an error.
            params.uploadTaskId = TeclaUtils.getIntValueOrDefault(data, "uploadTaskId", null)
            if (params.uploadTaskId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("uploadTaskId 参数必传！")
            }
            params.operationType = TeclaUtils.getStringValueOrDefault(data, "operationType", null)
            if (params.operationType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String): FileOperateUploadTaskParams? {
            val json = kotlinx.serialization.json.Json { useArrayPolymorphism = true }
            return try {
                // The nullable serializer makes a JSON null decode to null, and any parse failure
                // also gives null, so callers cannot tell the two apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun checkParam() {
        if (uploadTaskId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("uploadTaskId 参数必传！")
        }
        if (operationType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("operationType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = kotlinx.serialization.json.Json { useArrayPolymorphism = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the ones createFromMap reads, and null fields stay as null entries rather
        // than being left out.
        val data = mutableMapOf<String, Any?>()
        data["uploadTaskId"] = uploadTaskId
        data["operationType"] = operationType
        return data
    }
}
