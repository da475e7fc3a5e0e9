/*
 * Holds the task ID used to cancel an upload or download. It is built from a loose map or from
 * JSON, and written back out as JSON or as a map. checkParam and createFromMap both reject a
 * missing taskID with a paramsInvalid error. transformToSelf does not check it, so a JSON-decoded
 * instance may still hold a null taskID until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",  ExportJarName = "api",  Level = "base-component",  Product = "MFS跨端套件")
@Serializable
class MultimediaFileServiceCancelTaskParams: TeclaAPIEntity() {

    /**
     * Null until set. Only null is rejected, so an empty string passes both checks.
     */
    var taskID: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if ( null == taskID ){
            throw TeclaErrorResult.StandardError.paramsInvalid("taskID 参数必传！");
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(Companion.serializer(), this)
    }

    companion object {

        fun createFromMap(data: Map<String, Any>?): MultimediaFileServiceCancelTaskParams {
            val ret = MultimediaFileServiceCancelTaskParams()

            ret.taskID = TeclaUtils.getStringValueOrDefault(data,"taskID",null)
            if ( null == ret.taskID) {
                throw TeclaErrorResult.StandardError.paramsInvalid("taskID 参数必传！");
            }

            return ret
        }

        fun transformToSelf(jsonString: String): MultimediaFileServiceCancelTaskParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to null instead of
                // failing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("taskID" to taskID)
    }
}
