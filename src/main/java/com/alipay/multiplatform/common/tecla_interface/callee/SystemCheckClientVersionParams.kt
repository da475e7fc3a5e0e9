/*
 * Carries the two request fields for a client version check and converts them between a map, JSON
 * and back. createFromMap and checkParam both reject a null source, so a map-built instance fails
 * as soon as it is created. Instances from transformToSelf are only checked when checkParam is
 * called.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/***
 * 获取客户端版本检测 请求参数
 * */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@kotlinx.serialization.Serializable
class SystemCheckClientVersionParams : TeclaAPIEntity {

    /**
     * 版本
     * */
    var targetVersion: String? = null

    /**
     * 来源，必传
     * */
    var source: String? = null

    /**
     * The no-argument constructor lets createFromMap create an empty instance and then set each
     * field.
     */
    constructor()


    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null fails the check, so an empty source string passes.
        if (this.source == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val jsonString = Json { ignoreUnknownKeys = true }.encodeToString(this)
        return jsonString
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): SystemCheckClientVersionParams {
            val entity = SystemCheckClientVersionParams()
            entity.targetVersion = TeclaUtils.getStringValueOrDefault(data, "targetVersion", null)
            entity.source = TeclaUtils.getStringValueOrDefault(data, "source", null)
            // This repeats the checkParam rule so that an invalid map fails here.
            if (entity.source == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("source 参数必传！")
            }
            return entity
        }

        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString: String): SystemCheckClientVersionParams? {
            return TeclaAPIEntity.transformToSelf<SystemCheckClientVersionParams>(jsonString)
        }
    }

    /**
     * These keys match the ones createFromMap reads, so toMapData output can be passed straight
     * back to createFromMap.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "targetVersion" to this.targetVersion,
            "source" to this.source,
        )
    }
}
