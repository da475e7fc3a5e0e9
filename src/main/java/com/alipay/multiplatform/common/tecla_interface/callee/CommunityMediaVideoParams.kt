/*
 * Holds an optional lower and upper bound for video duration, named minDuration and maxDuration.
 * It converts between a loosely typed map and JSON text: createFromMap and transformToSelf build
 * instances, and toMapData and toJsonString write them back out under the same two keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 *  视频参数。
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable()
class CommunityMediaVideoParams : TeclaAPIEntity() {
    companion object {
        /**
         * Always returns a new instance, even when data is null, so callers get an object whose
         * fields may both be null.
         */
        fun createFromMap(data: Map<String, Any?>?): CommunityMediaVideoParams?{
            val obj = CommunityMediaVideoParams()
            with(obj) {
            minDuration = TeclaUtils . getIntValueOrDefault (data,"minDuration",null)
            maxDuration = TeclaUtils . getIntValueOrDefault (data,"maxDuration",null)
            }
            return obj
        }
        fun transformToSelf(jsonString: String): CommunityMediaVideoParams?{
            // Unknown JSON fields are skipped instead of failing the decode.
            val params = Json(builderAction = json@{
                ignoreUnknownKeys = true
            })
            var result: CommunityMediaVideoParams? = null
            // Parsing failures yield null
            try {
                params.serializersModule
                // The nullable serializer lets the literal JSON null decode to a null result.
                result = params.decodeFromString(CommunityMediaVideoParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
    /**
     *  限制的最短时间
     */
    var minDuration: Int? = null

    /**
     *  限制的最长时间
     */
    var maxDuration: Int? = null


    override fun checkParam(){
    }

    override fun toMapData(): Map<String, Any?>{
        // Uses the same keys that createFromMap reads, so a map from here rebuilds an equal
        // object.
        return mapOf ("minDuration" to minDuration,"maxDuration" to maxDuration)
    }

    override fun toJsonString(): String{
        val params = Json(builderAction = json@{
            ignoreUnknownKeys = true
        })
        params.serializersModule
        // With default settings, null fields equal their defaults and are left out, so an instance
        // with both fields null encodes as {}.
        return params.encodeToString(CommunityMediaVideoParams.serializer(), this)
    }

}
