/*
 * Holds the parameters of a Tecla API call: a required code, five d fields, two c fields and an
 * optional avg number. Instances come from a loosely typed map through createFromMap, which
 * rejects a missing code, or from JSON through transformToSelf. checkParam applies the same code
 * rule to an instance built another way. toJsonString and toMapData turn an instance back into
 * JSON or into a map with the same keys.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
class ChatRTCDimensionDimensionParams : TeclaAPIEntity() {
    var code: String? = null
    var d1: String? = null
    var d2: String? = null
    var d3: String? = null
    var d4: String? = null
    var d5: String? = null

    var c1: String? = null
    var c2: String? = null

    var avg: Double? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty code string passes.
        if (code == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json configuration is built on each call, and ignoreUnknownKeys only matters when
        // decoding, not here.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match what createFromMap reads, so a map from here can be read back, and null
        // fields still appear as entries.
        return mapOf(
            "code" to this.code,
            "d1" to this.d1,
            "d2" to this.d2,
            "d3" to this.d3,
            "d4" to this.d4,
            "d5" to this.d5,
            "c1" to this.c1,
            "c2" to this.c2,
            "avg" to this.avg,
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): ChatRTCDimensionDimensionParams {
            val realData = ChatRTCDimensionDimensionParams()
            realData.code = TeclaUtils.getStringValueOrDefault(data, "code", null)
            // Code is checked before any other key is read, so a missing code fails with the same
            // error as checkParam.
            if (realData.code == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
            }

            realData.d1 = TeclaUtils.getStringValueOrDefault(data, "d1", null)
            realData.d2 = TeclaUtils.getStringValueOrDefault(data, "d2", null)
            realData.d3 = TeclaUtils.getStringValueOrDefault(data, "d3", null)
            realData.d4 = TeclaUtils.getStringValueOrDefault(data, "d4", null)
            realData.d5 = TeclaUtils.getStringValueOrDefault(data, "d5", null)

            realData.c1 = TeclaUtils.getStringValueOrDefault(data, "c1", null)
            realData.c2 = TeclaUtils.getStringValueOrDefault(data, "c2", null)

            realData.avg = TeclaUtils.getDoubleValueOrDefault(data, "avg", null)

            return realData
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): ChatRTCDimensionDimensionParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding does not call checkParam, so JSON without code gives an instance with a
                // null code, and the text null gives null.
                json.decodeFromString<ChatRTCDimensionDimensionParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }
}
